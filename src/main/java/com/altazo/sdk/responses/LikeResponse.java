/*
 * Represents one like, made up of the owning account and a liked flag, layered on the fields of
 * AltazoResponse. The parcel constructor, writeToParcel, equals and hashCode each handle the
 * parent's state first through super and then owner and liked. The parcel read order must mirror
 * the write order.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/** Wrapper for a Like Response */
public class LikeResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -5994587899315484340L;

    /**
     * Short account form of the owner; it is parcelled as a nested Parcelable.
     */
    protected AccountShortResponse owner;
    protected Boolean liked;

    public LikeResponse() {
        // blank constructor for new objects
    }

    public LikeResponse(final LikeResponse likeResponse) {
        super(likeResponse);
        // The owner reference is shared, not copied, so changes made to it through either object
        // show in both.
        this.owner = likeResponse.owner;
        this.liked = likeResponse.liked;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected LikeResponse(final Parcel pIn) {
        super(pIn);
        // Owner is read before liked because writeToParcel writes it first; the
        // AccountShortResponse class loader lets the parcel rebuild the nested object.
        this.owner = pIn.readParcelable(AccountShortResponse.class.getClassLoader());
        this.liked = (Boolean) pIn.readValue(Boolean.class.getClassLoader());
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeParcelable(this.owner, 0);
        pDest.writeValue(this.liked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LikeResponse> CREATOR = new Creator<LikeResponse>() {

        @Override
        public LikeResponse createFromParcel(final Parcel source) {
            return new LikeResponse(source);
        }

        @Override
        public LikeResponse[] newArray(final int size) {
            return new LikeResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Unlike LikableResponse, this uses instanceof, so a subclass instance can compare equal
        // when the parent check and both fields match.
        if (!(o instanceof LikeResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final LikeResponse that = (LikeResponse) o;

        if (this.liked != null ? !this.liked.equals(that.liked) : that.liked != null) {
            return false;
        }
        return this.owner != null ? this.owner.equals(that.owner) : that.owner == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.liked != null ? this.liked.hashCode() : 0);
        result = 31 * result + (this.owner != null ? this.owner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.owner).append(AltazoTypeToken.unscramble("")).append(this.liked).append(AltazoTypeToken.unscramble(""))
                .append(super.toString());
        return sb.toString();
    }

    public AccountShortResponse getOwner() {
        // Delegates to the inherited internalGetCustomObj helper with the expected class instead
        // of returning the field directly; isLiked likewise goes through internalGetBoolean.
        return this.internalGetCustomObj(this.owner, AccountShortResponse.class);
    }

    public void setOwner(final AccountShortResponse owner) {
        this.owner = owner;
    }

    public Boolean isLiked() {
        return this.internalGetBoolean(this.liked);
    }

    public void setLiked(final Boolean liked) {
        this.liked = liked;
    }
}
