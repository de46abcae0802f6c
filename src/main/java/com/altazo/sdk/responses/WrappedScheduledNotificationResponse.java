package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedScheduledNotificationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedScheduledNotificationResponse> CREATOR = new Parcelable.Creator<WrappedScheduledNotificationResponse>() {
        @Override
        public WrappedScheduledNotificationResponse createFromParcel(Parcel in) {
            return new WrappedScheduledNotificationResponse(in);
        }

        @Override
        public WrappedScheduledNotificationResponse[] newArray(int size) {
            return new WrappedScheduledNotificationResponse[size];
        }
    };

    public WrappedScheduledNotificationResponse() {
    }

    public WrappedScheduledNotificationResponse(WrappedScheduledNotificationResponse copy) {
        super(copy);
    }

    protected WrappedScheduledNotificationResponse(Parcel in) {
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
