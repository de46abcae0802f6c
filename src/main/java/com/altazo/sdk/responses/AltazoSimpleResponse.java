/*
 * Wraps AltazoDataObject as a response type with no fields of its own, so copying and parcelling
 * only delegate to the parent and add nothing to the parcel layout.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.interfaces.IResponseInterface;

import java.io.Serializable;

public class AltazoSimpleResponse extends AltazoDataObject
    implements Serializable, Parcelable, IResponseInterface
{

    public static final Parcelable.Creator<AltazoSimpleResponse> CREATOR;
    private static final long serialVersionUID = 6449573229694847977L;

    public AltazoSimpleResponse()
    {
    }

    public AltazoSimpleResponse(AltazoSimpleResponse sirqulsimpleresponse)
    {
        super(sirqulsimpleresponse);
    }

    protected AltazoSimpleResponse(Parcel parcel)
    {
        super(parcel);
    }

    /**
     * Builds the clone through the copy constructor instead of Object.clone, so this override
     * itself never throws CloneNotSupportedException.
     */
    protected Object clone()
        throws CloneNotSupportedException
    {
        return new AltazoSimpleResponse(this);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
    }

    /**
     * Any two AltazoSimpleResponse instances, subclasses included, compare equal: inherited state
     * is not compared, and hashCode is left to the parent class.
     */
    public boolean equals(Object obj)
    {
        if(this != obj)
            return (obj instanceof AltazoSimpleResponse);
        else
            return true;
    }

    public String toString()
    {
        // Puts a label from AltazoTypeToken.unscramble in front of the parent's text.
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    static
    {
        CREATOR = new Parcelable.Creator<AltazoSimpleResponse>() {
            public AltazoSimpleResponse createFromParcel(Parcel parcel)
            {
                return new AltazoSimpleResponse(parcel);
            }

            public AltazoSimpleResponse[] newArray(int size)
            {
                return new AltazoSimpleResponse[size];
            }
        };
    }
}
