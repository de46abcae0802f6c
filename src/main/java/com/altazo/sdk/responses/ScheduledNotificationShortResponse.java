/*
 * Carries one scheduled notification id on top of the inherited response state and moves it
 * through Parcel or Java serialization. writeToParcel and the Parcel constructor handle superclass
 * state first and the id second, so they must keep that order. equals and hashCode extend the
 * inherited versions with a null-safe comparison of the id.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ScheduledNotificationShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Parcel locates this field by the name CREATOR to rebuild the object; newArray only allocates
     * a null-filled array.
     */
    public static final Parcelable.Creator<ScheduledNotificationShortResponse> CREATOR = new Parcelable.Creator<ScheduledNotificationShortResponse>() {
        @Override
        public ScheduledNotificationShortResponse createFromParcel(Parcel in) {
            return new ScheduledNotificationShortResponse(in);
        }

        @Override
        public ScheduledNotificationShortResponse[] newArray(int size) {
            return new ScheduledNotificationShortResponse[size];
        }
    };

    protected Long scheduledNotificationId;

    public ScheduledNotificationShortResponse() {
    }

    public ScheduledNotificationShortResponse(ScheduledNotificationShortResponse copy) {
        super(copy);
        // The id is an immutable Long, so the copy and the source cannot affect each other through
        // it.
        scheduledNotificationId = copy.scheduledNotificationId;
    }

    protected ScheduledNotificationShortResponse(Parcel in) {
        super(in);
        // Reading a boxed Long with readValue keeps an unset id as null rather than 0.
        scheduledNotificationId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getScheduledNotificationId() {
        // Returns the id through the inherited internalGetId helper instead of the raw field.
        return internalGetId(scheduledNotificationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after superclass state, matching the read order in the Parcel constructor.
        dest.writeValue(scheduledNotificationId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        ScheduledNotificationShortResponse that = (ScheduledNotificationShortResponse) o;
        // Reached only after super.equals has returned true; two null ids count as equal.
        return scheduledNotificationId != null ? scheduledNotificationId.equals(that.scheduledNotificationId) : that.scheduledNotificationId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null id contributes 0; with super hash h and id 4 the result is 31h + 4.
        result = 31 * result + (scheduledNotificationId != null ? scheduledNotificationId.hashCode() : 0);
        return result;
    }
}
