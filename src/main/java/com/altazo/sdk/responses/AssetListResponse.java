/*
 * Represents one page of assets: the items, a count and a flag telling whether more results
 * follow, on top of the fields of AltazoResponse. It moves through Android Parcels, where the
 * Parcel constructor must read hasMoreResults, count and items in the order writeToParcel writes
 * them after the superclass part, and can also go through Java serialization. Getters wrap fields
 * in internalGetCount, internalGetList and internalGetBoolean, and equals and hashCode both cover
 * count, hasMoreResults and items.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetListResponse extends AltazoResponse implements Serializable, Parcelable
{
  private static final long serialVersionUID = 2942664453257744942L;

  /**
   * Android rebuilds instances from a Parcel through this public static CREATOR, which delegates
   * to the protected Parcel constructor.
   */
  public static final Parcelable.Creator<AssetListResponse> CREATOR = new Parcelable.Creator()
  {
    public AssetListResponse createFromParcel(Parcel source)
    {
      return new AssetListResponse(source);
    }

    public AssetListResponse[] newArray(int size)
    {
      return new AssetListResponse[size];
    }
  };
  protected Integer count;
  protected Boolean hasMoreResults;
  /**
   * Defaults to an empty list so a fresh instance has no items instead of a null list; setItems
   * may still store null.
   */
  protected List<AssetResponse> items = new ArrayList<AssetResponse>();

  public AssetListResponse()
  {
  }

  /**
   * Order must mirror writeToParcel: superclass part, then hasMoreResults, count, items; reading
   * in a different order assigns values to the wrong fields.
   */
  protected AssetListResponse(Parcel in)
  {
    super(in);
    this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    this.items = in.createTypedArrayList(AssetResponse.CREATOR);
  }

  /**
   * Shallow copy: items refers to the same list object as the source, so later changes to that
   * list show in both instances.
   */
  public AssetListResponse(AssetListResponse response)
  {
    super(response);
    this.hasMoreResults = response.hasMoreResults;
    this.count = response.count;
    this.items = response.items;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    super.writeToParcel(out, flags);
    out.writeValue(this.hasMoreResults);
    out.writeValue(this.count);
    out.writeTypedList(this.items);
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    // instanceof also accepts subclass instances and yields false for null, so no separate null
    // check is needed.
    if (!(o instanceof AssetListResponse)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }
    AssetListResponse response = (AssetListResponse)o;

    if (this.count != null ? !this.count.equals(response.count) : response.count != null)
      return false;

    if (this.hasMoreResults != null ? !this.hasMoreResults.equals(response.hasMoreResults) : response.hasMoreResults != null)
      return false;

    return this.items != null ? this.items.equals(response.items) : response.items == null;
  }

  public String toString()
  {
    StringBuilder strBuilder = new StringBuilder();

    // Inserting at position 0 of the empty builder acts like an append; each field follows a piece
    // returned by AltazoTypeToken.unscramble, and the superclass text comes last.
    strBuilder.insert(0, AltazoTypeToken.unscramble(""))
      .append(this.hasMoreResults)
      .append(AltazoTypeToken.unscramble("")).append(this.count)
      .append(AltazoTypeToken.unscramble("")).append(this.items)
      .append(AltazoTypeToken.unscramble("")).append(super.toString());

    return strBuilder.toString();
  }

  public int hashCode()
  {
    // Combines the same three fields equals checks into the superclass hash with multiplier 31,
    // null counting as 0; a superclass hash of 1 with all fields null gives 31^3 = 29791.
    int result = super.hashCode();
    result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
    result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
    result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
    return result;
  }

  public Integer getCount()
  {
    return internalGetCount(this.count);
  }

  public List<AssetResponse> getItems()
  {
    return internalGetList(this.items);
  }

  public Boolean hasMoreResults()
  {
    return internalGetBoolean(this.hasMoreResults);
  }

  public void setCount(Integer count)
  {
    this.count = count;
  }

  /**
   * Keeps the caller's list reference, not a copy.
   */
  public void setItems(List<AssetResponse> items)
  {
    this.items = items;
  }

  public void setHasMoreResults(Boolean hasMoreResults)
  {
    this.hasMoreResults = hasMoreResults;
  }
}
