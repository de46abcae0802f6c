/*
 * Holds one page of purchase items plus paging data (a start offset, a limit, a count, a total
 * count and a more-results flag), and moves it between Android processes through a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, after the
 * superclass's own fields. CREATOR is what Android calls to rebuild an instance from that stream.
 * equals and hashCode cover the same six fields plus the superclass state, and getters pass each
 * field through an inherited internalGet helper instead of returning it raw.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseItemListResponse extends AltazoResponse
    implements Serializable, Parcelable
{

    /**
     * Java serialization only accepts a stream written with this same value, so changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 5009043659905011036L;
    protected Boolean hasMoreResults;
    protected Integer count;
    protected Integer limit;
    protected Integer start;
    /**
     * Starts as an empty list, but setItems and the Parcel constructor can replace it with null.
     */
    protected List<PurchaseItemResponse> items = new ArrayList<PurchaseItemResponse>();
    protected Long countTotal;

    public PurchaseItemListResponse()
    {
    }

    protected PurchaseItemListResponse(Parcel parcel)
    {
        // Superclass fields come first because writeToParcel writes them first. Any change in
        // order here shifts every later value into the wrong field.
        super(parcel);
        // readValue gives back null wherever writeValue stored null, so the boxed fields keep
        // their null state across the round trip.
        hasMoreResults = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        count = (Integer)parcel.readValue(Integer.class.getClassLoader());
        limit = (Integer)parcel.readValue(Integer.class.getClassLoader());
        start = (Integer)parcel.readValue(Integer.class.getClassLoader());
        // Pairs with writeTypedList below. Each element is rebuilt through
        // PurchaseItemResponse.CREATOR, and a list written as null comes back as null.
        items = parcel.createTypedArrayList(PurchaseItemResponse.CREATOR);
        countTotal = (Long)parcel.readValue(Long.class.getClassLoader());
    }

    public PurchaseItemListResponse(PurchaseItemListResponse purchaseitemlistresponse)
    {
        super(purchaseitemlistresponse);
        hasMoreResults = purchaseitemlistresponse.hasMoreResults;
        count = purchaseitemlistresponse.count;
        limit = purchaseitemlistresponse.limit;
        start = purchaseitemlistresponse.start;
        // Copies the reference, not the list, so both objects share one items list and element
        // changes through either are seen by both.
        items = purchaseitemlistresponse.items;
        countTotal = purchaseitemlistresponse.countTotal;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeValue(hasMoreResults);
        parcel.writeValue(count);
        parcel.writeValue(limit);
        parcel.writeValue(start);
        parcel.writeTypedList(items);
        parcel.writeValue(countTotal);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // instanceof lets a subclass instance pass this check, and the superclass comparison runs
        // next.
        if(!(obj instanceof PurchaseItemListResponse))
            return false;
        if(!super.equals(obj))
            return false;
        PurchaseItemListResponse purchaseitemlistresponse = (PurchaseItemListResponse)obj;
        // Each field is compared null-safely: two nulls match, and a null against a non-null does
        // not.
        if(count == null ? purchaseitemlistresponse.count != null : !count.equals(purchaseitemlistresponse.count))
            return false;
        if(countTotal == null ? purchaseitemlistresponse.countTotal != null : !countTotal.equals(purchaseitemlistresponse.countTotal))
            return false;
        if(hasMoreResults == null ? purchaseitemlistresponse.hasMoreResults != null : !hasMoreResults.equals(purchaseitemlistresponse.hasMoreResults))
            return false;
        // List equality is element by element in order, so it depends on
        // PurchaseItemResponse.equals.
        if(items == null ? purchaseitemlistresponse.items != null : !items.equals(purchaseitemlistresponse.items))
            return false;
        if(limit == null ? purchaseitemlistresponse.limit != null : !limit.equals(purchaseitemlistresponse.limit))
            return false;
        return start == null ? purchaseitemlistresponse.start == null : start.equals(purchaseitemlistresponse.start);
    }

    public String toString()
    {
        // Appends the field values in the order hasMoreResults, count, limit, start, items,
        // countTotal, each after a separator from AltazoTypeToken.unscramble, with the superclass
        // text last.
        return (new StringBuilder()).insert(0, AltazoTypeToken.unscramble("")).append(hasMoreResults).append(AltazoTypeToken.unscramble("")).append(count).append(AltazoTypeToken.unscramble("")).append(limit).append(AltazoTypeToken.unscramble("")).append(start).append(AltazoTypeToken.unscramble("")).append(items).append(AltazoTypeToken.unscramble("")).append(countTotal).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    public int hashCode()
    {
        // Folds the same fields equals compares, multiplying by 31 each step, with null adding 0
        // and int overflow wrapping. If super.hashCode() were 1, every boxed field were null and
        // items were empty (list hash 1), i runs 961, 29791, 923521, then (923521+1)*31 =
        // 28629182, then 887504642, which is returned.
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
     * Takes a primitive, so count cannot be cleared back to null through this setter, unlike
     * countTotal, limit and start.
     */
    public void setCount(int i)
    {
        count = Integer.valueOf(i);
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
        // Whether callers get this same list object or another one is decided by internalGetList.
        return internalGetList(items);
    }

    public void setItems(List<PurchaseItemResponse> items)
    {
        this.items = items;
    }

    public Integer getLimit()
    {
        return internalGetCount(limit);
    }

    public void setLimit(Integer limit)
    {
        this.limit = limit;
    }

    public Integer getStart()
    {
        return internalGetCount(start);
    }

    public void setStart(Integer start)
    {
        this.start = start;
    }

    public Boolean hasMoreResults()
    {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(boolean hasMoreResults)
    {
        this.hasMoreResults = Boolean.valueOf(hasMoreResults);
    }


    /**
     * Android calls createFromParcel on the receiving side. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final android.os.Parcelable.Creator<PurchaseItemListResponse> CREATOR = new android.os.Parcelable.Creator<PurchaseItemListResponse>() {

        public PurchaseItemListResponse createFromParcel(Parcel parcel)
        {
            return new PurchaseItemListResponse(parcel);
        }

        public PurchaseItemListResponse[] newArray(int i)
        {
            return new PurchaseItemListResponse[i];
        }

    }
;

}
