/*
 * Holds one page of game object results: a list of GameObjectResponse items, a count and a flag
 * for whether the server has more, alongside the state kept by GameDataListType. For Parcel
 * transport, writeToParcel emits the superclass state, then hasMoreResults, count and items in
 * that order. CREATOR rebuilds an instance by reading them back in the same sequence. Getters
 * return each field through inherited internalGet helpers, while setters store whatever they are
 * given as is.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper lists class for Game objects.
 *
 *
 */
public class GameObjectListResponse extends GameDataListType implements Serializable, Parcelable
{

    private static final long serialVersionUID = -8425554968066169242L;

    /**
     * A list of Game Objects.
     */
    protected List<GameObjectResponse> items = new ArrayList<>();

    /**
     * An indication of whether or not more results are
     * available on the server to be retrieved.
     */
    protected Boolean hasMoreResults;

    /**
     * The number of items returned.
     */
    protected Integer count;

    /**
     * No-op Constructor.
     */
    public GameObjectListResponse()
    {
        // constructor does nothing
    }

    /**
     * The read order here must match writeToParcel exactly, because a Parcel is read by position
     * and a mismatch misaligns every later value.
     */
    protected GameObjectListResponse(Parcel in)
    {
        super(in);
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt through GameObjectResponse.CREATOR into a new ArrayList,
        // separate from the list that was written.
        this.items = in.createTypedArrayList(GameObjectResponse.CREATOR);
    }

    /**
     * Copy Constructor.
     */
    public GameObjectListResponse(GameObjectListResponse source)
    {
        super(source);
        this.hasMoreResults = source.hasMoreResults;
        this.count = source.count;
        // Only the reference is copied, so source and copy hold the same list, and changes to its
        // contents show in both.
        this.items = source.items;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeValue records a type tag before each value, which lets null Boolean and Integer
        // fields come back as null.
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        // Each element is written with its own writeToParcel, which pairs with
        // GameObjectResponse.CREATOR on the read side.
        dest.writeTypedList(this.items);
    }


    public static final Parcelable.Creator<GameObjectListResponse> CREATOR = new Parcelable.Creator<GameObjectListResponse>()
    {
        @Override
        public GameObjectListResponse createFromParcel(Parcel source)
        {
            return new GameObjectListResponse(source);
        }

        @Override
        public GameObjectListResponse[] newArray(int size)
        {
            return new GameObjectListResponse[size];
        }
    };

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Combines the superclass hash with count, hasMoreResults and items, using 0 for null.
        // Because a list's hash depends on its elements, changing the items after this object is
        // stored in a hash set changes its hash.
        int result = super.hashCode();
        result = prime * result + ((this.count == null) ? 0 : this.count.hashCode());
        result = prime * result + ((this.hasMoreResults == null) ? 0 : this.hasMoreResults.hashCode());
        result = prime * result + ((this.items == null) ? 0 : this.items.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // instanceof lets a subclass instance compare equal when the superclass check and these
        // fields match.
        if (!(obj instanceof GameObjectListResponse))
            return false;
        if (!super.equals(obj))
            return false;
        GameObjectListResponse other = (GameObjectListResponse) obj;
        if (this.count == null) {
            if (other.count != null)
                return false;
        } else if (!this.count.equals(other.count))
            return false;
        if (this.hasMoreResults == null) {
            if (other.hasMoreResults != null)
                return false;
        } else if (!this.hasMoreResults.equals(other.hasMoreResults))
            return false;
        // Item lists are compared element by element, in order, through List.equals, so the same
        // objects in a different order are not equal.
        if (this.items == null) {
            if (other.items != null)
                return false;
        } else if (!this.items.equals(other.items))
            return false;
        return true;
    }

    /* (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Text from AltazoTypeToken.unscramble is placed before each of hasMoreResults, count and
        // items, and the superclass string is appended last.
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.hasMoreResults);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.count);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(this.items);
        builder.append(AltazoTypeToken.unscramble(""));
        builder.append(super.toString());
        return builder.toString();
    }

    public Integer getCount()
    {
        return internalGetCount(this.count);
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public List<GameObjectResponse> getItems()
    {
        return internalGetList(this.items);
    }

    public void setItems(List<GameObjectResponse> items)
    {
        this.items = items;
    }

    public Boolean hasMoreResults()
    {
        return internalGetBoolean(this.hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }
}
