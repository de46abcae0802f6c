/*
 * Has no fields, so a parcel round trip writes nothing and rebuilds a fresh, empty instance
 * through CREATOR.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The badge an activity item refers to (ActivityItem.RelatedObject.object_data).
 */
public class BadgeDetailEntity implements Parcelable {

    public BadgeDetailEntity() {
    }

    protected BadgeDetailEntity(Parcel in) {
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so the two stay in step; any field
     * added must be written and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgeDetailEntity> CREATOR = new Creator<BadgeDetailEntity>() {
        @Override
        public BadgeDetailEntity createFromParcel(Parcel source) {
            return new BadgeDetailEntity(source);
        }

        @Override
        public BadgeDetailEntity[] newArray(int size) {
            return new BadgeDetailEntity[size];
        }
    };
}
