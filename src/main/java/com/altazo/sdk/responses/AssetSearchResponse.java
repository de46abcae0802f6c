/*
 * Carries one page of asset search results with paging data: the items on the page, a page count,
 * an overall total, the limit and start position, and whether more results follow. Gson leaves out
 * the paging fields marked with Since when its version is set below 3.03. Parcel transfer writes
 * the superclass part first, then count, items, countTotal, hasMoreResults, limit and start, and
 * the Parcel constructor must read them back in that same order. Getters route values through
 * internalGetCount, internalGetList and internalGetBoolean, and equals and hashCode cover all six
 * fields.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetSearchResponse extends AltazoResponse implements Serializable, Parcelable
{
  private static final long serialVersionUID = 4351205715951104756L;

  /**
   * Android rebuilds instances from a Parcel through this public static CREATOR, which delegates
   * to the protected Parcel constructor.
   */
  public static final Parcelable.Creator<AssetSearchResponse> CREATOR = new Parcelable.Creator()
  {
    public AssetSearchResponse createFromParcel(Parcel source)
    {
      return new AssetSearchResponse(source);
    }

    public AssetSearchResponse[] newArray(int size)
    {
      return new AssetSearchResponse[size];
    }
  };

  /**
   * count is an Integer while countTotal, limit and start are Long; the casts in the Parcel
   * constructor rely on these boxed types, so a type change here must be matched there.
   */
  protected Integer count;
  /**
   * With Gson set to a version below 3.03 through setVersion, this field is neither written nor
   * read; with no version set it is always included.
   */
  @Since(3.03)
  protected Long countTotal;
  /**
   * Defaults to an empty list so a fresh instance has no items instead of a null list; setItems
   * may still store null.
   */
  protected List<AssetResponse> items = new ArrayList<AssetResponse>();
  @Since(3.03)
  protected Long limit;
  protected Boolean hasMoreResults;
  @Since(3.03)
  protected Long start;

  public AssetSearchResponse()
  {
  }

  /**
   * Mirrors writeToParcel field for field after super(in); the interleaving of counts, list and
   * flag must match exactly, or each later value lands on the wrong field.
   */
  protected AssetSearchResponse(Parcel in)
  {
    super(in);
    this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    this.items = in.createTypedArrayList(AssetResponse.CREATOR);
    // A null countTotal written with writeValue comes back as null, so the cast to Long is fine
    // for missing values too.
    this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
    this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.limit = (Long) in.readValue(Long.class.getClassLoader());
    this.start = (Long) in.readValue(Long.class.getClassLoader());
  }

  /**
   * Shallow copy: items refers to the same list object as the source, so later changes to that
   * list show in both instances.
   */
  public AssetSearchResponse(AssetSearchResponse response)
  {
    super(response);
    this.count = response.count;
    this.items = response.items;
    this.countTotal = response.countTotal;
    this.hasMoreResults = response.hasMoreResults;
    this.limit = response.limit;
    this.start = response.start;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    // Superclass fields go first because the Parcel constructor calls super(in) before reading its
    // own fields.
    super.writeToParcel(out, flags);
    out.writeValue(this.count);
    out.writeTypedList(this.items);
    out.writeValue(this.countTotal);
    out.writeValue(this.hasMoreResults);
    out.writeValue(this.limit);
    out.writeValue(this.start);
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Comparing getClass means a subclass instance never equals an AssetSearchResponse, even with
    // matching fields.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }

    if (!super.equals(o))
      return false;

    AssetSearchResponse response = (AssetSearchResponse)o;

    // Each field check treats two nulls as equal and null versus non-null as different; the first
    // mismatch ends the comparison.
    if (this.count != null ? !this.count.equals(response.count) : response.count != null)
      return false;

    if (this.items != null ? !this.items.equals(response.items) : response.items != null)
      return false;

    if (this.countTotal != null ? !this.countTotal.equals(response.countTotal) : response.countTotal != null)
      return false;

    if (this.hasMoreResults != null ? !this.hasMoreResults.equals(response.hasMoreResults) : response.hasMoreResults != null)
      return false;

    if (this.limit != null ? !this.limit.equals(response.limit) : response.limit != null)
      return false;

    return this.start != null ? this.start.equals(response.start) : response.start == null;
  }

  public String toString()
  {
    StringBuilder strBuilder = new StringBuilder();

    // Inserting at position 0 of the empty builder acts like an append; each field follows a piece
    // returned by AltazoTypeToken.unscramble, and the superclass text comes last.
    strBuilder.insert(0, AltazoTypeToken.unscramble(""))
      .append(this.count)
      .append(AltazoTypeToken.unscramble("")).append(this.items)
      .append(AltazoTypeToken.unscramble("")).append(this.countTotal)
      .append(AltazoTypeToken.unscramble("")).append(this.hasMoreResults)
      .append(AltazoTypeToken.unscramble("")).append(this.limit)
      .append(AltazoTypeToken.unscramble("")).append(this.start)
      .append(AltazoTypeToken.unscramble("")).append(super.toString());

    return strBuilder.toString();
  }

  public int hashCode()
  {
    // Folds the six fields that equals checks into the superclass hash with multiplier 31, null
    // counting as 0; a superclass hash of 1 with all six null gives 31^6 = 887503681, which still
    // fits in an int.
    int result = super.hashCode();
    result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
    result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
    result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
    result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
    result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
    result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
    return result;
  }

  public Integer getCount()
  {
    return internalGetCount(this.count);
  }

  public Long getCountTotal()
  {
    // Long values go through internalGetCount, the same helper name getCount uses for its Integer.
    return internalGetCount(this.countTotal);
  }

  public List<AssetResponse> getItems()
  {
    return internalGetList(this.items);
  }

  public Long getLimit()
  {
    return internalGetCount(this.limit);
  }

  public Long getStart()
  {
    return internalGetCount(this.start);
  }

  public Boolean hasMoreResults()
  {
    return internalGetBoolean(this.hasMoreResults);
  }

  public void setCount(Integer count)
  {
    this.count = count;
  }

  public void setCountTotal(Long countTotal)
  {
    this.countTotal = countTotal;
  }

  /**
   * Keeps the caller's list reference, not a copy.
   */
  public void setItems(List<AssetResponse> items)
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

  public void setHasMoreResults(Boolean hasMoreResults)
  {
    this.hasMoreResults = hasMoreResults;
  }
}
