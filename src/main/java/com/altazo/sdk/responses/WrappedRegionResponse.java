package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedRegionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRegionResponse> CREATOR = new Parcelable.Creator<WrappedRegionResponse>() {
        @Override
        public WrappedRegionResponse createFromParcel(Parcel in) {
            return new WrappedRegionResponse(in);
        }

        @Override
        public WrappedRegionResponse[] newArray(int size) {
            return new WrappedRegionResponse[size];
        }
    };

    public WrappedRegionResponse() {
    }

    public WrappedRegionResponse(WrappedRegionResponse copy) {
        super(copy);
    }

    protected WrappedRegionResponse(Parcel in) {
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
