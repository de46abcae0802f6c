/*
 * Declares no fields of its own and only wires AltazoResponse into Android's Parcelable contract.
 * It passes every Parcel read and write to the base class and inherits equals and hashCode.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PartnerLocationResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PartnerLocationResponse> CREATOR = new Parcelable.Creator<PartnerLocationResponse>() {
        @Override
        public PartnerLocationResponse createFromParcel(Parcel in) {
            return new PartnerLocationResponse(in);
        }

        @Override
        public PartnerLocationResponse[] newArray(int size) {
            return new PartnerLocationResponse[size];
        }
    };

    public PartnerLocationResponse() {
    }

    public PartnerLocationResponse(PartnerLocationResponse copy) {
        super(copy);
    }

    protected PartnerLocationResponse(Parcel in) {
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
