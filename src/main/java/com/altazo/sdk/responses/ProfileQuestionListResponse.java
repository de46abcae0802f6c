/*
 * Holds one page of profile questions plus paging and ticket values, on top of the AltazoResponse
 * state. Instances come from the no-argument constructor plus setters, from a shallow copy, or
 * from an Android Parcel. writeToParcel and the Parcel constructor must keep the same field order
 * after the superclass part. Getters read through inherited internalGet helpers, and setters store
 * values unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileQuestionListResponse extends AltazoResponse implements Serializable, Parcelable {
	
	private static final long serialVersionUID = 6999099004013340387L;
	
	protected Boolean hasMoreItems;
	
	protected Boolean hasReceivedTickets;
	
	protected Integer count;
	
	protected Integer maxTickets;
	
	protected List<ProfileQuestionResponse> items;
	
	/**
	 * Starts with an empty, non-null items list; the copy and Parcel constructors instead take the
	 * source's list, which may be null.
	 */
	public ProfileQuestionListResponse() {
		this.items = new ArrayList<ProfileQuestionResponse>();
	}
	
	/**
	 * Shares the items list by reference with the source, so adding to one instance's list changes
	 * the other's.
	 */
	public ProfileQuestionListResponse(final ProfileQuestionListResponse another) {
		super(another);
		this.hasMoreItems = another.hasMoreItems;
		this.hasReceivedTickets = another.hasReceivedTickets;
		this.count = another.count;
		this.maxTickets = another.maxTickets;
		this.items = another.items;
	}
	
	/**
	 * Reads in the same order that writeToParcel writes: the superclass part, then hasMoreItems,
	 * hasReceivedTickets, count, maxTickets and items. Each boxed value comes back as null if null
	 * was written.
	 */
	protected ProfileQuestionListResponse(final Parcel in) {
		super(in);
		this.hasMoreItems = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.hasReceivedTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.maxTickets = (Integer) in.readValue(Integer.class.getClassLoader());
		// Yields null when a null list was written, since writeTypedList records null as -1.
		this.items = in.createTypedArrayList(ProfileQuestionResponse.CREATOR);
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(this.hasMoreItems);
		dest.writeValue(this.hasReceivedTickets);
		dest.writeValue(this.count);
		dest.writeValue(this.maxTickets);
		dest.writeTypedList(items);
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof accepts subclasses here, unlike the getClass test in
		// ProfileInfoResponse.equals.
		if (!(o instanceof ProfileQuestionListResponse)) return false;
		if (!super.equals(o)) return false;
		
		ProfileQuestionListResponse response = (ProfileQuestionListResponse) o;
		
		if (this.count != null ? !this.count.equals(response.count) : response.count != null) return false;
		if (this.hasMoreItems != null ? !this.hasMoreItems.equals(response.hasMoreItems) : response.hasMoreItems != null)
			return false;
		if (this.hasReceivedTickets != null ? !this.hasReceivedTickets.equals(response.hasReceivedTickets) : response.hasReceivedTickets != null)
			return false;
		// List.equals compares position by position, so the same questions in a different order
		// make two responses unequal.
		if (this.items != null ? !this.items.equals(response.items) : response.items != null) return false;
		return !(this.maxTickets != null ? !this.maxTickets.equals(response.maxTickets) : response.maxTickets != null);
	}
	
	@Override
	public int hashCode() {
		// Folds in the five fields that equals compares, with each null field contributing 0.
		int result = super.hashCode();
		result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
		result = 31 * result + (this.hasMoreItems != null ? this.hasMoreItems.hashCode() : 0);
		result = 31 * result + (this.hasReceivedTickets != null ? this.hasReceivedTickets.hashCode() : 0);
		result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
		result = 31 * result + (this.maxTickets != null ? this.maxTickets.hashCode() : 0);
		
		return result;
	}
	
	@Override
	public String toString() {
		// Null fields print as "null", and the superclass text is appended last.
		return AltazoTypeToken.unscramble("")
			   + hasMoreItems
			   + AltazoTypeToken.unscramble("") + hasReceivedTickets
			   + AltazoTypeToken.unscramble("") + count
			   + AltazoTypeToken.unscramble("") + maxTickets
			   + AltazoTypeToken.unscramble("") + items + AltazoTypeToken.unscramble("") + super.toString();
	}
	
	/**
	 * count goes through internalGetCount, while maxTickets goes through internalGetInteger.
	 */
	public Integer getCount() {
		return this.internalGetCount(this.count);
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public List<ProfileQuestionResponse> getItems() {
		return this.internalGetList(this.items);
	}
	
	public void setItems(List<ProfileQuestionResponse> items) {
		this.items = items;
	}
	
	public Integer getMaxTickets() {
		return this.internalGetInteger(this.maxTickets);
	}
	
	public void setMaxTickets(Integer maxTickets) {
		this.maxTickets = maxTickets;
	}
	
	public Boolean hasMoreItems() {
		return this.internalGetBoolean(this.hasMoreItems);
	}
	
	/**
	 * Unlike hasMoreItems, passes Boolean.TRUE as a second argument to internalGetBoolean.
	 */
	public Boolean hasReceivedTickets() {
		return this.internalGetBoolean(this.hasReceivedTickets, Boolean.TRUE);
	}
	
	public void setHasMoreItems(Boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}
	
	public void setHasReceivedTickets(Boolean hasReceivedTickets) {
		this.hasReceivedTickets = hasReceivedTickets;
	}
	
	/**
	 * Android's Parcel code finds this field by the name CREATOR; createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<ProfileQuestionListResponse> CREATOR = new Parcelable.Creator<ProfileQuestionListResponse>() {
		public ProfileQuestionListResponse createFromParcel(final Parcel source) {
			return new ProfileQuestionListResponse(source);
		}
		
		public ProfileQuestionListResponse[] newArray(final int size) {
			return new ProfileQuestionListResponse[size];
		}
	};
}
