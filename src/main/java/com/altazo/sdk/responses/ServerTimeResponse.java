/*
 * Adds a single server timestamp, currentTime, to the AltazoResponse envelope. Copying,
 * parcelling, equality and hashing all call the parent first and then handle currentTime, which
 * sits in the parcel after every AltazoResponse field.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


public class ServerTimeResponse extends AltazoResponse
{

    public static final Parcelable.Creator<ServerTimeResponse> CREATOR;
    private Long currentTime;

    public ServerTimeResponse()
    {
    }

    public ServerTimeResponse(ServerTimeResponse servertimeresponse)
    {
        super(servertimeresponse);
        currentTime = servertimeresponse.currentTime;
    }

    /**
     * super(parcel) must consume the parent's fields before currentTime is read, matching the
     * order in writeToParcel.
     */
    protected ServerTimeResponse(Parcel parcel)
    {
        super(parcel);
        currentTime = (Long)parcel.readValue(Long.class.getClassLoader());
    }

    public String toString()
    {
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(currentTime).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    /**
     * Both objects must have the exact same class and equal parent state before currentTime is
     * compared null-safely.
     */
    public boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(obj != null && getClass() == obj.getClass())
            {
                if(super.equals(obj))
                {
                    ServerTimeResponse servertimeresponse = (ServerTimeResponse)obj;
                    if(currentTime != null)
                        return currentTime.equals(servertimeresponse.currentTime);
                    else
                        return servertimeresponse.currentTime == null;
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
    }

    /**
     * Multiplies the parent hash by 31 and adds the timestamp's hash; for example, a parent hash
     * of 29791 with a null currentTime gives 31*29791+0 = 923521.
     */
    public int hashCode()
    {
        int result = 31 * super.hashCode();
        int timeHash;
        if(currentTime != null)
            timeHash = currentTime.hashCode();
        else
            timeHash = 0;
        return result + timeHash;
    }

    public Long getCurrentTime()
    {
        // The stored Long goes through the parent's internalGetTimestamp helper.
        return internalGetTimestamp(currentTime);
    }

    public void setCurrentTime(Long currentTime)
    {
        this.currentTime = currentTime;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(currentTime);
    }

    /**
     * Android uses this CREATOR to rebuild the response from a parcel.
     */
    static
    {
        CREATOR = new Parcelable.Creator<ServerTimeResponse>() {
            public ServerTimeResponse createFromParcel(Parcel parcel)
            {
                return new ServerTimeResponse(parcel);
            }

            public ServerTimeResponse[] newArray(int size)
            {
                return new ServerTimeResponse[size];
            }
        };
    }
}
