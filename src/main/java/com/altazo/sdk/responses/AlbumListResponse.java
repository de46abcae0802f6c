/*
 * Holds a list of albums with a more-results flag, an item count and a total count. It can be
 * copied, written to an Android Parcel and rebuilt from one, with the fields in a fixed order
 * after the superclass data. Unlike the search responses, equality accepts any AlbumListResponse
 * instance, including subclasses, and compares the four fields plus superclass state. Getters pass
 * each field in a fresh AtomicReference to an inherited internalGet helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -4465519161788505030L;

    protected Boolean hasMoreResults;

    protected Integer itemCount;

    protected List<AlbumResponse> listResponse = new ArrayList<>();

    /**
     * Gson skips this field when it is configured with a version below 3.04.
     */
    @Since(3.04)
    protected Long countTotal;

    public AlbumListResponse() {}

    /**
     * The list is shared with copy, not duplicated, so changes to its contents appear in both
     * instances.
     */
    public AlbumListResponse(final AlbumListResponse copy) {
        super(copy);
        this.hasMoreResults = copy.hasMoreResults;
        this.itemCount = copy.itemCount;
        this.listResponse = copy.listResponse;
        this.countTotal = copy.countTotal;
    }

    /**
     * Must read in the order writeToParcel writes: superclass, hasMoreResults, itemCount,
     * listResponse, countTotal. A mismatch assigns every later field the wrong value.
     */
    protected AlbumListResponse(final Parcel in) {
        super(in);
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Yields null when a null list was written, despite the field's empty-list default.
        this.listResponse = in.createTypedArrayList(AlbumResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<AlbumListResponse> CREATOR = new Creator<AlbumListResponse>() {
        @Override
        public AlbumListResponse createFromParcel(final Parcel in) {
            return new AlbumListResponse(in);
        }

        @Override
        public AlbumListResponse[] newArray(final int size) {
            return new AlbumListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps nulls for the boxed fields, and writeTypedList writes a null list as a
     * marker that createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(hasMoreResults);
        dest.writeValue(itemCount);
        dest.writeTypedList(listResponse);
        dest.writeValue(countTotal);
    }

    /**
     * The instanceof test, rather than a class comparison, lets a subclass instance count as equal
     * when these fields and the superclass state match; a null argument fails the test and returns
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AlbumListResponse)) return false;
        if (!super.equals(o)) return false;

        final AlbumListResponse that = (AlbumListResponse) o;

        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (itemCount != null ? !itemCount.equals(that.itemCount) : that.itemCount != null)
            return false;
        return listResponse != null ? listResponse.equals(that.listResponse) : that.listResponse == null;

    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("")
               + hasMoreResults
               + AltazoTypeToken.unscramble("")
               + itemCount
               + AltazoTypeToken.unscramble("")
               + listResponse
               + AltazoTypeToken.unscramble("")
               + countTotal
               + AltazoTypeToken.unscramble("")
               + super.toString();
    }

    /**
     * Hashes the same four fields that equals compares, using 0 for null, so equal instances hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (itemCount != null ? itemCount.hashCode() : 0);
        result = 31 * result + (listResponse != null ? listResponse.hashCode() : 0);
        return result;
    }

    public Long getCountTotal() {
        return internalGetCountLong(new AtomicReference<>(countTotal));
    }

    public void setCountTotal(final Long countTotal) {
        this.countTotal = countTotal;
    }

    /**
     * itemCount goes through the Integer count helper, while countTotal uses the Long one.
     */
    public Integer getItemCount() {
        return internalGetCountInt(new AtomicReference<>(itemCount));
    }

    public void setItemCount(final Integer itemCount) {
        this.itemCount = itemCount;
    }

    public List<AlbumResponse> getListResponse() {
        return internalGetList(new AtomicReference<>(listResponse));
    }

    public void setListResponse(final List<AlbumResponse> listResponse) {
        this.listResponse = listResponse;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(new AtomicReference<>(hasMoreResults));
    }

    public void setHasMoreResults(final Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
