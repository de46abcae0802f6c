/*
 * Carries one page of message results on top of the GameDataListType base: a flag for further
 * results, a count and a list of MessageResponse items. The object can be sent through an Android
 * Parcel, through Java serialization and compared by value. writeToParcel writes the base state
 * first, then hasMoreResults, count and items. The Parcel constructor reads them back in that same
 * order and rebuilds each item through MessageResponse.CREATOR. equals and hashCode use the same
 * three fields plus the superclass result, so equal objects hash alike.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageListResponse extends GameDataListType implements Serializable, Parcelable {
private static final long serialVersionUID = 2353913403301682845L;
	protected Boolean hasMoreResults;
	protected Integer count;
	/**
	 * Starts as an empty list, so a new instance has no null items until setItems or the Parcel
	 * constructor replaces it.
	 */
	protected List<MessageResponse> items = new ArrayList<MessageResponse>();

	
	
	public MessageListResponse() {
		super();
		
	}
	
	/**
	 * Shallow copy: the new object shares the source's items list instance, so adding to or
	 * removing from one list shows in the other.
	 */
	public MessageListResponse(MessageListResponse in) {
		super(in);
		this.hasMoreResults = in.hasMoreResults;
		this.count = in.count;
		this.items = in.items;
	}
	

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first because the Parcel constructor calls super(in) before it reads
        // these fields, so write order and read order must stay identical.
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag with the value, so a null Boolean or Integer is preserved.
        dest.writeValue(hasMoreResults);
        dest.writeValue(count);
        dest.writeTypedList(items);
    }
    
    @SuppressWarnings("unchecked")
	protected MessageListResponse(Parcel in) {
    	super(in);
    	hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
    	count = (Integer) in.readValue(Integer.class.getClassLoader());
    	// Each element is rebuilt by MessageResponse.CREATOR, and a list written as null comes
    	// back as null rather than empty.
    	items = in.createTypedArrayList(MessageResponse.CREATOR);
    }	
    
    /**
     * Android looks up this public static field to recreate instances from a parcel, and to size
     * arrays of them.
     */
    public static final Creator<MessageListResponse> CREATOR = new Creator<MessageListResponse>() {
        @Override
        public MessageListResponse createFromParcel(final Parcel in) {
            return new MessageListResponse(in);
        }

        @Override
        public MessageListResponse[] newArray(final int size) {
            return new MessageListResponse[size];
        }
    };
    
    @Override
    public int describeContents() {
    	// No file descriptors are written, so no content flags are set.
    	return 0;
	}
    
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
	    // The instanceof check rejects null and accepts instances of subclasses.
	    if (!(object instanceof MessageListResponse)) return false;
	    if (!super.equals(object)) return false;

	    MessageListResponse that = (MessageListResponse) object;

	    if (count != null ? !count.equals(that.count) : that.count != null) return false;
	    if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)return false;
	    return !(items != null ? !items.equals(that.items) : that.items != null);

	}
	
	@Override
	public String toString() {
		StringBuilder successBuilder = new StringBuilder();
		successBuilder.append(AltazoTypeToken.unscramble("")).append(hasMoreResults);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(count);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(items);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return successBuilder.toString();
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each step multiplies by 31 and adds the next field's hash. With count 2 and the other
		// two fields null, the result is 29791*h + 1922, where h is the superclass hash, and the
		// arithmetic wraps on int overflow.
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}
	
	/**
	 * @return the count
	 */
	public Integer getCount() {
		// The value is read through the inherited helper rather than returned directly, while
		// setCount stores its argument unchanged, null included.
		return internalGetCount(this.count);
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}
	/**
	 * @return the items
	 */
	public List<MessageResponse> getItems() {
		return internalGetList(this.items);
	}
	/**
	 * @param items the items to set
	 */
	public void setItems(List<MessageResponse> items) {
		this.items = items;
	}
	/**
	 * @return the hasMoreResults
	 */
	public Boolean hasMoreResults() {
		return internalGetBoolean(this.hasMoreResults);
	}
	/**
	 * @param hasMoreResults the hasMoreResults to set
	 */
	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}
	

}
