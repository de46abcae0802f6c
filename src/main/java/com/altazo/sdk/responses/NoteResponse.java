package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.io.Serializable;

public class NoteResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1919343139919348782L;

    /**
     * Default constructor
     */
    public NoteResponse() {
        // Default constructor
    }

    /**
     * Copy constructor
     *
     * @param note The object to copy
     */
    public NoteResponse(NoteResponse note) {
        super(note);
        this.comment = note.comment;
        this.createdDate = note.createdDate;
        this.dateCreated = note.dateCreated;
        this.dislikesCount = note.dislikesCount;
        this.flagCount = note.flagCount;
        this.latitude = note.latitude;
        this.likesCount = note.likesCount;
        this.locationDescription = note.locationDescription;
        this.longitude = note.longitude;
        this.metaData = note.metaData;
        this.notableId = note.notableId;
        this.notableType = note.notableType;
        this.noteId = note.noteId;
        this.owner = note.owner;
        this.tags = note.tags;
        this.updatedDate = note.updatedDate;
        this.active = note.active;
        this.flagsExceedThreshold = note.flagsExceedThreshold;
        this.application = note.application;
    }

    protected String comment;

    @Since(3.04)
    protected Long createdDate;

    @Until(3.16)
    @Deprecated
    protected Long dateCreated;

    protected Long dislikesCount;

    @Since(3.15)
    protected Long flagCount;

    @Since(2.0)
    protected Double latitude;

    protected Long likesCount;

    @Since(2.0)
    protected String locationDescription;

    @Since(2.0)
    protected Double longitude;

    @Since(3.15)
    protected String metaData;

    @Since(3.15)
    protected Long notableId;

    @Since(3.15)
    protected String notableType;

    protected Long noteId;

    protected AccountShortResponse owner;

    protected String tags;

    @Since(3.04)
    protected Long updatedDate;

    @Since(3.16)
    protected Boolean active;

    @Since(3.16)
    protected Boolean flagsExceedThreshold;

    @Since(3.16)
    protected ApplicationMiniResponse application;

    public ApplicationMiniResponse getApplication() {
        return internalGetCustomObj(application, ApplicationMiniResponse.class);
    }

    public void setApplication(ApplicationMiniResponse application) {
        this.application = application;
    }

    public String getComment() {
        return internalGetString(comment);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getCreatedDate() {
        return internalGetTimestamp(createdDate);
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    @Deprecated
    public Long getDateCreated() {
        return internalGetTimestamp(dateCreated);
    }

    @Deprecated
    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Long getDislikesCount() {
        return internalGetCount(dislikesCount);
    }

    public void setDislikesCount(Long dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public Long getFlagCount() {
        return internalGetCount(flagCount);
    }

    public void setFlagCount(Long flagCount) {
        this.flagCount = flagCount;
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Long getLikesCount() {
        return internalGetCount(likesCount);
    }

    public void setLikesCount(Long likesCount) {
        this.likesCount = likesCount;
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public Long getNotableId() {
        return internalGetId(notableId);
    }

    public void setNotableId(Long notableId) {
        this.notableId = notableId;
    }

    public String getNotableType() {
        return internalGetString(notableType);
    }

    public void setNotableType(String notableType) {
        this.notableType = notableType;
    }

    public Long getNoteId() {
        return internalGetId(noteId);
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    public String getTags() {
        return internalGetString(tags);
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Long getUpdatedDate() {
        return internalGetTimestamp(updatedDate);
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Boolean hasFlagsExceedThreshold() {
        return internalGetBoolean(flagsExceedThreshold);
    }

    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFlagsExceedThreshold(Boolean flagsExceedThreshold) {
        this.flagsExceedThreshold = flagsExceedThreshold;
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
        dest.writeString(comment);
        dest.writeValue(createdDate);
        dest.writeValue(dateCreated);
        dest.writeValue(dislikesCount);
        dest.writeValue(flagCount);
        dest.writeValue(latitude);
        dest.writeValue(likesCount);
        dest.writeString(locationDescription);
        dest.writeValue(longitude);
        dest.writeString(metaData);
        dest.writeValue(notableId);
        dest.writeString(notableType);
        dest.writeValue(noteId);
        dest.writeParcelable(owner, flags);
        dest.writeString(tags);
        dest.writeValue(updatedDate);
        dest.writeValue(active);
        dest.writeValue(flagsExceedThreshold);
        dest.writeParcelable(application, flags);
    }

    protected NoteResponse(Parcel in) {
        super(in);
        comment = in.readString();
        createdDate = (Long) in.readValue(Long.class.getClassLoader());
        dateCreated = (Long) in.readValue(Long.class.getClassLoader());
        dislikesCount = (Long) in.readValue(Long.class.getClassLoader());
        flagCount = (Long) in.readValue(Long.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        likesCount = (Long) in.readValue(Long.class.getClassLoader());
        locationDescription = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        metaData = in.readString();
        notableId = (Long) in.readValue(Long.class.getClassLoader());
        notableType = in.readString();
        noteId = (Long) in.readValue(Long.class.getClassLoader());
        owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        tags = in.readString();
        updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        flagsExceedThreshold = (Boolean) in.readValue(Boolean.class.getClassLoader());
        application = in.readParcelable(ApplicationMiniResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoteResponse> CREATOR = new Parcelable.Creator<NoteResponse>() {
        @Override
        public NoteResponse createFromParcel(Parcel source) {
            return new NoteResponse(source);
        }

        @Override
        public NoteResponse[] newArray(int size) {
            return new NoteResponse[size];
        }
    };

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
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NoteResponse that = (NoteResponse) o;

        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
            return false;
        if (dateCreated != null ? !dateCreated.equals(that.dateCreated) : that.dateCreated != null)
            return false;
        if (dislikesCount != null ? !dislikesCount.equals(that.dislikesCount) : that.dislikesCount != null)
            return false;
        if (flagCount != null ? !flagCount.equals(that.flagCount) : that.flagCount != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (likesCount != null ? !likesCount.equals(that.likesCount) : that.likesCount != null)
            return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;
        if (notableId != null ? !notableId.equals(that.notableId) : that.notableId != null)
            return false;
        if (notableType != null ? !notableType.equals(that.notableType) : that.notableType != null)
            return false;
        if (noteId != null ? !noteId.equals(that.noteId) : that.noteId != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        if (active != null ? !active.equals(that.active) : that.active != null)
            return false;
        if (flagsExceedThreshold != null ? !flagsExceedThreshold.equals(that.flagsExceedThreshold) : that.flagsExceedThreshold != null)
            return false;
        return application != null ? application.equals(that.application) : that.application == null;
    }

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
                .append(comment)
                .append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(createdDate)
                .append(AltazoTypeToken.unscramble(""))
                .append(dateCreated)
                .append(AltazoTypeToken.unscramble(""))
                .append(dislikesCount)
                .append(AltazoTypeToken.unscramble(""))
                .append(flagCount)
                .append(AltazoTypeToken.unscramble(""))
                .append(latitude)
                .append(AltazoTypeToken.unscramble(""))
                .append(likesCount)
                .append(AltazoTypeToken.unscramble(""))
                .append(locationDescription)
                .append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(longitude)
                .append(AltazoTypeToken.unscramble(""))
                .append(metaData)
                .append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(notableId)
                .append(AltazoTypeToken.unscramble(""))
                .append(notableType)
                .append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(noteId)
                .append(AltazoTypeToken.unscramble(""))
                .append(owner)
                .append(AltazoTypeToken.unscramble(""))
                .append(tags)
                .append('\'')
                .append(AltazoTypeToken.unscramble(""))
                .append(updatedDate)
                .append(AltazoTypeToken.unscramble(""))
                .append(active)
                .append(AltazoTypeToken.unscramble(""))
                .append(flagsExceedThreshold)
                .append(AltazoTypeToken.unscramble(""))
                .append(application)
                .append(AltazoTypeToken.unscramble(""))
                .append(super.toString())
                .toString();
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
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
        result = 31 * result + (dislikesCount != null ? dislikesCount.hashCode() : 0);
        result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (likesCount != null ? likesCount.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (notableId != null ? notableId.hashCode() : 0);
        result = 31 * result + (notableType != null ? notableType.hashCode() : 0);
        result = 31 * result + (noteId != null ? noteId.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (flagsExceedThreshold != null ? flagsExceedThreshold.hashCode() : 0);
        result = 31 * result + (application != null ? application.hashCode() : 0);
        return result;
    }
}
