/*
 * Declares no fields beyond AltazoResponse: the constructors and writeToParcel forward to it, so
 * copies, parcels and Java-serialized forms hold only the base class's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ContactResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ContactResponse> CREATOR = new Parcelable.Creator<ContactResponse>() {
        @Override
        public ContactResponse createFromParcel(Parcel in) {
            return new ContactResponse(in);
        }

        @Override
        public ContactResponse[] newArray(int size) {
            return new ContactResponse[size];
        }
    };

    public ContactResponse() {
    }

    public ContactResponse(ContactResponse copy) {
        super(copy);
    }

    protected ContactResponse(Parcel in) {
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
