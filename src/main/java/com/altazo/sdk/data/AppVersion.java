/*
 * Defines an AppVersion model with no fields beyond its AltazoDataObject base, so any two
 * instances are equal and it writes nothing of its own to a parcel.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AppVersion extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads the class back from a Parcel through this public static CREATOR field, and
     * newArray lets it build typed arrays.
     */
    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

    public AppVersion() {
    }

    public AppVersion(AppVersion copy) {
        super(copy);
    }

    protected AppVersion(Parcel in) {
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
