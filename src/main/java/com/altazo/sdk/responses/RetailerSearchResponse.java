package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerSearchResponse> CREATOR = new Parcelable.Creator<RetailerSearchResponse>() {
        @Override
        public RetailerSearchResponse createFromParcel(Parcel in) {
            return new RetailerSearchResponse(in);
        }

        @Override
        public RetailerSearchResponse[] newArray(int size) {
            return new RetailerSearchResponse[size];
        }
    };

    public RetailerSearchResponse() {
    }

    public RetailerSearchResponse(RetailerSearchResponse copy) {
        super(copy);
    }

    protected RetailerSearchResponse(Parcel in) {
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
