/*
 * Adds no state of its own to AltazoResponse: each constructor and writeToParcel defer to the base
 * class, so copying, parceling and Java serialization carry only the base fields, and equals and
 * hashCode are inherited unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ApplicationShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android needs this field to rebuild instances; createFromParcel reads through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ApplicationShortResponse> CREATOR = new Parcelable.Creator<ApplicationShortResponse>() {
        @Override
        public ApplicationShortResponse createFromParcel(Parcel in) {
            return new ApplicationShortResponse(in);
        }

        @Override
        public ApplicationShortResponse[] newArray(int size) {
            return new ApplicationShortResponse[size];
        }
    };

    public ApplicationShortResponse() {
    }

    public ApplicationShortResponse(ApplicationShortResponse copy) {
        super(copy);
    }

    protected ApplicationShortResponse(Parcel in) {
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
