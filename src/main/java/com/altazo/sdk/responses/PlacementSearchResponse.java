package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PlacementSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PlacementSearchResponse> CREATOR = new Parcelable.Creator<PlacementSearchResponse>() {
        @Override
        public PlacementSearchResponse createFromParcel(Parcel in) {
            return new PlacementSearchResponse(in);
        }

        @Override
        public PlacementSearchResponse[] newArray(int size) {
            return new PlacementSearchResponse[size];
        }
    };

    public PlacementSearchResponse() {
    }

    public PlacementSearchResponse(PlacementSearchResponse copy) {
        super(copy);
    }

    protected PlacementSearchResponse(Parcel in) {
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
