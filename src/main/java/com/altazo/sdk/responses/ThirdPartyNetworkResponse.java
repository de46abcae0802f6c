package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Altazo SDK
 * Represents the outside network a third-party credential belongs to
 */
public class ThirdPartyNetworkResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 4127508810375521953L;

    protected String networkUID;
    protected String name;

    public ThirdPartyNetworkResponse() {
    }

    protected ThirdPartyNetworkResponse(Parcel in) {
        super(in);
        networkUID = in.readString();
        name = in.readString();
    }

    public String getNetworkUID() {
        return internalGetString(new AtomicReference<String>(this.networkUID));
    }

    public void setNetworkUID(String networkUID) {
        this.networkUID = networkUID;
    }

    public String getName() {
        return internalGetString(new AtomicReference<String>(this.name));
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return this.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(networkUID);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ThirdPartyNetworkResponse that = (ThirdPartyNetworkResponse) o;
        return Objects.equals(networkUID, that.networkUID) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), networkUID, name);
    }

    public static final Creator<ThirdPartyNetworkResponse> CREATOR = new Creator<ThirdPartyNetworkResponse>() {
        @Override
        public ThirdPartyNetworkResponse createFromParcel(Parcel in) {
            return new ThirdPartyNetworkResponse(in);
        }

        @Override
        public ThirdPartyNetworkResponse[] newArray(int size) {
            return new ThirdPartyNetworkResponse[size];
        }
    };
}
