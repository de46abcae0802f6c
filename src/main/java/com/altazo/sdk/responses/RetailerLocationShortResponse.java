package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerLocationShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerLocationShortResponse> CREATOR = new Parcelable.Creator<RetailerLocationShortResponse>() {
        @Override
        public RetailerLocationShortResponse createFromParcel(Parcel in) {
            return new RetailerLocationShortResponse(in);
        }

        @Override
        public RetailerLocationShortResponse[] newArray(int size) {
            return new RetailerLocationShortResponse[size];
        }
    };

    public RetailerLocationShortResponse() {
    }

    public RetailerLocationShortResponse(RetailerLocationShortResponse copy) {
        super(copy);
    }

    protected RetailerLocationShortResponse(Parcel in) {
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
