package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoteFullResponse extends NoteResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 6413279193799349511L;

    /**
     * Default constructor
     */
    public NoteFullResponse() {
        // Default constructor
    }

    /**
     * Copy constructor
     *
     * @param note The object to copy
     */
    public NoteFullResponse(NoteFullResponse note) {
        super(note);
        this.hasDisliked = note.hasDisliked;
        this.hasLiked = note.hasLiked;
        this.attachedAssets = note.attachedAssets;
        this.likes = note.likes;
    }

    protected Boolean hasDisliked;
    protected Boolean hasLiked;

    protected List<AssetFullResponse> attachedAssets = new ArrayList<>();
    protected List<LikeResponse> likes = new ArrayList<>();

    public List<AssetFullResponse> getAttachedAssets() {
        return internalGetList(attachedAssets);
    }

    public void setAttachedAssets(List<AssetFullResponse> attachedAssets) {
        this.attachedAssets = attachedAssets;
    }

    public List<LikeResponse> getLikes() {
        return internalGetList(likes);
    }

    public void setLikes(List<LikeResponse> likes) {
        this.likes = likes;
    }

    public Boolean hasDisliked() {
        return internalGetBoolean(hasDisliked);
    }

    public Boolean hasLiked() {
        return internalGetBoolean(hasLiked);
    }

    public void setHasDisliked(Boolean hasDisliked) {
        this.hasDisliked = hasDisliked;
    }

    public void setHasLiked(Boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @param dest  The Parcel in which the object should be written
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(hasDisliked);
        dest.writeValue(hasLiked);
        dest.writeTypedList(attachedAssets);
        dest.writeTypedList(likes);
    }

    protected NoteFullResponse(Parcel in) {
        super(in);
        hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        attachedAssets = in.createTypedArrayList(AssetFullResponse.CREATOR);
        likes = in.createTypedArrayList(LikeResponse.CREATOR);
    }

    public static final Parcelable.Creator<NoteFullResponse> CREATOR = new Parcelable.Creator<NoteFullResponse>() {
        @Override
        public NoteFullResponse createFromParcel(Parcel source) {
            return new NoteFullResponse(source);
        }

        @Override
        public NoteFullResponse[] newArray(int size) {
            return new NoteFullResponse[size];
        }
    };

    /**
     * Returns a string representation of the object. In general, the {@code
     * toString} method returns a string that "textually represents" this object.
     * The result should be a concise but informative representation that is easy
     * for a person to read.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(AltazoTypeToken.unscramble(""))
                .append(hasDisliked)
                .append(AltazoTypeToken.unscramble(""))
                .append(hasLiked)
                .append(AltazoTypeToken.unscramble(""))
                .append(attachedAssets)
                .append(AltazoTypeToken.unscramble(""))
                .append(likes)
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteFullResponse)) return false;
        if (!super.equals(o)) return false;

        NoteFullResponse that = (NoteFullResponse) o;

        if (attachedAssets != null ? !attachedAssets.equals(that.attachedAssets) : that.attachedAssets != null)
            return false;
        if (hasDisliked != null ? !hasDisliked.equals(that.hasDisliked) : that.hasDisliked != null)
            return false;
        if (hasLiked != null ? !hasLiked.equals(that.hasLiked) : that.hasLiked != null)
            return false;
        return likes != null ? likes.equals(that.likes) : that.likes == null;

    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hash tables such as those provided by
     * {@link java.util.HashMap}.
     * <p>
     * The general contract of {@code hashCode} is:
     * <ul>
     * <li>Whenever it is invoked on the same object more than once during
     * an execution of a Java application, the {@code hashCode} method
     * must consistently return the same integer, provided no information
     * used in {@code equals} comparisons on the object is modified.
     * This integer need not remain consistent from one execution of an
     * application to another execution of the same application.
     * <li>If two objects are equal according to the {@code equals(Object)}
     * method, then calling the {@code hashCode} method on each of
     * the two objects must produce the same integer result.
     * <li>It is <em>not</em> required that if two objects are unequal
     * according to the {@link Object#equals(Object)}
     * method, then calling the {@code hashCode} method on each of the
     * two objects must produce distinct integer results.  However, the
     * programmer should be aware that producing distinct integer results
     * for unequal objects may improve the performance of hash tables.
     * </ul>
     * <p>
     * As much as is reasonably practical, the hashCode method defined by
     * class {@code Object} does return distinct integers for distinct
     * objects. (This is typically implemented by converting the internal
     * address of the object into an integer, but this implementation
     * technique is not required by the
     * Java programming language.)
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     * @see System#identityHashCode
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (attachedAssets != null ? attachedAssets.hashCode() : 0);
        result = 31 * result + (hasDisliked != null ? hasDisliked.hashCode() : 0);
        result = 31 * result + (hasLiked != null ? hasLiked.hashCode() : 0);
        result = 31 * result + (likes != null ? likes.hashCode() : 0);
        return result;
    }
}
