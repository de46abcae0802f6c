/*
 * Carries one page of shipment search results (the Shipment items plus count, total count, a
 * more-results flag, limit and start) on top of the AltazoResponse envelope. The default
 * constructor starts with an empty item list; the parcel and copy constructors replace it with the
 * parcelled list or the source's list. Parcelling writes the parent fields first, then count,
 * countTotal, hasMoreResults, items, limit and start. The parcel constructor reads them back in
 * that same order.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.Shipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipmentSearchResponse extends AltazoResponse
    implements Serializable, Parcelable
{

    private static final long serialVersionUID = -3637757080369934246L;
    protected Integer count;
    @Since(3.03)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    protected List<Shipment> items;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;

    /**
     * A new response starts with an empty, non-null item list until setItems replaces it.
     */
    public ShipmentSearchResponse()
    {
        items = new ArrayList<>();
    }

    /**
     * The empty list is overwritten by createTypedArrayList, which returns null when a null list
     * was written, so items can be null after unparcelling.
     */
    protected ShipmentSearchResponse(Parcel parcel)
    {
        super(parcel);
        items = new ArrayList<>();
        count = (Integer)parcel.readValue(Integer.class.getClassLoader());
        countTotal = (Long)parcel.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        // Shipment.CREATOR rebuilds each element; the list must be read between hasMoreResults and
        // limit, which is where writeToParcel puts it.
        items = parcel.createTypedArrayList(Shipment.CREATOR);
        limit = (Long)parcel.readValue(Long.class.getClassLoader());
        start = (Long)parcel.readValue(Long.class.getClassLoader());
    }

    /**
     * The empty list created here is replaced by the source's list reference, so both objects
     * share one item list, and a null source list leaves items null.
     */
    public ShipmentSearchResponse(ShipmentSearchResponse shipmentsearchresponse)
    {
        super(shipmentsearchresponse);
        items = new ArrayList<>();
        count = shipmentsearchresponse.count;
        countTotal = shipmentsearchresponse.countTotal;
        hasMoreResults = shipmentsearchresponse.hasMoreResults;
        items = shipmentsearchresponse.items;
        limit = shipmentsearchresponse.limit;
        start = shipmentsearchresponse.start;
    }

    /**
     * count, countTotal, limit and start all pass through internalGetCount, items through
     * internalGetList and the flag through internalGetBoolean.
     */
    public Integer getCount()
    {
        return internalGetCount(count);
    }

    public Long getCountTotal()
    {
        return internalGetCount(countTotal);
    }

    public List<Shipment> getItems()
    {
        return internalGetList(items);
    }

    public Long getLimit()
    {
        return internalGetCount(limit);
    }

    public Long getStart()
    {
        return internalGetCount(start);
    }

    public Boolean hasMoreResults()
    {
        return internalGetBoolean(hasMoreResults);
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public void setCountTotal(Long countTotal)
    {
        this.countTotal = countTotal;
    }

    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this response.
     */
    public void setItems(List<Shipment> items)
    {
        this.items = items;
    }

    public void setLimit(Long limit)
    {
        this.limit = limit;
    }

    public void setStart(Long start)
    {
        this.start = start;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * writeValue keeps boxed nulls as null, and writeTypedList accepts a null items list, which
     * createTypedArrayList reads back as null.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(count);
        parcel.writeValue(countTotal);
        parcel.writeValue(hasMoreResults);
        parcel.writeTypedList(items);
        parcel.writeValue(limit);
        parcel.writeValue(start);
    }

    /**
     * Requires the exact runtime class and equal parent state. items is compared with List.equals,
     * which checks element order and each Shipment's equals.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        if(!super.equals(obj))
        {
            return false;
        }
        ShipmentSearchResponse shipmentsearchresponse = (ShipmentSearchResponse)obj;
        if(count != null ? !count.equals(shipmentsearchresponse.count) : shipmentsearchresponse.count != null)
            return false;
        if(countTotal != null ? !countTotal.equals(shipmentsearchresponse.countTotal) : shipmentsearchresponse.countTotal != null)
            return false;
        if(hasMoreResults != null ? !hasMoreResults.equals(shipmentsearchresponse.hasMoreResults) : shipmentsearchresponse.hasMoreResults != null)
            return false;
        if(items != null ? !items.equals(shipmentsearchresponse.items) : shipmentsearchresponse.items != null)
            return false;
        if(limit != null ? !limit.equals(shipmentsearchresponse.limit) : shipmentsearchresponse.limit != null)
            return false;
        // start is the last field, so its null-safe comparison gives the result.
        if(start != null)
            return start.equals(shipmentsearchresponse.start);
        else
            return shipmentsearchresponse.start == null;
    }

    public String toString()
    {
        // Labels come from AltazoTypeToken.unscramble, and the parent's text closes the string.
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(count).append(AltazoTypeToken.unscramble("")).append(countTotal).append(AltazoTypeToken.unscramble("")).append(hasMoreResults).append(AltazoTypeToken.unscramble("")).append(items).append(AltazoTypeToken.unscramble("")).append(limit).append(AltazoTypeToken.unscramble("")).append(start).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    /**
     * Works the same way as the parent: each field hash is added and the total multiplied by 31,
     * with null counting as 0 and the start hash added unmultiplied at the end.
     */
    public int hashCode()
    {
        int result = 31 * super.hashCode();
        result = 31 * (result + (count != null ? count.hashCode() : 0));
        result = 31 * (result + (countTotal != null ? countTotal.hashCode() : 0));
        result = 31 * (result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0));
        result = 31 * (result + (items != null ? items.hashCode() : 0));
        result = 31 * (result + (limit != null ? limit.hashCode() : 0));
        return result + (start != null ? start.hashCode() : 0);
    }

    /**
     * Android reads this CREATOR field when rebuilding a ShipmentSearchResponse from a parcel.
     */
    public static final Creator<ShipmentSearchResponse> CREATOR = new Creator<ShipmentSearchResponse>() {
        @Override
        public ShipmentSearchResponse createFromParcel(Parcel in) {
            return new ShipmentSearchResponse(in);
        }

        @Override
        public ShipmentSearchResponse[] newArray(int size) {
            return new ShipmentSearchResponse[size];
        }
    };
}
