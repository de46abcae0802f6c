/*
 * Pairs one CategoryResponse with a list of ListingResponse objects on top of
 * AltazoSimpleResponse. Copying, parcelling, equality and hashing each handle the parent's state
 * first via super, then category, then listings. The parcel constructor must read in the same
 * order that writeToParcel writes.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

import java.io.Serializable;
import java.util.List;

/**
 * Listing Group Response Object: a category together with its listings.
 */
public class ListingGroupResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3038078978331388419L;

    protected CategoryResponse category;

    /**
     * Has no initializer, unlike the list fields of similar responses, so it stays null until a
     * setter, copy or parcel read gives it a value.
     */
    protected List<ListingResponse> listings;

    public ListingGroupResponse() {
        // blank constructor for new objects
    }

    public ListingGroupResponse(final ListingGroupResponse listingGroupResponse) {
        super(listingGroupResponse);
        this.category = listingGroupResponse.category;
        // Both category and the listings list are shared with the source, so changes to either
        // through one object show in the other.
        this.listings = listingGroupResponse.listings;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected ListingGroupResponse(final Parcel pIn) {
        super(pIn);
        // Category comes back as a nested Parcelable using its own class loader, then listings as
        // a typed list built by ListingResponse.CREATOR; this matches writeParcelable followed by
        // writeTypedList in writeToParcel.
        this.category = pIn.readParcelable(CategoryResponse.class.getClassLoader());
        this.listings = pIn.createTypedArrayList(ListingResponse.CREATOR);
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeParcelable(this.category, 0);
        pDest.writeTypedList(this.listings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListingGroupResponse> CREATOR = new Creator<ListingGroupResponse>() {

        @Override
        public ListingGroupResponse createFromParcel(final Parcel pIn) {
            return new ListingGroupResponse(pIn);
        }

        @Override
        public ListingGroupResponse[] newArray(final int size) {
            return new ListingGroupResponse[size];
        }
    };

    public CategoryResponse getCategory() {
        // Calls the static internalGetCustomObj on AltazoDataObject with the expected class,
        // rather than returning the field directly.
        return AltazoDataObject.internalGetCustomObj(this.category, CategoryResponse.class);
    }

    public void setCategory(final CategoryResponse category) {
        this.category = category;
    }

    public List<ListingResponse> getListings() {
        // Because listings has no initializer, this helper receives null until the list is set or
        // read from a parcel.
        return this.internalGetList(this.listings);
    }

    public void setListings(final List<ListingResponse> listings) {
        this.listings = listings;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListingGroupResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final ListingGroupResponse that = (ListingGroupResponse) o;

        if (this.category != null ? !this.category.equals(that.category) : that.category != null) {
            return false;
        }
        // List equality is order-sensitive: the same listings in another order make two groups
        // unequal.
        return this.listings != null ? this.listings.equals(that.listings) : that.listings == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Follows the same order as equals, category then listings, so groups that are equal
        // always produce the same hash.
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        result = 31 * result + (this.listings != null ? this.listings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.category).append(AltazoTypeToken.unscramble("")).append(this.listings)
                .append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }
}
