/*
 * Gives the AltazoResponse base state its own concrete type with no extra fields, so Android can
 * recreate it from a Parcel through CREATOR and Java serialization can store it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TripSpanResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<TripSpanResponse> CREATOR = new Parcelable.Creator<TripSpanResponse>() {
        @Override
        public TripSpanResponse createFromParcel(Parcel in) {
            return new TripSpanResponse(in);
        }

        @Override
        public TripSpanResponse[] newArray(int size) {
            return new TripSpanResponse[size];
        }
    };

    public TripSpanResponse() {
    }

    public TripSpanResponse(TripSpanResponse copy) {
        super(copy);
    }

    protected TripSpanResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, matching the single super(in) call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
    }
}
