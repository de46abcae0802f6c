/*
 * Extends ListingResponse with a list of FilterResponse entries. Parcelling, copying, equality and
 * hashing first delegate to ListingResponse and then handle filters. As a result, in a parcel the
 * filters follow all of the parent's data.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listing Response with filters. See {@link ListingResponse}.
 */
public class ListingFullResponse extends ListingResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 6811875618262554496L;

    /**
     * Starts empty so a new object has no filters rather than null; setFilters or a parcel holding
     * a null list can still leave it null.
     */
    protected List<FilterResponse> filters = new ArrayList<>();

    public ListingFullResponse() {
        // blank constructor for new objects
    }

    public ListingFullResponse(final ListingFullResponse listingResponse) {
        super(listingResponse);
        // Shares the source's filter list rather than copying it, so later changes to it show in
        // both objects.
        this.filters = listingResponse.filters;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected ListingFullResponse(final Parcel pIn) {
        super(pIn);
        // Reads the filters last because writeToParcel writes them after the parent's fields; each
        // element is rebuilt through FilterResponse.CREATOR.
        this.filters = pIn.createTypedArrayList(FilterResponse.CREATOR);
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeTypedList(this.filters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ListingFullResponse> CREATOR = new Creator<ListingFullResponse>() {

        @Override
        public ListingFullResponse createFromParcel(final Parcel source) {
            return new ListingFullResponse(source);
        }

        @Override
        public ListingFullResponse[] newArray(final int size) {
            return new ListingFullResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so equality depends on ListingResponse's equals accepting the other
        // object and then on the two filter lists matching element by element in order.
        if (!(o instanceof ListingFullResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final ListingFullResponse that = (ListingFullResponse) o;

        return this.filters != null ? this.filters.equals(that.filters) : that.filters == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.filters != null ? this.filters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.filters).append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    public List<FilterResponse> getFilters() {
        // Returns the list through the inherited internalGetList helper rather than the field
        // itself.
        return this.internalGetList(this.filters);
    }

    public void setFilters(final List<FilterResponse> filters) {
        this.filters = filters;
    }
}
