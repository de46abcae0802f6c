/*
 * Declares no state of its own over AltazoResponse. The copy constructor, Parcel constructor and
 * writeToParcel simply hand off to the superclass, and CREATOR supplies new instances and arrays
 * to Android.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ProgramResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ProgramResponse> CREATOR = new Parcelable.Creator<ProgramResponse>() {
        @Override
        public ProgramResponse createFromParcel(Parcel in) {
            return new ProgramResponse(in);
        }

        @Override
        public ProgramResponse[] newArray(int size) {
            return new ProgramResponse[size];
        }
    };

    public ProgramResponse() {
    }

    public ProgramResponse(ProgramResponse copy) {
        super(copy);
    }

    protected ProgramResponse(Parcel in) {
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
