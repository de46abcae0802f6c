/*
 * Adds no fields to AltazoResponse and only supplies the Parcelable plumbing. It passes every
 * Parcel write and read to the base class and inherits equals and hashCode from it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ListingResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Android needs this field to rebuild the type from a Parcel, so unparceling gives this
     * subclass rather than the base class.
     */
    public static final Parcelable.Creator<ListingResponse> CREATOR = new Parcelable.Creator<ListingResponse>() {
        @Override
        public ListingResponse createFromParcel(Parcel in) {
            return new ListingResponse(in);
        }

        @Override
        public ListingResponse[] newArray(int size) {
            return new ListingResponse[size];
        }
    };

    public ListingResponse() {
    }

    public ListingResponse(ListingResponse copy) {
        super(copy);
    }

    protected ListingResponse(Parcel in) {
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
