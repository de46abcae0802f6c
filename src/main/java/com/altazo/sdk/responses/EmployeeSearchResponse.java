/*
 * Holds one page of employee search results (the items plus count, total, limit, start and a
 * more-results flag) on top of AltazoResponse state, and carries it through Android parcels. The
 * superclass writes and reads its part first, then the six fields follow in one fixed order that
 * the parcel constructor and writeToParcel must keep identical. equals and hashCode cover the same
 * six fields plus superclass state. Getters return what an inherited internalGet helper makes of
 * each raw field, while setters store values unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;

import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSearchResponse extends AltazoResponse{

	private static final long serialVersionUID = -7813481267035748570L;

	protected Integer count;
	@Since(3.03)
	protected Long countTotal;
	protected Boolean hasMoreResults;
	/**
	 * Starts as an empty list so a default-constructed instance never holds a null list here; the
	 * parcel constructor and setItems replace it.
	 */
	protected List<EmployeeResponse> items = new ArrayList<EmployeeResponse>();
	@Since(3.03)
	protected Long limit;
	@Since(3.03)
	protected Long start;
	

	public EmployeeSearchResponse() {
		super();
	};

	/**
	 * Reads in exactly the order writeToParcel wrote: superclass data, count, countTotal,
	 * hasMoreResults, items, limit, start. readValue returns null where writeValue stored null.
	 */
	protected EmployeeSearchResponse(Parcel in) {
		super(in);
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Pairs with writeTypedList and rebuilds each element through EmployeeResponse.CREATOR.
		this.items = in.createTypedArrayList(EmployeeResponse.CREATOR);
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.start = (Long) in.readValue(Long.class.getClassLoader());
	}
	
	/**
	 * Shallow copy: the items list reference is shared with source, so changes to one list show in
	 * the other.
	 */
	public EmployeeSearchResponse(EmployeeSearchResponse source) {
		super(source);
		this.count = source.count;
		this.countTotal = source.countTotal;
		this.hasMoreResults = source.hasMoreResults;
		this.items = source.items;;
		this.limit = source.limit;
		this.start = source.start;
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A field added here must be read at the same position in the parcel constructor, or every
	 * later field is read from the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeValue(count);  
		out.writeValue(countTotal);
		out.writeValue(hasMoreResults);
		out.writeTypedList(items);
		out.writeValue(limit);  
		out.writeValue(start);
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Exact class match rather than instanceof, so a subclass instance never equals an
		// instance of this class.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		EmployeeSearchResponse that = (EmployeeSearchResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null)
			return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
			return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null)
			return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null)
			return false;
		return start != null ? start.equals(that.start) : that.start == null;
	}

	/**
	 * Interleaves strings from AltazoTypeToken.unscramble with the field values and ends with the
	 * superclass text; null fields print as null.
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
				super.toString();
	}

	/**
	 * 31-multiplier fold over the fields equals compares, seeded with the superclass hash, with 0
	 * for null; e.g. superclass hash 1 and count 5 give 31*1+5 = 36, then a null countTotal gives
	 * 36*31 = 1116.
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
		return result;
	}

	/**
	 * Getters hand the raw field to an inherited internalGet helper rather than returning it
	 * directly; setters store the argument as given, null included.
	 */
	public Integer getCount() {return internalGetCount(count);}
	public void setCount(Integer count) {this.count = count;}

	public Long getCountTotal() {return internalGetCount(countTotal);}
	public void setCountTotal(Long countTotal) {this.countTotal = countTotal;}

	public List<EmployeeResponse> getItems() {return internalGetList(items);}
	public void setItems(List<EmployeeResponse> items) {this.items = items;}

	public Long getLimit() {return internalGetCount(limit);}
	public void setLimit(Long limit) {this.limit = limit;}

	public Long getStart() {return internalGetCount(start);}
	public void setStart(Long start) {this.start = start;}

	public Boolean hasMoreResults() {return internalGetBoolean(hasMoreResults);}
	public void setHasMoreResults(Boolean hasMoreResults) {this.hasMoreResults = hasMoreResults;}

	/**
	 * Factory the Android runtime calls to rebuild instances from a parcel; it delegates to the
	 * protected parcel constructor.
	 */
	public static final Creator<EmployeeSearchResponse> CREATOR = new Creator<EmployeeSearchResponse>() {
		@Override
		public EmployeeSearchResponse createFromParcel(Parcel in) {
			return new EmployeeSearchResponse(in);
		}

		@Override
		public EmployeeSearchResponse[] newArray(int size) {
			return new EmployeeSearchResponse[size];
		}
	};
}
