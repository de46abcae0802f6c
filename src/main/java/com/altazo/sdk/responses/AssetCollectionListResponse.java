/*
 * Holds a list of AssetCollectionResponse items with a count and a more-results flag, on top of
 * the state kept by AltazoResponse. Getters pass each field to an inherited internalGet helper.
 * The Parcel constructor reads superclass state, then hasMoreResults, count and items, in the same
 * order writeToParcel writes them. equals, hashCode and toString cover those same three fields
 * plus the superclass.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetCollectionListResponse extends AltazoResponse implements
		Serializable, Parcelable {

	private static final long serialVersionUID = -2545468293970750155L;

	/**
	 * Starts empty, but setItems or a Parcel carrying a null list can make it null, which is why
	 * equals and hashCode check it for null.
	 */
	protected List<AssetCollectionResponse> items = new ArrayList<AssetCollectionResponse>();
	protected Boolean hasMoreResults;
	protected Integer count;

	public AssetCollectionListResponse() {
		super();
	}

	//  ---------------- GETTER/SETTER

	public Integer getCount() {
		return this.internalGetCount(this.count);
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<AssetCollectionResponse> getItems() {
		return this.internalGetList(this.items);
	}

	public void setItems(List<AssetCollectionResponse> items) {
		this.items = items;
	}

	public Boolean hasMoreResults() {
		// This is the only Boolean getter in these responses that passes an explicit false as the
		// second argument to internalGetBoolean.
		return this.internalGetBoolean(this.hasMoreResults, false);
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}


	//  Parcelling

	public static final Parcelable.Creator<AssetCollectionListResponse> CREATOR = new Creator<AssetCollectionListResponse>() {
		@Override
		public AssetCollectionListResponse createFromParcel(Parcel in) {
			return new AssetCollectionListResponse(in);
		}

		@Override
		public AssetCollectionListResponse[] newArray(int size) {
			return new AssetCollectionListResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeValue(this.hasMoreResults);
		dest.writeValue(this.count);
		dest.writeTypedList(this.items);
	}

	protected AssetCollectionListResponse(Parcel in) {
		super(in);

		// These reads must keep writeToParcel's order; swapping two would cast a Boolean or
		// Integer to the wrong type or fill the wrong field.
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.items = in.createTypedArrayList(AssetCollectionResponse.CREATOR);
	}

	//  COPY CONSTRUCTOR

	public AssetCollectionListResponse(AssetCollectionListResponse source) {
		super(source);
		this.hasMoreResults = source.hasMoreResults;
		this.count = source.count;
		// Shares the source's items list rather than copying it, so changes made through either
		// instance show up in both.
		this.items = source.items;
	}

	// -------------------------  EQUALITY

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AssetCollectionListResponse)) return false;
		if (!super.equals(o)) return false;

		AssetCollectionListResponse that = (AssetCollectionListResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null)
			return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null)
			return false;

		return true;
	}

	@Override public int hashCode() {
		int result = super.hashCode();
		// Example: with all three fields null, each step multiplies by 31 and adds 0, giving
		// super.hashCode() * 29791.
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Labels come from AltazoTypeToken.unscramble; on the empty builder, insert at index 0
		// acts like append.
		sb.insert(0, AltazoTypeToken.unscramble("")).append(hasMoreResults);
		sb.append(AltazoTypeToken.unscramble("")).append(count);
		sb.append(AltazoTypeToken.unscramble("")).append(items);
		sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return sb.toString();
	}
}
