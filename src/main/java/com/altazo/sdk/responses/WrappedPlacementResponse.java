package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedPlacementResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedPlacementResponse> CREATOR = new Parcelable.Creator<WrappedPlacementResponse>() {
        @Override
        public WrappedPlacementResponse createFromParcel(Parcel in) {
            return new WrappedPlacementResponse(in);
        }

        @Override
        public WrappedPlacementResponse[] newArray(int size) {
            return new WrappedPlacementResponse[size];
        }
    };

    public WrappedPlacementResponse() {
    }

    public WrappedPlacementResponse(WrappedPlacementResponse copy) {
        super(copy);
    }

    protected WrappedPlacementResponse(Parcel in) {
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
