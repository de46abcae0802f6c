/*
 * Defines a Recurrence model with no fields of its own, so its equality, hash and parceled form
 * are those of AltazoDataObject.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Recurrence extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<Recurrence> CREATOR = new Parcelable.Creator<Recurrence>() {
        @Override
        public Recurrence createFromParcel(Parcel in) {
            return new Recurrence(in);
        }

        @Override
        public Recurrence[] newArray(int size) {
            return new Recurrence[size];
        }
    };

    public Recurrence() {
    }

    /**
     * Has nothing of its own to copy and defers to the base.
     */
    public Recurrence(Recurrence copy) {
        super(copy);
    }

    protected Recurrence(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the base's part, which the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
