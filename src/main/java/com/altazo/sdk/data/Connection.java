/*
 * Defines a Connection model with no state of its own; it inherits class-only equality from
 * AltazoDataObject, so two Connection instances are always equal.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Connection extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<Connection> CREATOR = new Parcelable.Creator<Connection>() {
        @Override
        public Connection createFromParcel(Parcel in) {
            return new Connection(in);
        }

        @Override
        public Connection[] newArray(int size) {
            return new Connection[size];
        }
    };

    public Connection() {
    }

    /**
     * Copies nothing beyond what the base copies, since the class has no fields.
     */
    public Connection(Connection copy) {
        super(copy);
    }

    protected Connection(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only what the base writes, and the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
