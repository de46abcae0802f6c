/*
 * Defines a fingerprint image model that extends AltazoDataObject directly, not BiometricImage,
 * and adds no fields. Because equals compares classes, it is never equal to a BiometricImage
 * instance, and it writes nothing of its own to a parcel.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class FingerprintBiometricImage extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * The CREATOR field lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<FingerprintBiometricImage> CREATOR = new Parcelable.Creator<FingerprintBiometricImage>() {
        @Override
        public FingerprintBiometricImage createFromParcel(Parcel in) {
            return new FingerprintBiometricImage(in);
        }

        @Override
        public FingerprintBiometricImage[] newArray(int size) {
            return new FingerprintBiometricImage[size];
        }
    };

    public FingerprintBiometricImage() {
    }

    public FingerprintBiometricImage(FingerprintBiometricImage copy) {
        super(copy);
    }

    protected FingerprintBiometricImage(Parcel in) {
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
