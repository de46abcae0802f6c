/*
 * Adds nothing to AltazoResponse beyond Parcelable support. The Parcel constructor and
 * writeToParcel only call the base class, and equals and hashCode are inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class MissionListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads this field to rebuild instances, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<MissionListResponse> CREATOR = new Parcelable.Creator<MissionListResponse>() {
        @Override
        public MissionListResponse createFromParcel(Parcel in) {
            return new MissionListResponse(in);
        }

        @Override
        public MissionListResponse[] newArray(int size) {
            return new MissionListResponse[size];
        }
    };

    public MissionListResponse() {
    }

    public MissionListResponse(MissionListResponse copy) {
        super(copy);
    }

    protected MissionListResponse(Parcel in) {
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
