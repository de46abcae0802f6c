/*
 * Three constants, AUDIO, NULL and VIDEO, cross a Parcel as their ordinal, so declaration order is
 * part of the parcel format.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum MediaType implements Parcelable {
    AUDIO,
    NULL,
    VIDEO;

    public static final Creator<MediaType> CREATOR = new Creator<MediaType>() {
        @Override
        public MediaType createFromParcel(Parcel in) {
            // For example, 2 decodes to VIDEO. A value outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public MediaType[] newArray(int size) {
            return new MediaType[size];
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
