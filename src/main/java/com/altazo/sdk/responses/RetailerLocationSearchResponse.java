package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerLocationSearchResponse> CREATOR = new Parcelable.Creator<RetailerLocationSearchResponse>() {
        @Override
        public RetailerLocationSearchResponse createFromParcel(Parcel in) {
            return new RetailerLocationSearchResponse(in);
        }

        @Override
        public RetailerLocationSearchResponse[] newArray(int size) {
            return new RetailerLocationSearchResponse[size];
        }
    };

    public RetailerLocationSearchResponse() {
    }

    public RetailerLocationSearchResponse(RetailerLocationSearchResponse copy) {
        super(copy);
    }

    protected RetailerLocationSearchResponse(Parcel in) {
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
