/*
 * Parcelable enum whose parcel form is just the ordinal int: NULL is 0, PRIVATE is 1 and PUBLIC is
 * 2.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum Visibility implements Parcelable {
    NULL,
    PRIVATE,
    PUBLIC;

    public static final Creator<Visibility> CREATOR = new Creator<Visibility>() {
        @Override
        public Visibility createFromParcel(Parcel in) {
            // Reordering the constants would remap the ints in parcels already written, and an int
            // outside 0..2 throws.
            return values()[in.readInt()];
        }

        @Override
        public Visibility[] newArray(int size) {
            return new Visibility[size];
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
