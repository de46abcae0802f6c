/*
 * Defines a DateTimeRange model that carries no values of its own and relies on AltazoDataObject
 * for parceling, serialization and class-only equality.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class DateTimeRange extends AltazoDataObject implements Serializable, Parcelable {

    /**
     * A serialVersionUID fixed at 1 keeps serialized instances readable as long as the serialized
     * shape stays the same.
     */
    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<DateTimeRange> CREATOR = new Parcelable.Creator<DateTimeRange>() {
        @Override
        public DateTimeRange createFromParcel(Parcel in) {
            return new DateTimeRange(in);
        }

        @Override
        public DateTimeRange[] newArray(int size) {
            return new DateTimeRange[size];
        }
    };

    public DateTimeRange() {
    }

    public DateTimeRange(DateTimeRange copy) {
        super(copy);
    }

    /**
     * Mirrors writeToParcel: both defer to the base alone, so the parcel holds no range data.
     */
    protected DateTimeRange(Parcel in) {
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
