/*
 * Holds one page of cell carrier search results along with paging figures, and supports both
 * Android Parcel transport and Java serialization. The parcel constructor and writeToParcel must
 * handle fields in the same order, with the superclass state first, because a Parcel is read back
 * by position. equals and hashCode cover the same seven fields plus the superclass result. Getters
 * pass stored values through helpers inherited from AltazoResponse, while setters store what they
 * are given unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This resource represents a search response object for cell carriers.
 */
public class CellCarrierSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * This creator generates storage on the calling class and constructs our parcelable class.
     * Important: this class is needed in order for the class to be parcelable.
     */
    public static final Creator<CellCarrierSearchResponse> CREATOR = new Creator<CellCarrierSearchResponse>() {

        // Hands the parcel to the protected parcel constructor, which reads the fields in the
        // order writeToParcel wrote them.
        @Override
        public CellCarrierSearchResponse createFromParcel(Parcel source) {
            return new CellCarrierSearchResponse(source);
        }

        // Only allocates a typed array of the requested size, with every slot null.
        @Override
        public CellCarrierSearchResponse[] newArray(int size) {
            return new CellCarrierSearchResponse[size];
        }
    };
    /**
     * The universal ID of the serializable object
     */
    private static final long serialVersionUID = -3637757080369934246L; //do not change!!
    /**
     * count is an Integer, unlike countTotal, limit and start, which are Long.
     */
    protected Integer count;
    @Since(3.03)
    protected Long countTotal;
    protected Boolean favorited;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list, so a default-constructed response holds no null list; setItems, the
     * copy constructor and the parcel constructor can replace it.
     */
    protected List<CellCarrierResponse> items = new ArrayList<CellCarrierResponse>();
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;

    /**
     * Constructor for our search object class.
     */
    public CellCarrierSearchResponse() {
        //default constructor.
    }

    /**
     * The copy constructor for our searchResponse.
     *
     * @param origin The object that we're copying.
     */
    public CellCarrierSearchResponse(CellCarrierSearchResponse origin) {
        // The inherited state is copied first, then each field by reference, so the copy and
        // origin share the same items list and a change to that list shows in both.
        super(origin);
        count = origin.count;
        countTotal = origin.countTotal;
        favorited = origin.favorited;
        hasMoreResults = origin.hasMoreResults;
        items = origin.items;
        limit = origin.limit;
        start = origin.start;
    }

    /**
     * The parcel constructor for our searchResponse.
     *
     * @param in The parcel source, containing our object that we're re-creating.
     */
    protected CellCarrierSearchResponse(Parcel in) {
        // The superclass reads its fields first, to match super.writeToParcel at the start of
        // writeToParcel; any other order would put values into the wrong fields.
        super(in);
        // readValue returns either the boxed value or null, mirroring writeValue, so null fields
        // survive the round trip.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        favorited = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Rebuilds each element with CellCarrierResponse.CREATOR, and must sit between
        // hasMoreResults and limit, as writeTypedList does.
        items = in.createTypedArrayList(CellCarrierResponse.CREATOR);
        limit = (Long) in.readValue(Long.class.getClassLoader());
        start = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(favorited);
        dest.writeValue(hasMoreResults);
        // writeTypedList writes the size and then each element without its class name, which is
        // why the reader must be given CellCarrierResponse.CREATOR.
        dest.writeTypedList(items);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using getClass instead of instanceof means a subclass instance never equals a plain
        // CellCarrierSearchResponse, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        CellCarrierSearchResponse that = (CellCarrierSearchResponse) obj;

        // Each check counts two nulls as equal and a null against a non-null as different.
        if (count != null ? !count.equals(that.count) : that.count != null) {
            return false;
        }
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) {
            return false;
        }
        if (favorited != null ? !favorited.equals(that.favorited) : that.favorited != null) {
            return false;
        }
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults)
                : that.hasMoreResults != null) {
            return false;
        }
        // List equality compares elements pairwise in order, so the same carriers in a different
        // order make two responses unequal.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) {
            return false;
        }
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @Override
    public String toString() {
        // Appends each field value in declaration order, each preceded by a label from
        // AltazoTypeToken.unscramble, and the superclass text last.
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(count);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(countTotal);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(favorited);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(hasMoreResults);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(items);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(limit);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(start);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal objects hash equal; each step multiplies by
        // 31 and adds the field hash, and a null field adds 0.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (favorited != null ? favorited.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        // Reads go through the inherited internalGetCount helper rather than the raw field, as do
        // getCountTotal, getLimit and getStart.
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<CellCarrierResponse> getItems() {
        // The list is read through internalGetList, not returned directly.
        return internalGetList(items);
    }

    public void setItems(List<CellCarrierResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return internalGetCount(limit);
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return internalGetCount(start);
    }

    public void setStart(Long start) {
        this.start = start;
    }

    /**
     * Reads through internalGetBoolean, the same helper isFavorited uses.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public Boolean isFavorited() {
        return internalGetBoolean(favorited);
    }

    public void setFavorited(Boolean favorited) {
        this.favorited = favorited;
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
