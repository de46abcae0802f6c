/*
 * Has no fields of its own: each constructor and writeToParcel forward to AltazoResponse, so
 * instances copy, parcel and serialize only the base state, and equals and hashCode come from the
 * base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ContactInfoResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this field to recreate instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ContactInfoResponse> CREATOR = new Parcelable.Creator<ContactInfoResponse>() {
        @Override
        public ContactInfoResponse createFromParcel(Parcel in) {
            return new ContactInfoResponse(in);
        }

        @Override
        public ContactInfoResponse[] newArray(int size) {
            return new ContactInfoResponse[size];
        }
    };

    public ContactInfoResponse() {
    }

    public ContactInfoResponse(ContactInfoResponse copy) {
        super(copy);
    }

    protected ContactInfoResponse(Parcel in) {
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
