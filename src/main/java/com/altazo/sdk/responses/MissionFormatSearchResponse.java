/*
 * Carries one page of mission format search results on top of AltazoResponse. It holds the
 * MissionFormatResponse items, their count, a flag for further results, and countTotal, start and
 * limit for paging. writeToParcel writes the superclass state, then count, items, countTotal,
 * hasMoreResults, limit and start. The Parcel constructor reads them back in that order and
 * rebuilds the items through MissionFormatResponse.CREATOR. equals and hashCode use these six
 * fields plus the superclass result, and equals requires the same runtime class on both sides.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class MissionFormatSearchResponse extends AltazoResponse {
	private static final long serialVersionUID = -9072112689545033117L;

	protected Boolean hasMoreResults;
	protected Integer count;
	/**
	 * When a Gson instance is built with a version below 3.03, Gson leaves countTotal, start and
	 * limit out. A payload without these fields leaves them null.
	 */
	@Since(3.03)
	protected Long countTotal;
	@Since(3.03)
	protected Long start;
	@Since(3.03)
	protected Long limit;
	/**
	 * Starts empty, so a new instance has no null items until setItems or the Parcel constructor
	 * replaces it.
	 */
	protected List<MissionFormatResponse> items = new ArrayList<MissionFormatResponse>();
		
	public MissionFormatSearchResponse() {
		super();
	}
	
	/**
	 * Shallow copy: the items list instance is shared with the source, so changes to its contents
	 * show through both objects.
	 */
	public MissionFormatSearchResponse(MissionFormatSearchResponse in) {
		super(in);
		this.count = in.count;
		this.items = in.items;
		this.countTotal = in.countTotal;
		this.hasMoreResults = in.hasMoreResults;
		this.limit = in.limit;
		this.start = in.start;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state must come first, because the Parcel constructor calls super(in)
        // before reading count.
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        // Each element is written by MissionFormatResponse.writeToParcel, after a size prefix.
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeValue(limit);
        dest.writeValue(start);
    }
    
    @SuppressWarnings("unchecked")
	protected MissionFormatSearchResponse(Parcel in) {
    	super(in);
    	count = (Integer) in.readValue(Integer.class.getClassLoader());
    	// The elements are rebuilt by MissionFormatResponse.CREATOR, and a list written as null is
    	// read back as null.
    	items = in.createTypedArrayList(MissionFormatResponse.CREATOR);
    	countTotal = (Long) in.readValue(Long.class.getClassLoader());
		// The reads after the list land on the right bytes only if every element's writeToParcel
		// and Parcel constructor agree on field order.
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		limit = (Long) in.readValue(Long.class.getClassLoader());
		start = (Long) in.readValue(Long.class.getClassLoader());
    }	
    
    @Override
    public int describeContents() {
    	return 0;
	}
    
    public static final Parcelable.Creator<MissionFormatSearchResponse> CREATOR = new Parcelable.Creator<MissionFormatSearchResponse>() {
        @Override
        public MissionFormatSearchResponse createFromParcel(final Parcel in) {
            return new MissionFormatSearchResponse(in);
        }

        @Override
        public MissionFormatSearchResponse[] newArray(final int size) {
            return new MissionFormatSearchResponse[size];
        }
    };

	@Override
	public boolean equals(Object object) {
	    if (this == object) return true;
	    // getClass is compared instead of instanceof, so a subclass instance is never equal to
	    // this class, and null is rejected explicitly.
	    if (object == null || getClass() != object.getClass()) return false;
	    if (!super.equals(object)) return false;

	    MissionFormatSearchResponse that = (MissionFormatSearchResponse) object;

	    if (count != null ? !count.equals(that.count) : that.count != null) return false;
	    if (items != null ? !items.equals(that.items) : that.items != null)return false;
	    if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
	    if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)return false;
	    if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
	    return !(start != null ? !start.equals(that.start) : that.start != null);

	}
	
	@Override
	public String toString() {
		StringBuilder successBuilder = new StringBuilder();
		// Values appear in parcel order, each after a label from AltazoTypeToken.unscramble, and
		// the superclass text comes last.
		successBuilder.append(AltazoTypeToken.unscramble("")).append(count);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(items);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(countTotal);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(hasMoreResults);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(limit);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(start);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return successBuilder.toString();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Uses the same six fields as equals. With count 3 and the rest null, the result is
		// 887503681*h + 85887453, where h is the superclass hash, wrapping on int overflow.
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		return result;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		// The count is read through the inherited helper, and setCount stores its argument
		// unchanged, null included.
		return internalGetCount(this.count);
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @return the countTotal
	 */
	public Long getCountTotal() {
		// countTotal is a Long while count is an Integer, so Java overload resolution picks the
		// internalGetCount variant that matches the argument type.
		return internalGetCount(this.countTotal);
	}

	/**
	 * @param countTotal the countTotal to set
	 */
	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	/**
	 * @return the items
	 */
	public List<MissionFormatResponse> getItems() {
		// The list goes through the inherited list helper rather than being returned directly, so
		// callers should not assume they get the stored instance.
		return internalGetList(this.items);
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List<MissionFormatResponse> items) {
		this.items = items;
	}

	/**
	 * @return the limit
	 */
	public Long getLimit() {
		return internalGetCount(this.limit);
	}

	/**
	 * @param limit the limit to set
	 */
	public void setLimit(Long limit) {
		this.limit = limit;
	}

	/**
	 * @return the start
	 */
	public Long getStart() {
		return internalGetCount(this.start);
	}

	/**
	 * @param start the start to set
	 */
	public void setStart(Long start) {
		this.start = start;
	}
	
	/**
	 * @return the hasMoreResults
	 */
	public Boolean hasMoreResults() {
		// The flag goes through the inherited Boolean helper, and setHasMoreResults stores its
		// argument unchanged, null included.
		return internalGetBoolean(this.hasMoreResults);
	}

	/**
	 * @param hasMoreResults the hasMoreResults to set
	 */
	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	


}
