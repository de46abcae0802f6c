package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedRetailerFullResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRetailerFullResponse> CREATOR = new Parcelable.Creator<WrappedRetailerFullResponse>() {
        @Override
        public WrappedRetailerFullResponse createFromParcel(Parcel in) {
            return new WrappedRetailerFullResponse(in);
        }

        @Override
        public WrappedRetailerFullResponse[] newArray(int size) {
            return new WrappedRetailerFullResponse[size];
        }
    };

    public WrappedRetailerFullResponse() {
    }

    public WrappedRetailerFullResponse(WrappedRetailerFullResponse copy) {
        super(copy);
    }

    protected WrappedRetailerFullResponse(Parcel in) {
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
