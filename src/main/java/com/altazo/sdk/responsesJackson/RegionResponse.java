package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;
import com.altazo.sdk.responses.AltazoResponse;
import java.io.Serializable;

public class RegionResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RegionResponse> CREATOR = new Parcelable.Creator<RegionResponse>() {
        @Override
        public RegionResponse createFromParcel(Parcel in) {
            return new RegionResponse(in);
        }

        @Override
        public RegionResponse[] newArray(int size) {
            return new RegionResponse[size];
        }
    };

    public RegionResponse() {
    }

    public RegionResponse(RegionResponse copy) {
        super(copy);
    }

    protected RegionResponse(Parcel in) {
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
