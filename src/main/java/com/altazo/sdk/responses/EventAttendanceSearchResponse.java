/*
 * Holds a page of event attendance records with paging data (count, total, limit, start,
 * more-results flag), attending and checked-in flags, a transaction id and a friend total, and
 * transfers it via Android parcels. The parcel constructor and writeToParcel share one fixed order
 * after the superclass portion. equals, hashCode and toString walk the same ten fields. Items
 * travel with writeList and readList, which tag each element with its class, instead of a typed
 * list. Getters pass each field through an inherited internalGet helper, and setters store values
 * unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class EventAttendanceSearchResponse extends AltazoResponse {

    private static final long serialVersionUID = 6198253998916210832L;

    /**
     * Runtime factory for rebuilding instances; it delegates to the protected parcel constructor.
     */
    public static final Parcelable.Creator<EventAttendanceSearchResponse> CREATOR = new Parcelable.Creator<EventAttendanceSearchResponse>() {
        @Override
        public EventAttendanceSearchResponse createFromParcel(Parcel in) {
            return new EventAttendanceSearchResponse(in);
        }

        @Override
        public EventAttendanceSearchResponse[] newArray(int size) {
            return new EventAttendanceSearchResponse[size];
        }
    };

    protected Integer count;
    @Since(3.03)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    /**
     * Starts empty so a default-constructed instance holds a non-null list.
     */
    protected List<EventAttendanceResponse> items = new ArrayList<>();
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;
    protected Boolean isAttending;
    protected Boolean isCheckedIn;
    protected Long transactionId;
    protected Long friendCountTotal;

    public EventAttendanceSearchResponse() {
        super();
    }

    /**
     * Reads in the order writeToParcel wrote: superclass data, then count through friendCountTotal
     * as listed there. Reordering either side shifts every later value.
     */
    protected EventAttendanceSearchResponse(Parcel in) {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList fills an existing list, so one is created first; a null list written by
        // writeList reads back as empty rather than null.
        this.items = new ArrayList<>();
        // The class loader lets each element's class and CREATOR be resolved while reading.
        in.readList(this.items, EventAttendanceResponse.class.getClassLoader());
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
        this.isAttending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCheckedIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.transactionId = (Long) in.readValue(Long.class.getClassLoader());
        this.friendCountTotal = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Shallow copy: the items list is the same object as in source.
     */
    public EventAttendanceSearchResponse(EventAttendanceSearchResponse source) {
        super(source);
        this.count = source.count;
        this.countTotal = source.countTotal;
        this.hasMoreResults = source.hasMoreResults;
        this.items = source.items;
        this.limit = source.limit;
        this.start = source.start;
        this.isAttending = source.isAttending;
        this.isCheckedIn = source.isCheckedIn;
        this.transactionId = source.transactionId;
        this.friendCountTotal = source.friendCountTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(count);
        out.writeValue(countTotal);
        out.writeValue(hasMoreResults);
        // writeList tags each element with its class, which readList above relies on to rebuild
        // the elements.
        out.writeList(items);
        out.writeValue(limit);
        out.writeValue(start);
        out.writeValue(isAttending);
        out.writeValue(isCheckedIn);
        out.writeValue(transactionId);
        out.writeValue(friendCountTotal);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so subclass instances never compare equal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        EventAttendanceSearchResponse that = (EventAttendanceSearchResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        if (isAttending != null ? !isAttending.equals(that.isAttending) : that.isAttending != null)
            return false;
        if (isCheckedIn != null ? !isCheckedIn.equals(that.isCheckedIn) : that.isCheckedIn != null)
            return false;
        if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null)
            return false;
        return friendCountTotal != null ? friendCountTotal.equals(that.friendCountTotal) : that.friendCountTotal == null;
    }

    /**
     * Interleaves AltazoTypeToken.unscramble strings with the ten field values and ends with the
     * superclass text; nulls print as null.
     */
    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                count +
                AltazoTypeToken.unscramble("") +
                countTotal +
                AltazoTypeToken.unscramble("") +
                hasMoreResults +
                AltazoTypeToken.unscramble("") +
                items +
                AltazoTypeToken.unscramble("") +
                limit +
                AltazoTypeToken.unscramble("") +
                start +
                AltazoTypeToken.unscramble("") +
                isAttending +
                AltazoTypeToken.unscramble("") +
                isCheckedIn +
                AltazoTypeToken.unscramble("") +
                transactionId +
                AltazoTypeToken.unscramble("") +
                friendCountTotal +
                AltazoTypeToken.unscramble("") +
                super.toString();
    }

    /**
     * Folds the same ten fields equals uses; e.g. superclass hash 0, every field null except
     * friendCountTotal 7: result stays 0 through each step and the last gives 31*0+7 = 7.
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
        result = 31 * result + (isAttending != null ? isAttending.hashCode() : 0);
        result = 31 * result + (isCheckedIn != null ? isCheckedIn.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        result = 31 * result + (friendCountTotal != null ? friendCountTotal.hashCode() : 0);
        return result;
    }

    /**
     * Count-like getters (count, totals, limit, start) all go through internalGetCount.
     */
    public Integer getCount() {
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

    public Long getFriendCountTotal() {
        return internalGetCount(friendCountTotal);
    }

    public void setFriendCountTotal(Long friendCountTotal) {
        this.friendCountTotal = friendCountTotal;
    }

    /**
     * List getter goes through internalGetList instead of returning the field directly.
     */
    public List<EventAttendanceResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<EventAttendanceResponse> items) {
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
     * The only getter here that uses internalGetId rather than a count, list or boolean helper.
     */
    public Long getTransactionId() {
        return internalGetId(transactionId);
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Boolean getters use has/is names, while their setters are setHasMoreResults, setAttending
     * and setCheckedIn.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public Boolean isAttending() {
        return internalGetBoolean(isAttending);
    }

    public Boolean isCheckedIn() {
        return internalGetBoolean(isCheckedIn);
    }

    public void setAttending(Boolean attending) {
        this.isAttending = attending;
    }

    public void setCheckedIn(Boolean checkedIn) {
        this.isCheckedIn = checkedIn;
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
