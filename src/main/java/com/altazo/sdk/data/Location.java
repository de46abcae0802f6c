/*
 * Defines a Location model with no fields of its own, so its equality, hash and parceled form come
 * from AltazoDataObject and all Location instances compare equal.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Location extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android unparcels through this public static CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public Location() {
    }

    public Location(Location copy) {
        super(copy);
    }

    protected Location(Parcel in) {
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
