/*
 * Has no fields of its own: the constructors and writeToParcel forward to AltazoResponse, so all
 * copying, parceling and serialization use only the base class's state, and equals and hashCode
 * are inherited.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class BillableEntityResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this field to rebuild instances from a Parcel, through the protected
     * constructor.
     */
    public static final Parcelable.Creator<BillableEntityResponse> CREATOR = new Parcelable.Creator<BillableEntityResponse>() {
        @Override
        public BillableEntityResponse createFromParcel(Parcel in) {
            return new BillableEntityResponse(in);
        }

        @Override
        public BillableEntityResponse[] newArray(int size) {
            return new BillableEntityResponse[size];
        }
    };

    public BillableEntityResponse() {
    }

    public BillableEntityResponse(BillableEntityResponse copy) {
        super(copy);
    }

    protected BillableEntityResponse(Parcel in) {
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
