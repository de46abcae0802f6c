/*
 * Holds one page of purchase item search results: a result count, a total count, a more-results
 * flag, Long start and limit values, and the items. It moves this page through an Android Parcel.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, after the
 * superclass fields, and rebuilds items through PurchaseItemResponse.CREATOR. equals, hashCode and
 * toString cover the same six fields and then defer to the superclass.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class PurchaseItemSearchResponse extends AltazoResponse
{

    /**
     * Java serialization only accepts a stream written with this same value.
     */
    private static final long serialVersionUID = -1421717151823132751L;
    protected Integer count;
    @Since(3.03D)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    /**
     * Empty by default, but it becomes null after setItems(null) or after reading a list that was
     * written as null.
     */
    protected List<PurchaseItemResponse> items = new ArrayList<PurchaseItemResponse>();
    @Since(3.03D)
    protected Long limit;
    @Since(3.03D)
    protected Long start;

    public PurchaseItemSearchResponse()
    {
    }

    protected PurchaseItemSearchResponse(Parcel parcel)
    {
        super(parcel);
        // Order must mirror writeToParcel exactly. One moved line misplaces every later value.
        count = (Integer)parcel.readValue(Integer.class.getClassLoader());
        countTotal = (Long)parcel.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        items = parcel.createTypedArrayList(PurchaseItemResponse.CREATOR);
        // limit and start are written as Long, so they must be read and cast as Long. A cast to
        // Integer here would throw ClassCastException.
        limit = (Long)parcel.readValue(Long.class.getClassLoader());
        start = (Long)parcel.readValue(Long.class.getClassLoader());
    }

    public PurchaseItemSearchResponse(PurchaseItemSearchResponse purchaseitemsearchresponse)
    {
        super(purchaseitemsearchresponse);
        count = purchaseitemsearchresponse.count;
        countTotal = purchaseitemsearchresponse.countTotal;
        hasMoreResults = purchaseitemsearchresponse.hasMoreResults;
        // Shares the source's list object rather than copying its elements.
        items = purchaseitemsearchresponse.items;
        limit = purchaseitemsearchresponse.limit;
        start = purchaseitemsearchresponse.start;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeValue(count);
        parcel.writeValue(countTotal);
        parcel.writeValue(hasMoreResults);
        parcel.writeTypedList(items);
        parcel.writeValue(limit);
        parcel.writeValue(start);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // Comparing classes means a subclass instance never equals a plain
        // PurchaseItemSearchResponse. A null argument returns false before any field is read.
        if(obj == null || getClass() != obj.getClass())
            return false;
        if(!super.equals(obj))
            return false;
        PurchaseItemSearchResponse purchaseitemsearchresponse = (PurchaseItemSearchResponse)obj;
        if(count == null ? purchaseitemsearchresponse.count != null : !count.equals(purchaseitemsearchresponse.count))
            return false;
        if(countTotal == null ? purchaseitemsearchresponse.countTotal != null : !countTotal.equals(purchaseitemsearchresponse.countTotal))
            return false;
        if(hasMoreResults == null ? purchaseitemsearchresponse.hasMoreResults != null : !hasMoreResults.equals(purchaseitemsearchresponse.hasMoreResults))
            return false;
        if(items == null ? purchaseitemsearchresponse.items != null : !items.equals(purchaseitemsearchresponse.items))
            return false;
        if(limit == null ? purchaseitemsearchresponse.limit != null : !limit.equals(purchaseitemsearchresponse.limit))
            return false;
        return start == null ? purchaseitemsearchresponse.start == null : start.equals(purchaseitemsearchresponse.start);
    }

    public String toString()
    {
        // Appends the values in the order count, countTotal, hasMoreResults, items, limit, start,
        // each after a separator from AltazoTypeToken.unscramble, with the superclass text last.
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(count).append(AltazoTypeToken.unscramble("")).append(countTotal).append(AltazoTypeToken.unscramble("")).append(hasMoreResults).append(AltazoTypeToken.unscramble("")).append(items).append(AltazoTypeToken.unscramble("")).append(limit).append(AltazoTypeToken.unscramble("")).append(start).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    public int hashCode()
    {
        // Same 31-multiplier fold as equals' fields, with null adding 0 and overflow wrapping.
        // With super.hashCode() 1, count 2, other boxed fields null and items empty (hash 1), i
        // runs (31+2)*31 = 1023, 31713, 983103, then (983103+1)*31 = 30476224, then 944762944,
        // which is returned.
        int i = super.hashCode();
        int j = i * 31;
        int k;
        if(count != null)
            k = count.hashCode();
        else
            k = 0;
        i = (j + k) * 31;
        int l;
        if(countTotal != null)
            l = countTotal.hashCode();
        else
            l = 0;
        i = (i + l) * 31;
        int i1;
        if(hasMoreResults != null)
            i1 = hasMoreResults.hashCode();
        else
            i1 = 0;
        i = (i + i1) * 31;
        int j1;
        if(items != null)
            j1 = items.hashCode();
        else
            j1 = 0;
        i = (i + j1) * 31;
        int k1;
        if(limit != null)
            k1 = limit.hashCode();
        else
            k1 = 0;
        i = (i + k1) * 31;
        int l1;
        if(start != null)
            l1 = start.hashCode();
        else
            l1 = 0;
        return i + l1;
    }

    public Integer getCount()
    {
        return internalGetCount(count);
    }

    /**
     * Takes a boxed value, so passing null clears the count, unlike setCount in
     * PurchaseItemListResponse.
     */
    public void setCount(Integer count)
    {
        this.count = count;
    }

    public Long getCountTotal()
    {
        return internalGetCount(countTotal);
    }

    public void setCountTotal(Long countTotal)
    {
        this.countTotal = countTotal;
    }

    public List<PurchaseItemResponse> getItems()
    {
        return internalGetList(items);
    }

    public void setItems(List<PurchaseItemResponse> items)
    {
        this.items = items;
    }

    public Long getLimit()
    {
        // Returns Long, whereas PurchaseItemListResponse returns Integer for the same paging
        // value.
        return internalGetCount(limit);
    }

    public void setLimit(Long limit)
    {
        this.limit = limit;
    }

    public Long getStart()
    {
        return internalGetCount(start);
    }

    public void setStart(Long start)
    {
        this.start = start;
    }

    public Boolean hasMoreResults()
    {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults)
    {
        this.hasMoreResults = hasMoreResults;
    }


    /**
     * Android calls createFromParcel to rebuild an instance. newArray only allocates an array of
     * nulls of the given size.
     */
    public static final android.os.Parcelable.Creator<PurchaseItemSearchResponse> CREATOR = new android.os.Parcelable.Creator<PurchaseItemSearchResponse>() {

        public PurchaseItemSearchResponse createFromParcel(Parcel parcel)
        {
            return new PurchaseItemSearchResponse(parcel);
        }

        public PurchaseItemSearchResponse[] newArray(int i)
        {
            return new PurchaseItemSearchResponse[i];
        }

    }
;

}
