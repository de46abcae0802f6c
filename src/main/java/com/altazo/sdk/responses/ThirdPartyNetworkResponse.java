/*
 * Carries one network UID string on top of the AltazoResponse base state, and moves it between
 * Android components as a Parcel or through Java serialization. The Parcel constructor and
 * writeToParcel both handle the base fields first and then networkUID, so a parcel written by one
 * reads back correctly in the other. equals and hashCode extend the base class results with
 * networkUID.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ThirdPartyNetworkResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ThirdPartyNetworkResponse> CREATOR = new Parcelable.Creator<ThirdPartyNetworkResponse>() {
        @Override
        public ThirdPartyNetworkResponse createFromParcel(Parcel in) {
            return new ThirdPartyNetworkResponse(in);
        }

        @Override
        public ThirdPartyNetworkResponse[] newArray(int size) {
            return new ThirdPartyNetworkResponse[size];
        }
    };

    /**
     * Null when absent; writeString and readString carry a null through a parcel unchanged, so a
     * null UID round-trips as null.
     */
    protected String networkUID;

    public ThirdPartyNetworkResponse() {
    }

    public ThirdPartyNetworkResponse(ThirdPartyNetworkResponse copy) {
        super(copy);
        networkUID = copy.networkUID;
    }

    protected ThirdPartyNetworkResponse(Parcel in) {
        super(in);
        networkUID = in.readString();
    }

    public String getNetworkUID() {
        return internalGetString(networkUID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(networkUID);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        ThirdPartyNetworkResponse that = (ThirdPartyNetworkResponse) o;
        return networkUID != null ? networkUID.equals(that.networkUID) : that.networkUID == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with a base hash of 7 and networkUID "a" (hash 97), the result is 7 * 31 + 97 =
        // 314; a null UID adds 0, giving 217.
        result = 31 * result + (networkUID != null ? networkUID.hashCode() : 0);
        return result;
    }
}
