/*
 * Wraps a list of AgeGroupResponse items and a count on top of AltazoResponse, and moves through a
 * Parcel via CREATOR. The Parcel constructor reads count and then items, matching writeToParcel.
 * equals here requires the exact same runtime class rather than using instanceof. Instances come
 * from the copy constructor or from a Parcel.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.List;

public class AgeGroupListResponse extends AltazoResponse
{
    // region public constants
    public static final Parcelable.Creator<AgeGroupListResponse> CREATOR = new Parcelable.Creator<AgeGroupListResponse>()
    {
        @Override
        public AgeGroupListResponse createFromParcel(Parcel in)
        {
            return new AgeGroupListResponse(in);
        }

        @Override
        public AgeGroupListResponse[] newArray(int size)
        {
            return new AgeGroupListResponse[size];
        }
    };
    // endregion

    // region private constants
    private static final long serialVersionUID = -715723446938725625L;
    // endregion

    // region protected attributes
    protected List<AgeGroupResponse> items = new ArrayList<>();
    protected Integer count;
    // endregion

    // region public constructors
    public AgeGroupListResponse(AgeGroupListResponse in)
    {
        // The items list is shared, not copied, so adding to it or removing from it through one
        // instance shows in the other.
        super(in);
        this.count = in.count;
        this.items = in.items;
    }
    // endregion

    // region protected constructors
    protected AgeGroupListResponse(Parcel in)
    {
        super(in);
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds each element with AgeGroupResponse.CREATOR and returns
        // null where writeTypedList was given null. items can therefore be null after unparceling
        // even though the field starts as an empty list.
        this.items = in.createTypedArrayList(AgeGroupResponse.CREATOR);
    }
    // endregion

    // region public methods
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing getClass rejects null and means a subclass instance never equals this type,
        // even when every field matches.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AgeGroupListResponse that = (AgeGroupListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
        {
            return false;
        }
        return !(items != null ? !items.equals(that.items) : that.items != null);
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Folds count and then items into the superclass hash, 31 times per step, with null as 0.
        // List.hashCode, like List.equals, depends on element order.
        return 31 * (31 * result + (count != null ? count.hashCode() : 0)) + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return new StringBuilder("").append(AltazoTypeToken.unscramble(""))
                .append(count).append(AltazoTypeToken.unscramble(""))
                .append(items).append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
    }

    public Integer getCount()
    {
        return internalGetCount(count);
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public List<AgeGroupResponse> getItems()
    {
        // Routes through the inherited list helper; setItems stores the given list as is, null
        // included.
        return internalGetList(items);
    }

    public void setItems(List<AgeGroupResponse> items)
    {
        this.items = items;
    }
    // endregion
}
