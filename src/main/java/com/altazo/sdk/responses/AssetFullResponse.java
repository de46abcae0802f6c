/*
 * Holds the full detail of one asset: the base asset fields inherited from AssetResponse plus its
 * comments, likes, the caller's like and dislike state and whether a flag threshold was met.
 * Instances move between Android components through the Parcel constructor and writeToParcel,
 * which must handle the same fields in the same order after the superclass part, and can also go
 * through Java serialization. Getters pass the raw fields through internalGetList,
 * internalGetCount and internalGetBoolean, while setters store values exactly as given. equals and
 * hashCode cover the same five fields on top of the superclass result.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetFullResponse extends AssetResponse implements Serializable, Parcelable
{
  private static final long serialVersionUID = -5005827020029956661L;

  /**
   * Android looks up this public static CREATOR to rebuild instances from a Parcel;
   * createFromParcel hands the Parcel to the protected Parcel constructor.
   */
  public static final Parcelable.Creator<AssetFullResponse> CREATOR = new Parcelable.Creator<AssetFullResponse>()
  {
    public AssetFullResponse createFromParcel(Parcel source)
    {
      return new AssetFullResponse(source);
    }

    public AssetFullResponse[] newArray(int size)
    {
      return new AssetFullResponse[size];
    }
  };

  /**
   * Starts as an empty list, so a default-constructed instance has no comments rather than a null
   * list; setComments may still replace it with null.
   */
  protected List<NoteFullResponse> comments = new ArrayList<NoteFullResponse>();
  /**
   * Gson leaves this field out when its Gson instance is given a version below 3.0 with
   * setVersion; with no version set the field is always included.
   */
  @Since(3.0)
  protected Boolean hasDisliked;
  protected Boolean hasLiked;
  protected List<LikeResponse> likes = new ArrayList<LikeResponse>();
  protected Boolean metFlagThreshold;

  public AssetFullResponse()
  {
  }

  /**
   * Reads in exactly the order writeToParcel writes: superclass part, comments, hasDisliked,
   * hasLiked, likes, metFlagThreshold; reordering either side shifts every later value onto the
   * wrong field.
   */
  protected AssetFullResponse(Parcel in)
  {
    super(in);
    this.comments = in.createTypedArrayList(NoteFullResponse.CREATOR);
    // writeValue and readValue keep null distinct, so an unset flag comes back as null rather than
    // false.
    this.hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.likes = in.createTypedArrayList(LikeResponse.CREATOR);
    this.metFlagThreshold = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  /**
   * Shallow copy: comments and likes refer to the same list objects as the source, so changing one
   * list's contents shows in both instances.
   */
  public AssetFullResponse(AssetFullResponse response)
  {
    super(response);
    this.comments = response.comments;
    this.hasDisliked = response.hasDisliked;
    this.hasLiked = response.hasLiked;
    this.likes = response.likes;
    this.metFlagThreshold = response.metFlagThreshold;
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
    out.writeTypedList(this.comments);
    out.writeValue(this.hasDisliked);
    out.writeValue(this.hasLiked);
    out.writeTypedList(this.likes);
    out.writeValue(this.metFlagThreshold);
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Comparing getClass means a subclass instance never equals an AssetFullResponse, even with
    // matching fields.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }

    if (!super.equals(o))
      return false;

    AssetFullResponse response = (AssetFullResponse)o;

    // Each field check treats two nulls as equal and null versus non-null as different; lists
    // compare element by element through List.equals.
    if (this.comments != null ? !this.comments.equals(response.comments) : response.comments != null)
      return false;

    if (this.hasDisliked != null ? !this.hasDisliked.equals(response.hasDisliked) : response.hasDisliked != null)
      return false;

    if (this.hasLiked != null ? !this.hasLiked.equals(response.hasLiked) : response.hasLiked != null)
      return false;

    if (this.likes != null ? !this.likes.equals(response.likes) : response.likes != null)
      return false;

    return this.metFlagThreshold != null ? this.metFlagThreshold.equals(response.metFlagThreshold) : response.metFlagThreshold == null;
  }

  public String toString()
  {
    StringBuilder strBuilder = new StringBuilder();

    // Inserting at position 0 of the empty builder acts like an append; each field follows a piece
    // returned by AltazoTypeToken.unscramble, and the superclass text comes last.
    strBuilder.insert(0, AltazoTypeToken.unscramble(""))
      .append(this.comments)
      .append(AltazoTypeToken.unscramble(""))
      .append(this.hasDisliked)
      .append(AltazoTypeToken.unscramble("")).append(this.hasLiked)
      .append(AltazoTypeToken.unscramble("")).append(this.likes)
      .append(AltazoTypeToken.unscramble(""))
      .append(this.metFlagThreshold)
      .append(AltazoTypeToken.unscramble("")).append(super.toString());

    return strBuilder.toString();
  }

  public int hashCode()
  {
    // Folds the fields that equals compares into the superclass hash with multiplier 31, null
    // counting as 0; with a superclass hash of 1 and all five fields null the result is 31^5 =
    // 28629151.
    int result = super.hashCode();
    result = 31 * result + (this.comments != null ? this.comments.hashCode() : 0);
    result = 31 * result + (this.hasDisliked != null ? this.hasDisliked.hashCode() : 0);
    result = 31 * result + (this.hasLiked != null ? this.hasLiked.hashCode() : 0);
    result = 31 * result + (this.likes != null ? this.likes.hashCode() : 0);
    result = 31 * result + (this.metFlagThreshold != null ? this.metFlagThreshold.hashCode() : 0);
    return result;
  }

  public List<NoteFullResponse> getComments()
  {
    return internalGetList(this.comments);
  }

  public Long getFlagCount()
  {
    // flagCount is inherited from the superclass and goes through the same internalGetCount helper
    // as the other counts.
    return internalGetCount(this.flagCount);
  }

  public List<LikeResponse> getLikes()
  {
    return internalGetList(this.likes);
  }

  public Boolean hasDisliked()
  {
    return internalGetBoolean(this.hasDisliked);
  }

  public Boolean hasLiked()
  {
    return internalGetBoolean(this.hasLiked);
  }

  public Boolean hasMetFlagThreshold()
  {
    return internalGetBoolean( this.metFlagThreshold);
  }

  /**
   * Keeps the caller's list reference, not a copy, and accepts null.
   */
  public void setComments(List<NoteFullResponse> comments)
  {
    this.comments = comments;
  }

  public void setHasDisliked(Boolean hasDisliked)
  {
    this.hasDisliked = hasDisliked;
  }

  public void setHasLiked(Boolean hasLiked)
  {
    this.hasLiked = hasLiked;
  }

  public void setLikes(List<LikeResponse> likes)
  {
    this.likes = likes;
  }

  public void setMetFlagThreshold(Boolean metFlagThreshold)
  {
    this.metFlagThreshold = metFlagThreshold;
  }
}
