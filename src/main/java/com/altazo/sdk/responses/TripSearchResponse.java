/*
 * Holds one page of Trip search results with paging figures: count, countTotal, start, limit and a
 * hasMoreResults flag. It adds these fields to the AltazoResponse data in parcelling, equality,
 * hashing and the string form, always calling the superclass first. Three fields carry Gson
 * @Since(3.03), so a Gson instance set to an older version skips them during JSON conversion. The
 * Parcel constructor reads fields in the same order writeToParcel writes them, with the trip list
 * in the middle.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.Trip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripSearchResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -3637757080369934246L;

	protected Integer count;
	/**
	 * Gson includes this field only when no version is set or the configured version is at least
	 * 3.03; the same holds for limit and start.
	 */
	@Since(3.03)
	protected Long countTotal;
	protected Boolean hasMoreResults;
	/**
	 * Starts as an empty list, so a new instance holds no trips until setItems or parcel reading
	 * replaces it.
	 */
	protected List<Trip> items = new ArrayList<Trip>();
	@Since(3.03)
	protected Long limit;
	@Since(3.03)
	protected Long start;

	public TripSearchResponse() {
		super();

	}

	public TripSearchResponse(TripSearchResponse modelObj) {
		super(modelObj);

		this.count = modelObj.count;
		this.countTotal = modelObj.countTotal;
		this.hasMoreResults = modelObj.hasMoreResults;
		// Only the list reference is copied, so this object and modelObj share one list, and
		// adding or removing trips through either shows in both.
		this.items = modelObj.items;
		this.limit = modelObj.limit;
		this.start = modelObj.start;

	}

	protected TripSearchResponse(Parcel in) {
		super(in);

		this.count = (Integer)in.readValue(Integer.class.getClassLoader());
		this.countTotal = (Long)in.readValue(Long.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Pairs with writeTypedList in writeToParcel and builds each Trip through Trip.CREATOR; a
		// list written as null comes back as null.
		this.items = in.createTypedArrayList(Trip.CREATOR);
		this.limit = (Long)in.readValue(Long.class.getClassLoader());
		this.start = (Long)in.readValue(Long.class.getClassLoader());

	}

	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeValue(this.count);
		dest.writeValue(this.countTotal);
		dest.writeValue(this.hasMoreResults);
		// Writes the list size followed by each Trip's own parcel data, which the Parcel
		// constructor reads back with createTypedArrayList.
		dest.writeTypedList(this.items);
		dest.writeValue(this.limit);
		dest.writeValue(this.start);

	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (this.count != null ? this.count.hashCode() :0);
		result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() :0);
		result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() :0);
		// List.hashCode depends on both the elements and their order, so the same trips in a
		// different order usually give a different hash.
		result = 31 * result + (this.items != null ? this.items.hashCode() :0);
		result = 31 * result + (this.limit != null ? this.limit.hashCode() :0);
		result = 31 * result + (this.start != null ? this.start.hashCode() :0);
		return result;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		TripSearchResponse that = (TripSearchResponse) obj;

		// items equality is element by element in order, which relies on Trip.equals.
		return  (this.count != null ? this.count.equals(that.count) :that.count == null) &&
				(this.countTotal != null ? this.countTotal.equals(that.countTotal) :that.countTotal == null) &&
				(this.hasMoreResults != null ? this.hasMoreResults.equals(that.hasMoreResults) :that.hasMoreResults == null) &&
				(this.items != null ? this.items.equals(that.items) :that.items == null) &&
				(this.limit != null ? this.limit.equals(that.limit) :that.limit == null) &&
				(this.start != null ? this.start.equals(that.start) :that.start == null);

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return AltazoTypeToken.unscramble("") + this.count +
		AltazoTypeToken.unscramble("") + this.countTotal +
		AltazoTypeToken.unscramble("") + this.hasMoreResults +
		AltazoTypeToken.unscramble("") + this.items +
		AltazoTypeToken.unscramble("") + this.limit +
		AltazoTypeToken.unscramble("") + this.start +
		AltazoTypeToken.unscramble("") + super.toString();

	}

	public Integer getCount() {
		// The same internalGetCount helper serves the Integer count here and the Long countTotal,
		// limit and start below.
		return internalGetCount(this.count);
	}
	public void setCount(Integer count) {
		this.count = count;
	}

	public Long getCountTotal() {
		return internalGetCount(this.countTotal);
	}
	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	public List<Trip> getItems() {
		return internalGetList(this.items);
	}
	public void setItems(List<Trip> items) {
		this.items = items;
	}

	public Long getLimit() {
		return internalGetCount(this.limit);
	}
	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public Long getStart() {
		return internalGetCount(this.start);
	}
	public void setStart(Long start) {
		this.start = start;
	}

	/**
	 * This getter is named hasMoreResults rather than getHasMoreResults, so bean-style tooling
	 * that looks for get or is prefixes may not treat it as a property getter.
	 */
	public Boolean hasMoreResults() {
		return internalGetBoolean( this.hasMoreResults);
	}
	public void setHasMoreResults(Boolean hasMoreResults){
		this.hasMoreResults = hasMoreResults;
	}

	/**
	 * Creator is written without the Parcelable prefix because the class implements Parcelable and
	 * inherits its nested type names; createFromParcel uses the protected Parcel constructor.
	 */
	public static final Creator<TripSearchResponse> CREATOR = new Creator<TripSearchResponse>() {
		@Override
		public TripSearchResponse createFromParcel(Parcel in) {
			return new TripSearchResponse(in);
		}

		@Override
		public TripSearchResponse[] newArray(int size) {
			return new TripSearchResponse[size];
		}
	};
}
