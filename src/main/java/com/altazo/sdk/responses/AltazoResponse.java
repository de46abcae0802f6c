/*
 * Holds the common response envelope fields (an error code, a list of name/value request entries
 * and a version) on top of AbstractBaseResponse, and moves them through copies, Android parcels,
 * equality and hashing. Copying, parcelling, equality and hashing each call the superclass first
 * and then handle these three fields. So subclasses inherit a fixed parcel layout: parent data,
 * then errorCode, request and version. The parcel constructor and writeToParcel must keep that
 * same order, because a Parcel is read back strictly in sequence.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AltazoResponse extends AbstractBaseResponse
    implements Serializable, Parcelable
{

    public static final Parcelable.Creator<AltazoResponse> CREATOR;
    private static final long serialVersionUID = -898639189608185719L;
    @Since(3.15)
    protected String errorCode;
    @Since(3.15)
    protected List<NameStringValueResponse> request;
    protected Double version;

    public AltazoResponse()
    {
    }

    /**
     * The request list is assigned by reference, so the copy and the source share one list and a
     * change made through either shows in both.
     */
    public AltazoResponse(AltazoResponse sirqulresponse)
    {
        super(sirqulresponse);
        version = sirqulresponse.version;
        errorCode = sirqulresponse.errorCode;
        request = sirqulresponse.request;
    }

    /**
     * Reads in exactly the order writeToParcel writes; readValue gives back null when a null
     * Double was written, so a missing version survives the round trip.
     */
    protected AltazoResponse(Parcel parcel)
    {
        super(parcel);
        errorCode = parcel.readString();
        request = parcel.createTypedArrayList(NameStringValueResponse.CREATOR);
        version = (Double)parcel.readValue(Double.class.getClassLoader());
    }

    public String getErrorCode()
    {
        // Each getter wraps its field in a fresh AtomicReference before handing it to the matching
        // internalGet helper of the base class.
        return internalGetString(new AtomicReference<String>(errorCode));
    }

    public List<NameStringValueResponse> getRequest()
    {
        return internalGetList(new AtomicReference(request));
    }

    public Double getVersion()
    {
        return internalGetDouble(new AtomicReference<Double>(version));
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setRequest(List<NameStringValueResponse> request)
    {
        this.request = request;
    }

    public void setVersion(Double version)
    {
        this.version = version;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parent fields go first, so subclass parcel constructors, which call super(parcel) before
     * reading their own fields, stay aligned.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeString(errorCode);
        parcel.writeTypedList(request);
        parcel.writeValue(version);
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * AltazoResponse even when the shared fields match. Fields are compared null-safely: two nulls
     * match, while null against a value does not.
     */
    public boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(obj != null && getClass() == obj.getClass())
            {
                if(super.equals(obj))
                {
                    AltazoResponse sirqulresponse = (AltazoResponse)obj;
                    if(version != null)
                    {
                        if(!version.equals(sirqulresponse.version))
                            return false;
                    } else
                    if(sirqulresponse.version != null)
                        return false;
                    if(errorCode != null)
                    {
                        if(!errorCode.equals(sirqulresponse.errorCode))
                            return false;
                    } else
                    if(sirqulresponse.errorCode != null)
                        return false;
                    // Once version and errorCode have matched, the request comparison decides the
                    // result directly.
                    if(request != null)
                        return request.equals(sirqulresponse.request);
                    if(sirqulresponse.request != null)
                        return false;
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }
        } else
        {
            return true;
        }
        return true;
    }

    /**
     * Labels come from AltazoTypeToken.unscramble; a single quote follows errorCode and the text
     * ends with a closing brace.
     */
    public String toString()
    {
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(version).append(AltazoTypeToken.unscramble("")).append(errorCode).append('\'').append(AltazoTypeToken.unscramble("")).append(request).append('}').toString();
    }

    /**
     * Each step adds a field hash and multiplies by 31. With super.hashCode() of 1 and all fields
     * null this gives 31, then 31*(31+0)=961, then 31*(961+0)=29791, and the null request adds 0.
     * Overflow simply wraps, as int arithmetic does.
     */
    public int hashCode()
    {
        int result = 31 * super.hashCode();
        result = 31 * (result + (version != null ? version.hashCode() : 0));
        result = 31 * (result + (errorCode != null ? errorCode.hashCode() : 0));
        return result + (request != null ? request.hashCode() : 0);
    }

    /**
     * Android looks up the public static CREATOR field to rebuild instances from a parcel; it
     * delegates to the protected parcel constructor.
     */
    static
    {
        CREATOR = new Parcelable.Creator<AltazoResponse>() {
            public AltazoResponse createFromParcel(Parcel parcel)
            {
                return new AltazoResponse(parcel);
            }

            public AltazoResponse[] newArray(int size)
            {
                return new AltazoResponse[size];
            }
        };
    }
}
