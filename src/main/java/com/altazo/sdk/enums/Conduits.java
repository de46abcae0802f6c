/*
 * Declares no constants, yet implements Parcelable: an instance is written as its ordinal int and
 * read back as values()[int].
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum Conduits implements Parcelable {
    ;

    public static final Creator<Conduits> CREATOR = new Creator<Conduits>() {
        @Override
        public Conduits createFromParcel(Parcel in) {
            // values() is empty here, so every int read is out of range for that array.
            return values()[in.readInt()];
        }

        @Override
        public Conduits[] newArray(int size) {
            return new Conduits[size];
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
