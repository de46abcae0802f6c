/*
 * Holds a list of ListingCategory items together with count, countTotal, limit, start and
 * hasMoreResults values, on top of AltazoResponse. Copying, parcelling, equality and hashing each
 * handle the parent's state first via super, then these fields. The parcel layout is count,
 * countTotal, hasMoreResults, items, limit, start, which differs from declaration order. The
 * parcel constructor must read in exactly that order.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.responsesJackson.ListingCategory;

import java.util.ArrayList;
import java.util.List;

/** Listing Category Search Response */
public class ListingCategorySearchResponse extends AltazoResponse {
    private static final long serialVersionUID = -1322289326539329887L;

    protected Integer count;

    @Since(3.03)
    protected Long countTotal;

    /**
     * Starts as an empty list so a freshly built object has no items rather than null; setItems or
     * the parcel constructor can still replace it with null.
     */
    protected List<ListingCategory> items = new ArrayList<ListingCategory>();
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;
    protected Boolean hasMoreResults;

    public ListingCategorySearchResponse() {
        // blank constructor for new objects
    }

    public ListingCategorySearchResponse(final ListingCategorySearchResponse listingCategorySearchResponse) {
        super(listingCategorySearchResponse);
        this.count = listingCategorySearchResponse.count;
        this.countTotal = listingCategorySearchResponse.countTotal;
        this.hasMoreResults = listingCategorySearchResponse.hasMoreResults;
        // The items list is shared, not copied: adding to or removing from it through either
        // object changes both.
        this.items = listingCategorySearchResponse.items;
        this.limit = listingCategorySearchResponse.limit;
        this.start = listingCategorySearchResponse.start;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected ListingCategorySearchResponse(final Parcel pIn) {
        super(pIn);
        // count is an Integer while the other numeric fields are Long, so each cast here must
        // match the boxed type that writeValue recorded at that position.
        this.count = (Integer) pIn.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) pIn.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) pIn.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList replaces the empty list set by the field initializer, which runs
        // before this body; each element is rebuilt through ListingCategory.CREATOR, and a list
        // written as null comes back as null.
        this.items = pIn.createTypedArrayList(ListingCategory.CREATOR);
        this.limit = (Long) pIn.readValue(Long.class.getClassLoader());
        this.start = (Long) pIn.readValue(Long.class.getClassLoader());
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeValue(this.count);
        pDest.writeValue(this.countTotal);
        pDest.writeValue(this.hasMoreResults);
        pDest.writeTypedList(this.items);
        pDest.writeValue(this.limit);
        pDest.writeValue(this.start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ListingCategorySearchResponse> CREATOR = new Creator<ListingCategorySearchResponse>() {

        @Override
        public ListingCategorySearchResponse createFromParcel(final Parcel source) {
            return new ListingCategorySearchResponse(source);
        }

        @Override
        public ListingCategorySearchResponse[] newArray(final int size) {
            return new ListingCategorySearchResponse[size];
        }
    };

    public Integer getCount() {
        // count is an Integer, so this calls the Integer form of internalGetCount while the Long
        // fields use the Long form.
        return this.internalGetCount(this.count);
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return this.internalGetCount(this.countTotal);
    }

    public void setCountTotal(final Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<ListingCategory> getItems() {
        return this.internalGetList(this.items);
    }

    public void setItems(final List<ListingCategory> items) {
        this.items = items;
    }

    public Long getLimit() {
        return this.internalGetCount(this.limit);
    }

    public void setLimit(final Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return this.internalGetCount(this.start);
    }

    public void setStart(final Long start) {
        this.start = start;
    }

    /**
     * Returns the flag through the inherited internalGetBoolean helper rather than the raw field.
     */
    public Boolean hasMoreResults() {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(final Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals this type, even with
        // matching fields.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final ListingCategorySearchResponse that = (ListingCategorySearchResponse) o;

        if (this.count != null ? !this.count.equals(that.count) : that.count != null) {
            return false;
        }
        if (this.countTotal != null ? !this.countTotal.equals(that.countTotal) : that.countTotal != null) {
            return false;
        }
        if (this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
            return false;
        }
        // List equality compares elements in order, so the same categories in a different order
        // make the responses unequal.
        if (this.items != null ? !this.items.equals(that.items) : that.items != null) {
            return false;
        }
        if (this.limit != null ? !this.limit.equals(that.limit) : that.limit != null) {
            return false;
        }
        return this.start != null ? this.start.equals(that.start) : that.start == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Same 31-based chain as the other responses, over the six fields in the order equals
        // checks them; for example with super.hashCode() 0, count 3 and every other field null,
        // the result is 3 multiplied by 31 five times, 85887453.
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
        result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.count).append(AltazoTypeToken.unscramble("")).append(this.countTotal)
                .append(AltazoTypeToken.unscramble("")).append(this.hasMoreResults).append(AltazoTypeToken.unscramble(""))
                .append(this.items).append(AltazoTypeToken.unscramble("")).append(this.limit)
                .append(AltazoTypeToken.unscramble("")).append(this.start).append(AltazoTypeToken.unscramble(""))
                .append(super.toString());
        return sb.toString();
    }
}
