package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedRegionListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedRegionListResponse> CREATOR = new Parcelable.Creator<WrappedRegionListResponse>() {
        @Override
        public WrappedRegionListResponse createFromParcel(Parcel in) {
            return new WrappedRegionListResponse(in);
        }

        @Override
        public WrappedRegionListResponse[] newArray(int size) {
            return new WrappedRegionListResponse[size];
        }
    };

    public WrappedRegionListResponse() {
    }

    public WrappedRegionListResponse(WrappedRegionListResponse copy) {
        super(copy);
    }

    protected WrappedRegionListResponse(Parcel in) {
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
