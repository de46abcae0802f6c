/*
 * Adds no state to AltazoResponse. Its constructors and writeToParcel only call the base class, so
 * parceling, equality and hashing are all defined there.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class NotificationSettingsResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android needs this public static CREATOR to recreate the type, and newArray lets typed
     * arrays of it be unparceled.
     */
    public static final Parcelable.Creator<NotificationSettingsResponse> CREATOR = new Parcelable.Creator<NotificationSettingsResponse>() {
        @Override
        public NotificationSettingsResponse createFromParcel(Parcel in) {
            return new NotificationSettingsResponse(in);
        }

        @Override
        public NotificationSettingsResponse[] newArray(int size) {
            return new NotificationSettingsResponse[size];
        }
    };

    public NotificationSettingsResponse() {
    }

    public NotificationSettingsResponse(NotificationSettingsResponse copy) {
        super(copy);
    }

    protected NotificationSettingsResponse(Parcel in) {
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
