/*
 * Holds one page of AlbumContestResponse items together with the page count, a total count and a
 * more-results flag, on top of AltazoResponse, and can be serialized or parceled. After the
 * superclass state, the Parcel constructor reads hasMoreResults, count, items and countTotal, the
 * order writeToParcel writes them. Each getter wraps its field in a new AtomicReference before
 * handing it to an inherited helper, so reading never reassigns the field. equals and hashCode
 * cover all four fields plus the superclass.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumContestListResponse extends AltazoResponse implements Serializable, Parcelable
{
    // region public constants
    public static final Creator<AlbumContestListResponse> CREATOR = new Creator<AlbumContestListResponse>()
    {
        @Override
        public AlbumContestListResponse createFromParcel(Parcel in)
        {
            return new AlbumContestListResponse(in);
        }

        @Override
        public AlbumContestListResponse[] newArray(int size)
        {
            return new AlbumContestListResponse[size];
        }
    };
    // endregion

    // region private constants
    private static final long serialVersionUID = -6843044557166306195L;
    // endregion

    // region protected attributes
    protected Boolean hasMoreResults;
    protected Integer count;
    /**
     * Gson's Since annotation: a Gson instance set to a version below 3.04 skips this field when
     * serializing and deserializing, so it stays null. With no version set, the field is included.
     */
    @Since(3.04) protected Long countTotal;
    protected List<AlbumContestResponse> items = new ArrayList<>();
    // endregion

    // region public constructors
    public AlbumContestListResponse()
    {
    }

    public AlbumContestListResponse(AlbumContestListResponse in)
    {
        // The items list is shared with the source, not copied.
        super(in);
        this.hasMoreResults = in.hasMoreResults;
        this.count = in.count;
        this.items = in.items;
        this.countTotal = in.countTotal;
    }
    // endregion

    // region protected constructors
    protected AlbumContestListResponse(Parcel in)
    {
        super(in);
        // Boxed values go through readValue, so a null written by writeValue comes back as null.
        // countTotal is read last because writeToParcel writes it last.
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Elements are rebuilt through AlbumContestResponse.CREATOR, and a list written as null
        // comes back as null.
        this.items = in.createTypedArrayList(AlbumContestResponse.CREATOR);
        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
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
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.count);
        dest.writeTypedList(this.items);
        dest.writeValue(this.countTotal);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof admits subclasses and rejects null before the superclass comparison runs.
        if (!(o instanceof AlbumContestListResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AlbumContestListResponse that = (AlbumContestListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
        {
            return false;
        }
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
        {
            return false;
        }
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
        {
            return false;
        }
        return !(items != null ? !items.equals(that.items) : that.items != null);
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // The fold order is count, countTotal, hasMoreResults, items; each step is 31 times the
        // previous value plus the field hash, with 0 for null. Example: superclass hash 0, count 2
        // and the rest null give 2, then 62, then 1922, then 59582.
        return 31 *
                (31 *
                        (31 *
                                (31 *
                                        result + (count != null ? count.hashCode() : 0)
                                ) + (countTotal != null ? countTotal.hashCode() : 0)
                        ) + (hasMoreResults != null ? hasMoreResults.hashCode() : 0)) + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Fields print in parcel order, each after a label from AltazoTypeToken.unscramble, with
        // the superclass text last.
        return new StringBuilder("").append(AltazoTypeToken.unscramble(""))
                .append(hasMoreResults).append(AltazoTypeToken.unscramble(""))
                .append(count).append(AltazoTypeToken.unscramble(""))
                .append(items).append(AltazoTypeToken.unscramble(""))
                .append(countTotal).append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();

    }

    public Integer getCount()
    {
        // The AtomicReference is created for this call and dropped afterwards, so whatever the
        // count helper does with it leaves the stored count unchanged.
        return internalGetCountInt(new AtomicReference<>(count));
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public Long getCountTotal()
    {
        return internalGetCountLong(new AtomicReference<>(countTotal));
    }

    public void setCountTotal(Long countTotal)
    {
        this.countTotal = countTotal;
    }

    public List<AlbumContestResponse> getItems()
    {
        return internalGetList(new AtomicReference<>(items));
    }

    public void setItems(List<AlbumContestResponse> items)
    {
        this.items = items;
    }

    public Boolean hasMoreResults()
    {
        // Named as a query rather than a getter; it returns the inherited helper's view of the
        // flag, which setHasMoreResults stores unchanged.
        return internalGetBoolean(new AtomicReference<>(this.hasMoreResults));
    }

    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }
    // endregion
}
