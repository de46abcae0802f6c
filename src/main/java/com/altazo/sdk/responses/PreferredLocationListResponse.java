package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PreferredLocationListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PreferredLocationListResponse> CREATOR = new Parcelable.Creator<PreferredLocationListResponse>() {
        @Override
        public PreferredLocationListResponse createFromParcel(Parcel in) {
            return new PreferredLocationListResponse(in);
        }

        @Override
        public PreferredLocationListResponse[] newArray(int size) {
            return new PreferredLocationListResponse[size];
        }
    };

    public PreferredLocationListResponse() {
    }

    public PreferredLocationListResponse(PreferredLocationListResponse copy) {
        super(copy);
    }

    protected PreferredLocationListResponse(Parcel in) {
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
