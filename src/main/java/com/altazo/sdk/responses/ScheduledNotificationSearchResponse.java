package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ScheduledNotificationSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ScheduledNotificationSearchResponse> CREATOR = new Parcelable.Creator<ScheduledNotificationSearchResponse>() {
        @Override
        public ScheduledNotificationSearchResponse createFromParcel(Parcel in) {
            return new ScheduledNotificationSearchResponse(in);
        }

        @Override
        public ScheduledNotificationSearchResponse[] newArray(int size) {
            return new ScheduledNotificationSearchResponse[size];
        }
    };

    public ScheduledNotificationSearchResponse() {
    }

    public ScheduledNotificationSearchResponse(ScheduledNotificationSearchResponse copy) {
        super(copy);
    }

    protected ScheduledNotificationSearchResponse(Parcel in) {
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
