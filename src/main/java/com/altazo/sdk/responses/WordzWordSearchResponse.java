/*
 * Holds a batch of WordzWordResponse results with a count and a hasMoreResults flag, on top of the
 * base response state, and carries them through Parcel and Java serialization. writeToParcel
 * writes base fields, count, the flag and then the typed list; the Parcel constructor reads them
 * back in that order and rebuilds each word through WordzWordResponse.CREATOR. The copy
 * constructor assigns the same list instance, so both objects see later changes to it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class WordzWordSearchResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<WordzWordSearchResponse> CREATOR = new Parcelable.Creator<WordzWordSearchResponse>() {
        @Override
        public WordzWordSearchResponse createFromParcel(Parcel in) {
            return new WordzWordSearchResponse(in);
        }

        @Override
        public WordzWordSearchResponse[] newArray(int size) {
            return new WordzWordSearchResponse[size];
        }
    };

    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<WordzWordResponse> items;

    public WordzWordSearchResponse() {
    }

    public WordzWordSearchResponse(WordzWordSearchResponse copy) {
        super(copy);
        count = copy.count;
        hasMoreResults = copy.hasMoreResults;
        items = copy.items;
    }

    protected WordzWordSearchResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each element is recreated by WordzWordResponse's Parcel constructor, so that class's
        // field order governs this part of the parcel; a null list round-trips as null.
        items = in.createTypedArrayList(WordzWordResponse.CREATOR);
    }

    public Integer getCount() {
        // The count goes through internalGetCount while the flag uses internalGetBoolean; any
        // defaulting of a null count happens in that helper.
        return internalGetCount(count);
    }

    /**
     * Returns a boxed Boolean that may be null; unboxing it without a check throws
     * NullPointerException.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public List<WordzWordResponse> getItems() {
        return internalGetList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        WordzWordSearchResponse that = (WordzWordSearchResponse) o;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
        // Compares the item lists element by element in order through WordzWordResponse.equals; a
        // null list equals only a null list.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }
}
