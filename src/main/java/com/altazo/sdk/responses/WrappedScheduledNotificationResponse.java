/*
 * Bundles the base AltazoResponse fields with a single ScheduledNotificationResponse for passing
 * through Parcels or Java serialization. writeToParcel and the parcel constructor share one
 * layout, base fields first and the item last, so any new field must be added at the same point in
 * both. getItem reads through the base's internalGetCustomObj, and hashCode and equals each start
 * from the base's result before adding the item.
 */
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

    protected ScheduledNotificationResponse item;

    public WrappedScheduledNotificationResponse() {
    }

    /**
     * A copy made here shares its ScheduledNotificationResponse with the source rather than
     * getting a new one.
     */
    public WrappedScheduledNotificationResponse(WrappedScheduledNotificationResponse copy) {
        super(copy);
        item = copy.item;
    }

    protected WrappedScheduledNotificationResponse(Parcel in) {
        super(in);
        item = in.readParcelable(ScheduledNotificationResponse.class.getClassLoader());
    }

    public ScheduledNotificationResponse getItem() {
        return internalGetCustomObj(item, ScheduledNotificationResponse.class);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WrappedScheduledNotificationResponse that = (WrappedScheduledNotificationResponse) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
