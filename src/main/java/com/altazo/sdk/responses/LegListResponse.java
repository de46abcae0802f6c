package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class LegListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<LegListResponse> CREATOR = new Parcelable.Creator<LegListResponse>() {
        @Override
        public LegListResponse createFromParcel(Parcel in) {
            return new LegListResponse(in);
        }

        @Override
        public LegListResponse[] newArray(int size) {
            return new LegListResponse[size];
        }
    };

    public LegListResponse() {
    }

    public LegListResponse(LegListResponse copy) {
        super(copy);
    }

    protected LegListResponse(Parcel in) {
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
