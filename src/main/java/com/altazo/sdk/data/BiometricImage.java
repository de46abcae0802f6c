/*
 * Declares a BiometricImage model with no fields of its own. Its equality, hash and parceled form
 * are those of AltazoDataObject, so all instances compare equal.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class BiometricImage extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<BiometricImage> CREATOR = new Parcelable.Creator<BiometricImage>() {
        @Override
        public BiometricImage createFromParcel(Parcel in) {
            return new BiometricImage(in);
        }

        @Override
        public BiometricImage[] newArray(int size) {
            return new BiometricImage[size];
        }
    };

    public BiometricImage() {
    }

    public BiometricImage(BiometricImage copy) {
        super(copy);
    }

    /**
     * Reads nothing beyond the base, matching writeToParcel, which also writes only the base; any
     * new field must be read here in the same order it is written.
     */
    protected BiometricImage(Parcel in) {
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
