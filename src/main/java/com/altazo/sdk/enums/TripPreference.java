/*
 * Enum with no constants that still implements Parcelable. An instance would be written as its
 * ordinal and read back by indexing values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum TripPreference implements Parcelable {
    ;

    public static final Creator<TripPreference> CREATOR = new Creator<TripPreference>() {
        @Override
        public TripPreference createFromParcel(Parcel in) {
            // values() is empty here, so no index read has a constant to map to.
            return values()[in.readInt()];
        }

        @Override
        public TripPreference[] newArray(int size) {
            return new TripPreference[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
