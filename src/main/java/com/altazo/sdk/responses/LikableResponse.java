/*
 * Holds like and dislike counts on top of the fields of AltazoResponse, and carries them through
 * Android parcels, copies, equality and hashing. Each of those paths handles the parent's state
 * first by calling super, then the two counts, so this class and its parent must agree on that
 * order.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

/** Likable Response Object with like and dislike counts. */
public class LikableResponse extends AltazoResponse {

    private static final long serialVersionUID = 593196751229824615L;

    @Since(2.0)
    protected Long dislikeCount;

    @Since(2.0)
    protected Long likeCount;

    public LikableResponse() {
        // blank constructor for new objects
    }

    /**
     * Both counts are immutable Long values, so sharing them with the source leaves the two
     * objects independent.
     */
    public LikableResponse(final LikableResponse likableResponse) {
        super(likableResponse);
        this.likeCount = likableResponse.likeCount;
        this.dislikeCount = likableResponse.dislikeCount;
    }

    /** Use this constructor when reading from a Parcelable object */
    protected LikableResponse(final Parcel pIn) {
        super(pIn);
        // Reads must follow the exact order of writeToParcel, like count first and dislike count
        // second; swapping either side would silently exchange the two numbers. A null count comes
        // back as null because writeValue records the null.
        this.likeCount = (Long) pIn.readValue(Long.class.getClassLoader());
        this.dislikeCount = (Long) pIn.readValue(Long.class.getClassLoader());
    }

    /** Write this object to a parcelable object */
    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        super.writeToParcel(pDest, pFlags);
        pDest.writeValue(this.likeCount);
        pDest.writeValue(this.dislikeCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LikableResponse> CREATOR = new Creator<LikableResponse>() {
        public LikableResponse createFromParcel(final Parcel in) {
            return new LikableResponse(in);
        }

        public LikableResponse[] newArray(final int size) {
            return new LikableResponse[size];
        }
    };

    /**
     * Returns the stored value after passing it through the inherited internalGetCount helper, not
     * the raw field; getLikeCount does the same.
     */
    public Long getDislikeCount() {
        return internalGetCount(this.dislikeCount);
    }

    public void setDislikeCount(final Long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public Long getLikeCount() {
        return internalGetCount(this.likeCount);
    }

    public void setLikeCount(final Long likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain LikableResponse,
        // even with the same counts.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final LikableResponse that = (LikableResponse) o;

        if (this.likeCount != null ? !this.likeCount.equals(that.likeCount) : that.likeCount != null) {
            return false;
        }
        return this.dislikeCount != null ? this.dislikeCount.equals(that.dislikeCount) : that.dislikeCount == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.likeCount != null ? this.likeCount.hashCode() : 0);
        result = 31 * result + (this.dislikeCount != null ? this.dislikeCount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(this.likeCount).append(AltazoTypeToken.unscramble("")).append(this.dislikeCount)
                .append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }
}
