package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedRetailerLocationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRetailerLocationResponse> CREATOR = new Parcelable.Creator<WrappedRetailerLocationResponse>() {
        @Override
        public WrappedRetailerLocationResponse createFromParcel(Parcel in) {
            return new WrappedRetailerLocationResponse(in);
        }

        @Override
        public WrappedRetailerLocationResponse[] newArray(int size) {
            return new WrappedRetailerLocationResponse[size];
        }
    };

    public WrappedRetailerLocationResponse() {
    }

    public WrappedRetailerLocationResponse(WrappedRetailerLocationResponse copy) {
        super(copy);
    }

    protected WrappedRetailerLocationResponse(Parcel in) {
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
