/*
 * Contributes no fields beyond AltazoResponse. Its copy, Parcel read and Parcel write each pass
 * through to the base class, and CREATOR lets Android reconstruct it from a Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PurchaseItemShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PurchaseItemShortResponse> CREATOR = new Parcelable.Creator<PurchaseItemShortResponse>() {
        @Override
        public PurchaseItemShortResponse createFromParcel(Parcel in) {
            return new PurchaseItemShortResponse(in);
        }

        @Override
        public PurchaseItemShortResponse[] newArray(int size) {
            return new PurchaseItemShortResponse[size];
        }
    };

    public PurchaseItemShortResponse() {
    }

    public PurchaseItemShortResponse(PurchaseItemShortResponse copy) {
        // Copies only base state through super(copy), since this class declares no fields.
        super(copy);
    }

    protected PurchaseItemShortResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields only, matching the Parcel constructor, which reads nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }
}
