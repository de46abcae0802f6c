/*
 * Carries a single retailer location id on top of the inherited response state and passes it
 * through Parcel or Java serialization. writeToParcel and the Parcel constructor handle the
 * superclass state first and the id second, so both sides must keep that order. equals and
 * hashCode extend the inherited versions with the id, compared null-safely.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerLocationShortResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerLocationShortResponse> CREATOR = new Parcelable.Creator<RetailerLocationShortResponse>() {
        @Override
        public RetailerLocationShortResponse createFromParcel(Parcel in) {
            return new RetailerLocationShortResponse(in);
        }

        @Override
        public RetailerLocationShortResponse[] newArray(int size) {
            return new RetailerLocationShortResponse[size];
        }
    };

    protected Long retailerLocationId;

    public RetailerLocationShortResponse() {
    }

    public RetailerLocationShortResponse(RetailerLocationShortResponse copy) {
        super(copy);
        // The id is an immutable Long, so sharing the reference with the source object leaves the
        // two copies independent.
        retailerLocationId = copy.retailerLocationId;
    }

    protected RetailerLocationShortResponse(Parcel in) {
        super(in);
        // Boxed Long read through readValue, so a missing id stays null instead of becoming 0.
        retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getRetailerLocationId() {
        // Returns the id through the inherited internalGetId helper rather than the raw field.
        return internalGetId(retailerLocationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(retailerLocationId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        RetailerLocationShortResponse that = (RetailerLocationShortResponse) o;
        // Reached only after super.equals has returned true; two null ids count as equal.
        return retailerLocationId != null ? retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null id adds 0, so with super hash h and id 7 the result is 31h + 7.
        result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
        return result;
    }
}
