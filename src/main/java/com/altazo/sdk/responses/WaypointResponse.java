package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WaypointResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WaypointResponse> CREATOR = new Parcelable.Creator<WaypointResponse>() {
        @Override
        public WaypointResponse createFromParcel(Parcel in) {
            return new WaypointResponse(in);
        }

        @Override
        public WaypointResponse[] newArray(int size) {
            return new WaypointResponse[size];
        }
    };

    public WaypointResponse() {
    }

    public WaypointResponse(WaypointResponse copy) {
        super(copy);
    }

    protected WaypointResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
