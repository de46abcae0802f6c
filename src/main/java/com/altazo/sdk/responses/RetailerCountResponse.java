/*
 * Has no fields beyond AltazoResponse. Construction by copy or from a Parcel, and writing to a
 * Parcel, go straight to the base class, and CREATOR lets Android recreate instances.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerCountResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerCountResponse> CREATOR = new Parcelable.Creator<RetailerCountResponse>() {
        @Override
        public RetailerCountResponse createFromParcel(Parcel in) {
            return new RetailerCountResponse(in);
        }

        @Override
        public RetailerCountResponse[] newArray(int size) {
            return new RetailerCountResponse[size];
        }
    };

    public RetailerCountResponse() {
    }

    public RetailerCountResponse(RetailerCountResponse copy) {
        super(copy);
    }

    protected RetailerCountResponse(Parcel in) {
        // Reads back only the base fields, matching writeToParcel below; any field added here
        // needs a matching read and write in the same position.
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
