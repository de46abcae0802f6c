/*
 * Declares no fields over AltazoResponse: each constructor and writeToParcel forward straight to
 * the base class, so the object copies, parcels and Java-serializes exactly the base state, and
 * equals and hashCode are the base versions.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class BillableEntityShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android reads this static field by name when it recreates instances, through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BillableEntityShortResponse> CREATOR = new Parcelable.Creator<BillableEntityShortResponse>() {
        @Override
        public BillableEntityShortResponse createFromParcel(Parcel in) {
            return new BillableEntityShortResponse(in);
        }

        @Override
        public BillableEntityShortResponse[] newArray(int size) {
            return new BillableEntityShortResponse[size];
        }
    };

    public BillableEntityShortResponse() {
    }

    public BillableEntityShortResponse(BillableEntityShortResponse copy) {
        super(copy);
    }

    protected BillableEntityShortResponse(Parcel in) {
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
