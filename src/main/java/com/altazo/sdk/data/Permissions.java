/*
 * Defines a Permissions model with no fields of its own; it parcels, serializes and compares
 * through AltazoDataObject, so any two instances are equal.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Permissions extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * This public static field is named CREATOR so that Android can rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<Permissions> CREATOR = new Parcelable.Creator<Permissions>() {
        @Override
        public Permissions createFromParcel(Parcel in) {
            return new Permissions(in);
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };

    public Permissions() {
    }

    public Permissions(Permissions copy) {
        super(copy);
    }

    /**
     * Reads only what the base wrote, in step with writeToParcel below.
     */
    protected Permissions(Parcel in) {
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
