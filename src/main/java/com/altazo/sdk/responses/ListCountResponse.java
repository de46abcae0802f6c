/*
 * Carries three offer counts, for all, instant and location offers, on top of the fields of
 * AltazoResponse. Copying, parcelling, equality and hashing each handle the parent's state first
 * via super and then the three counts in the fixed order all, instant, location. The parcel
 * constructor must read in exactly the order writeToParcel writes. Getters pass each count through
 * the inherited internalGetCount helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/**
 * ListCountResponse: counts of all, instant and location offers.
 */
public class ListCountResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4044698922206220682L;

    protected Long allOffersCount;
    protected Long instantOffersCount;
    protected Long locationOffersCount;

    public ListCountResponse() {
        // blank constructor for new objects
    }

    public ListCountResponse(final ListCountResponse listCountResponse) {
        // All three counts are immutable Long values, so sharing them with the source keeps the
        // copy independent.
        super(listCountResponse);
        this.allOffersCount = listCountResponse.allOffersCount;
        this.instantOffersCount = listCountResponse.instantOffersCount;
        this.locationOffersCount = listCountResponse.locationOffersCount;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected ListCountResponse(final Parcel pIn) {
        super(pIn);
        // Each readValue consumes the next value in the parcel, so the order all, instant,
        // location here has to match writeToParcel; a new count must be added at the same position
        // on both sides.
        this.allOffersCount = (Long) pIn.readValue(Long.class.getClassLoader());
        this.instantOffersCount = (Long) pIn.readValue(Long.class.getClassLoader());
        this.locationOffersCount = (Long) pIn.readValue(Long.class.getClassLoader());
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeValue(this.allOffersCount);
        pDest.writeValue(this.instantOffersCount);
        pDest.writeValue(this.locationOffersCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ListCountResponse> CREATOR = new Creator<ListCountResponse>() {

        @Override
        public ListCountResponse createFromParcel(final Parcel source) {
            return new ListCountResponse(source);
        }

        @Override
        public ListCountResponse[] newArray(final int size) {
            return new ListCountResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can equal this one when the parent check and all
        // three counts match; two null counts are treated as equal.
        if (!(o instanceof ListCountResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final ListCountResponse that = (ListCountResponse) o;

        if (this.allOffersCount != null ? !this.allOffersCount.equals(that.allOffersCount) : that.allOffersCount != null) {
            return false;
        }
        if (this.instantOffersCount != null ? !this.instantOffersCount.equals(that.instantOffersCount)
                : that.instantOffersCount != null) {
            return false;
        }
        return this.locationOffersCount != null ? this.locationOffersCount.equals(that.locationOffersCount)
                : that.locationOffersCount == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null. For example,
        // if super.hashCode() is 1, allOffersCount is 2 and the other two are null: 31*1+2 = 33,
        // then 31*33+0 = 1023, then 31*1023+0 = 31713.
        int result = super.hashCode();
        result = 31 * result + (this.allOffersCount != null ? this.allOffersCount.hashCode() : 0);
        result = 31 * result + (this.instantOffersCount != null ? this.instantOffersCount.hashCode() : 0);
        result = 31 * result + (this.locationOffersCount != null ? this.locationOffersCount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.allOffersCount).append(AltazoTypeToken.unscramble(""))
                .append(this.instantOffersCount).append(AltazoTypeToken.unscramble("")).append(this.locationOffersCount)
                .append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    public Long getAllOffersCount() {
        // Passes the raw field through internalGetCount rather than returning it directly; the
        // other two count getters do the same.
        return this.internalGetCount(this.allOffersCount);
    }

    public void setAllOffersCount(final Long allOffersCount) {
        this.allOffersCount = allOffersCount;
    }

    public Long getInstantOffersCount() {
        return this.internalGetCount(this.instantOffersCount);
    }

    public void setInstantOffersCount(final Long instantOffersCount) {
        this.instantOffersCount = instantOffersCount;
    }

    public Long getLocationOffersCount() {
        return this.internalGetCount(this.locationOffersCount);
    }

    public void setLocationOffersCount(final Long locationOffersCount) {
        this.locationOffersCount = locationOffersCount;
    }
}
