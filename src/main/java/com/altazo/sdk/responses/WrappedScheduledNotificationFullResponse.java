package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WrappedScheduledNotificationFullResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WrappedScheduledNotificationFullResponse> CREATOR = new Parcelable.Creator<WrappedScheduledNotificationFullResponse>() {
        @Override
        public WrappedScheduledNotificationFullResponse createFromParcel(Parcel in) {
            return new WrappedScheduledNotificationFullResponse(in);
        }

        @Override
        public WrappedScheduledNotificationFullResponse[] newArray(int size) {
            return new WrappedScheduledNotificationFullResponse[size];
        }
    };

    public WrappedScheduledNotificationFullResponse() {
    }

    public WrappedScheduledNotificationFullResponse(WrappedScheduledNotificationFullResponse copy) {
        super(copy);
    }

    protected WrappedScheduledNotificationFullResponse(Parcel in) {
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
