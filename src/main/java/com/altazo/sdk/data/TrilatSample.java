/*
 * A data object that adds no state of its own. Copying, Java serialization and parceling all rest
 * on AltazoDataObject's fields, and each constructor here only hands its argument to the
 * superclass.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TrilatSample extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Rebuilds an instance through the protected Parcel constructor, which must read exactly what
     * writeToParcel wrote.
     */
    public static final Parcelable.Creator<TrilatSample> CREATOR = new Parcelable.Creator<TrilatSample>() {
        @Override
        public TrilatSample createFromParcel(Parcel in) {
            return new TrilatSample(in);
        }

        @Override
        public TrilatSample[] newArray(int size) {
            return new TrilatSample[size];
        }
    };

    public TrilatSample() {
    }

    public TrilatSample(TrilatSample copy) {
        super(copy);
    }

    protected TrilatSample(Parcel in) {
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
