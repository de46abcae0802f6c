/*
 * Holds one page of permission search results, a list of UserPermissionsResponse items with paging
 * fields for more results, count, total count, limit and start. writeToParcel writes the
 * superclass part and then the fields in declaration order, writing each item through
 * UserPermissionsResponse's own writeToParcel. The parcel constructor reads them back in the same
 * order and rebuilds each item with that class's CREATOR. Getters go through helpers inherited
 * from AltazoResponse, and setters store their arguments unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPermissionsSearchResponse extends AltazoResponse implements Serializable,Parcelable {

	protected Boolean hasMoreResults;
	protected Integer count;
	/**
	 * Starts as an empty ArrayList, but setItems, the copy constructor and the parcel constructor
	 * all replace it, and setItems(null) leaves it null.
	 */
	protected List<UserPermissionsResponse> items= new ArrayList<>();
	/**
	 * When Gson is built with setVersion below 3.03, these three paging fields are skipped when
	 * reading and writing JSON.
	 */
	@Since(3.03)
	protected Long countTotal;
	@Since(3.03)
	protected Long limit;
	@Since(3.03)
	protected Long start;

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -8667117573554531973L;

	public UserPermissionsSearchResponse() {

	}

	protected UserPermissionsSearchResponse(Parcel in) {
		super(in);
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		// createTypedArrayList builds each element with UserPermissionsResponse.CREATOR, and a
		// null list, which writeTypedList marks with length -1, comes back null instead of empty.
		items = in.createTypedArrayList(UserPermissionsResponse.CREATOR);
		countTotal = (Long) in.readValue(Long.class.getClassLoader());
		limit = (Long) in.readValue(Long.class.getClassLoader());
		start = (Long) in.readValue(Long.class.getClassLoader());
	}

	public static final Parcelable.Creator<UserPermissionsSearchResponse> CREATOR = new Parcelable.Creator<UserPermissionsSearchResponse>() {
		@Override
		public UserPermissionsSearchResponse createFromParcel(Parcel in) {
			return new UserPermissionsSearchResponse(in);
		}

		@Override
		public UserPermissionsSearchResponse[] newArray(int size) {
			return new UserPermissionsSearchResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of the writes below must match the reads in the parcel constructor, which
		// starts with super(in).
		super.writeToParcel(dest, flags);
		dest.writeValue(hasMoreResults);
		dest.writeValue(count);
		dest.writeTypedList(items);
		dest.writeValue(countTotal);
		dest.writeValue(limit);
		dest.writeValue(start);
	}

	public UserPermissionsSearchResponse(UserPermissionsSearchResponse copy){
		super(copy);
		this.hasMoreResults= copy.hasMoreResults;
		this.count= copy.count;
		// The items list is shared rather than copied, so adding or removing items through either
		// object changes both.
		this.items= copy.items;
		this.countTotal= copy.countTotal;
		this.limit= copy.limit;
		this.start= copy.start;
	}

	@Override
	  public boolean equals(Object o){
	    if (this == o) return true;
	    // This uses instanceof where UserPermissionsResponse uses getClass, so an instance of a
	    // subclass can pass this check.
	    if (!(o instanceof UserPermissionsSearchResponse)) return false;
	    if (!super.equals(o)) return false;

		UserPermissionsSearchResponse that= (UserPermissionsSearchResponse) o;

		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		// List.equals compares the items pairwise in order with UserPermissionsResponse.equals, so
		// the same items in a different order are unequal.
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null) return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
		return start != null ? start.equals(that.start) : that.start == null;

	}

	@Override
	  public int hashCode(){
	    // With a superclass hash h and every field null, the result is h·31^6; the items term
	    // comes from List.hashCode over each element's hash.
	    int result = super.hashCode();
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (countTotal != null ? countTotal.hashCode(): 0);
		result = 31 * result + (limit != null ? limit.hashCode(): 0);
		result = 31 * result + (start != null ? start.hashCode(): 0);
	    return result;
	  }

	@Override
	  public String toString(){
	    // The items print through List.toString, which calls each element's own toString.
	    return AltazoTypeToken.unscramble("") +
			hasMoreResults + AltazoTypeToken.unscramble("") +
			count + AltazoTypeToken.unscramble("") +
			items + AltazoTypeToken.unscramble("") +
			countTotal + AltazoTypeToken.unscramble("") +
			limit + AltazoTypeToken.unscramble("") +
			start + AltazoTypeToken.unscramble("") +
			super.toString();
	  }

	public Integer getCount() {
		// internalGetCount serves both this Integer count and the Long paging fields below.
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
	public List<UserPermissionsResponse> getItems() {
		// The list goes through the inherited internalGetList instead of returning the field
		// directly.
		return internalGetList(items);
	}
  
	public void setItems(List<UserPermissionsResponse> items) {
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

	public Boolean hasMoreResults() {
		return internalGetBoolean(hasMoreResults);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}
}
