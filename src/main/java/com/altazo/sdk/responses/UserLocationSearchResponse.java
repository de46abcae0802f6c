package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class UserLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<UserLocationSearchResponse> CREATOR = new Parcelable.Creator<UserLocationSearchResponse>() {
        @Override
        public UserLocationSearchResponse createFromParcel(Parcel in) {
            return new UserLocationSearchResponse(in);
        }

        @Override
        public UserLocationSearchResponse[] newArray(int size) {
            return new UserLocationSearchResponse[size];
        }
    };

    public UserLocationSearchResponse() {
    }

    public UserLocationSearchResponse(UserLocationSearchResponse copy) {
        super(copy);
    }

    protected UserLocationSearchResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
