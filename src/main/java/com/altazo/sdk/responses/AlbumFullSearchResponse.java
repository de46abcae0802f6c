/*
 * Holds one page of full album search results with its paging data: a page count, a total count, a
 * more-results flag, limit, start offset, first and last album ids and a pagination identifier.
 * Instances are built empty, copied from another instance, or rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in one shared order, after the
 * superclass data. Equality and hash codes cover every field plus superclass state, and each
 * getter hands its field, wrapped in a fresh AtomicReference, to an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoTypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumFullSearchResponse extends AltazoResponse implements Parcelable {

    private static final long serialVersionUID = -4809171958843775205L;

    protected Integer count;

    /**
     * Gson's Since annotation leaves this field out when the Gson instance is set to a version
     * below 3.03; with no version set the field is handled as usual.
     */
    @Since(3.03)
    protected Long countTotal;

    protected Boolean hasMoreResults;

    /**
     * Starts as an empty ArrayList, so a default-built instance has a list rather than null;
     * setItems or the Parcel constructor can still leave it null.
     */
    protected List<AlbumFullResponse> items = new ArrayList<>();

    @Since(3.03)
    protected Long limit;

    @Since(3.03)
    protected Long start;

    protected Long firstAlbumId;

    protected Long lastAlbumId;

    protected String paginationIdentifier;

    public AlbumFullSearchResponse() {}

    /**
     * Shallow copy: items is the same list object as in copy, so adding or removing albums through
     * one instance shows in the other.
     */
    public AlbumFullSearchResponse(final AlbumFullSearchResponse copy) {
        super(copy);
        this.count = copy.count;
        this.countTotal = copy.countTotal;
        this.hasMoreResults = copy.hasMoreResults;
        this.items = copy.items;
        this.limit = copy.limit;
        this.start = copy.start;
        this.firstAlbumId = copy.firstAlbumId;
        this.lastAlbumId = copy.lastAlbumId;
        this.paginationIdentifier = copy.paginationIdentifier;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) has consumed
     * the superclass part; reordering either side shifts every later read onto the wrong value.
     * readValue gives back the boxed value or null, so absent numbers and flags return as null.
     */
    protected AlbumFullSearchResponse(final Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Returns null when writeToParcel was given a null list, so items can be null after
        // unparcelling even though the field starts as an empty list.
        this.items = in.createTypedArrayList(AlbumFullResponse.CREATOR);
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
        this.firstAlbumId = (Long) in.readValue(Long.class.getClassLoader());
        this.lastAlbumId = (Long) in.readValue(Long.class.getClassLoader());
        this.paginationIdentifier = in.readString();
    }

    /**
     * Android looks up this public static field to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<AlbumFullSearchResponse> CREATOR = new Creator<AlbumFullSearchResponse>() {
        @Override
        public AlbumFullSearchResponse createFromParcel(final Parcel in) {
            return new AlbumFullSearchResponse(in);
        }

        @Override
        public AlbumFullSearchResponse[] newArray(final int size) {
            return new AlbumFullSearchResponse[size];
        }
    };

    /**
     * Joins each field's value in declaration order with text pieces returned by
     * AltazoTypeToken.unscramble, then appends the superclass text; a null field prints as "null".
     */
    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("")
               + count
               + AltazoTypeToken.unscramble("")
               + countTotal
               + AltazoTypeToken.unscramble("")
               + hasMoreResults
               + AltazoTypeToken.unscramble("")
               + items
               + AltazoTypeToken.unscramble("")
               + limit
               + AltazoTypeToken.unscramble("")
               + start
               + AltazoTypeToken.unscramble("")
               + firstAlbumId
               + AltazoTypeToken.unscramble("")
               + lastAlbumId
               + AltazoTypeToken.unscramble("")
               + paginationIdentifier
               + '\''
               + AltazoTypeToken.unscramble("")
               + super.toString();
    }

    /**
     * Equal only when both have the exact same runtime class, the superclass check passes and
     * every field matches, with two nulls counting as a match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final AlbumFullSearchResponse that = (AlbumFullSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        if (firstAlbumId != null ? !firstAlbumId.equals(that.firstAlbumId) : that.firstAlbumId != null)
            return false;
        if (lastAlbumId != null ? !lastAlbumId.equals(that.lastAlbumId) : that.lastAlbumId != null)
            return false;
        return paginationIdentifier != null ?
                paginationIdentifier.equals(that.paginationIdentifier) :
                that.paginationIdentifier == null;

    }

    /**
     * Mixes the same fields that equals compares, so equal instances hash alike; each step is 31 *
     * result plus the field's hash, or 0 for null. With a superclass hash of 1 and a count of 2,
     * the first step gives 31 * 1 + 2 = 33.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (firstAlbumId != null ? firstAlbumId.hashCode() : 0);
        result = 31 * result + (lastAlbumId != null ? lastAlbumId.hashCode() : 0);
        result = 31 * result + (paginationIdentifier != null ? paginationIdentifier.hashCode() : 0);
        return result;
    }

    /**
     * The AtomicReference is created for this call only, so nothing the helper stores into it
     * reaches the count field.
     */
    public Integer getCount() {
        return internalGetCountInt(new AtomicReference<>(count));
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCountLong(new AtomicReference<>(countTotal));
    }

    public void setCountTotal(final Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<AlbumFullResponse> getItems() {
        return internalGetList(new AtomicReference<>(items));
    }

    public void setItems(final List<AlbumFullResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return internalGetCountLong(new AtomicReference<>(limit));
    }

    public void setLimit(final Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return internalGetCountLong(new AtomicReference<>(start));
    }

    public void setStart(final Long start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(new AtomicReference<>(hasMoreResults));
    }

    public void setHasMoreResults(final Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Both album-id getters go through internalGetId, not the count helpers used for count, limit
     * and start.
     */
    public Long getFirstAlbumId() {
        return internalGetId(new AtomicReference<>(firstAlbumId));
    }

    public void setFirstAlbumId(final Long firstAlbumId) {
        this.firstAlbumId = firstAlbumId;
    }

    public Long getLastAlbumId() {
        return internalGetId(new AtomicReference<>(lastAlbumId));
    }

    public void setLastAlbumId(final Long lastAlbumId) {
        this.lastAlbumId = lastAlbumId;
    }

    public String getPaginationIdentifier() {
        return internalGetString(new AtomicReference<>(paginationIdentifier));
    }

    public void setPaginationIdentifier(final String paginationIdentifier) {
        this.paginationIdentifier = paginationIdentifier;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass first, then each field in the order the Parcel constructor reads them.
     * writeValue tags each value with its type, so null is written and read back as null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, and writes each album through that album's own writeToParcel.
        dest.writeTypedList(items);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeValue(firstAlbumId);
        dest.writeValue(lastAlbumId);
        dest.writeString(paginationIdentifier);
    }
}
