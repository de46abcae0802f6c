/*
 * Adds no state of its own: the copy constructor, the Parcel constructor and writeToParcel all
 * defer to the inherited response, so this type carries only what the superclass holds.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Parcel rebuilds this exact type only if the class declares its own CREATOR, even with no
     * extra fields.
     */
    public static final Parcelable.Creator<RetailerShortResponse> CREATOR = new Parcelable.Creator<RetailerShortResponse>() {
        @Override
        public RetailerShortResponse createFromParcel(Parcel in) {
            return new RetailerShortResponse(in);
        }

        @Override
        public RetailerShortResponse[] newArray(int size) {
            return new RetailerShortResponse[size];
        }
    };

    public RetailerShortResponse() {
    }

    public RetailerShortResponse(RetailerShortResponse copy) {
        super(copy);
    }

    protected RetailerShortResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only superclass data; any field added here must also be read in the
        // Parcel constructor, in the same order.
        super.writeToParcel(dest, flags);
    }
}
