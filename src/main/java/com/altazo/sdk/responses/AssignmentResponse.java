/*
 * Describes a task assignment with an assignee, a creator, a location, a current status object and
 * status type, an active flag and created and updated times, built to travel through Parcel, Java
 * serialization and the inherited response helpers. The Parcel constructor reads fields in the
 * same order writeToParcel writes them, after the superclass data. Nested responses are parcelled
 * with writeParcelable and read back with their own class loaders. Getters route raw fields
 * through inherited internalGet helpers, while equals and hashCode use the raw fields.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.CurrentAssignmentStatusType;

import java.io.Serializable;

/**
 * Builds on AltazoSimpleResponse, which supplies the base Parcel data, equality and the
 * internalGet helpers used by the getters.
 */
public class AssignmentResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Android needs this public static field, named CREATOR, to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AssignmentResponse> CREATOR = new Parcelable.Creator<AssignmentResponse>() {
        @Override
        public AssignmentResponse createFromParcel(Parcel source) {
            return new AssignmentResponse(source);
        }

        @Override
        public AssignmentResponse[] newArray(int size) {
            return new AssignmentResponse[size];
        }
    };
    /**
     * A fixed serialVersionUID keeps serialized data readable across compatible class changes.
     */
    private static final long serialVersionUID = -8330915918429311950L;
    protected Boolean active;
    protected AccountShortResponse assignee;
    protected Long assignmentId;
    protected Long created;
    protected AccountShortResponse creator;
    protected AssignmentStatusResponse currentStatus;
    protected CurrentAssignmentStatusType currentStatusType;
    protected RetailerLocationShortResponse location;
    protected Long updated;



    public AssignmentResponse() {
    }

    /**
     * The nested assignee, creator, location and currentStatus objects are shared by reference, so
     * changing one through the copy also changes it for the source.
     */
    public AssignmentResponse(AssignmentResponse response) {
        super(response);

        assignmentId = response.assignmentId;
        active = response.active;
        created = response.created;
        updated = response.updated;
        assignee = response.assignee;
        creator = response.creator;
        location = response.location;
        currentStatus = response.currentStatus;
        currentStatusType = response.currentStatusType;
    }

    /**
     * The read order must match writeToParcel exactly: active, assignee, assignmentId, created,
     * creator, currentStatus, status ordinal, location, updated.
     */
    protected AssignmentResponse(Parcel source) {
        super(source);
        active = (Boolean) source.readValue(Boolean.class.getClassLoader());
        // Each nested Parcelable is read with its own class's loader so Android can resolve the
        // class name stored by writeParcelable.
        assignee = source.readParcelable(AccountShortResponse.class.getClassLoader());
        assignmentId = (Long) source.readValue(Long.class.getClassLoader());
        created = (Long) source.readValue(Long.class.getClassLoader());
        creator = source.readParcelable(AccountShortResponse.class.getClassLoader());
        currentStatus = source.readParcelable(AssignmentStatusResponse.class.getClassLoader());
        // -1 means a null status type; any other int is used as an index into values(), so the
        // enum's constant order is part of the parcel format.
        int tmpCurrentStatusType = source.readInt();
        currentStatusType = tmpCurrentStatusType == -1 ? null : CurrentAssignmentStatusType.values()[tmpCurrentStatusType];
        location = source.readParcelable(RetailerLocationShortResponse.class.getClassLoader());
        updated = (Long) source.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass first, then each field in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.active);
        // writeParcelable stores the class name together with the object, and a null reference is
        // written so that it reads back as null.
        dest.writeParcelable(this.assignee, flags);
        dest.writeValue(this.assignmentId);
        dest.writeValue(this.created);
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.currentStatus, flags);
        // Writes the ordinal, or -1 for null, matching the decoding in the Parcel constructor.
        dest.writeInt(this.currentStatusType == null ? -1 : this.currentStatusType.ordinal());
        dest.writeParcelable(this.location, flags);
        dest.writeValue(this.updated);
    }

    /**
     * Uses the same getClass and superclass checks as the other responses, then compares fields;
     * nested objects are compared through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        AssignmentResponse that = (AssignmentResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null)
            return false;
        if (assignee != null ? !assignee.equals(that.assignee) : that.assignee != null)
            return false;
        if (assignmentId != null ? !assignmentId.equals(that.assignmentId) : that.assignmentId != null)
            return false;
        if (created != null ? !created.equals(that.created) : that.created != null)
            return false;
        if (creator != null ? !creator.equals(that.creator) : that.creator != null)
            return false;
        if (currentStatus != null ? !currentStatus.equals(that.currentStatus) : that.currentStatus != null)
            return false;
        // Enum references can be compared with != directly, which also covers null on either side.
        if (currentStatusType != that.currentStatusType)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        return updated != null ? updated.equals(that.updated) : that.updated == null;
    }

    /**
     * Nested objects and the superclass contribute through their own toString, so the output grows
     * with their contents.
     */
    @Override
    public String toString() {
        return new StringBuilder(AltazoTypeToken.unscramble("")).append(active).append(AltazoTypeToken.unscramble("")).append(assignee).append(AltazoTypeToken.unscramble(""))
                .append(assignmentId).append(AltazoTypeToken.unscramble("")).append(created)
                .append(AltazoTypeToken.unscramble("")).append(creator).append(AltazoTypeToken.unscramble("")).append(currentStatus)
                .append(AltazoTypeToken.unscramble("")).append(currentStatusType).append(AltazoTypeToken.unscramble("")).append(location)
                .append(AltazoTypeToken.unscramble("")).append(updated).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }

    /**
     * Passes the field along with the AccountShortResponse class to the inherited helper, which
     * receives the type it should handle.
     */
    public AccountShortResponse getAssignee() {
        return internalGetCustomObj(assignee, AccountShortResponse.class);
    }

    public void setAssignee(AccountShortResponse assignee) {
        this.assignee = assignee;
    }

    public Long getAssignmentId() {
        return internalGetId(assignmentId);
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }

    /**
     * created and updated go through internalGetTimestamp rather than the ID or count helpers,
     * though both are stored as Long.
     */
    public Long getCreated() {
        return internalGetTimestamp(created);
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public AccountShortResponse getCreator() {
        return internalGetCustomObj(creator, AccountShortResponse.class);
    }

    public void setCreator(AccountShortResponse creator) {
        this.creator = creator;
    }

    public AssignmentStatusResponse getCurrentStatus() {
        return internalGetCustomObj(currentStatus, AssignmentStatusResponse.class);
    }

    public void setCurrentStatus(AssignmentStatusResponse currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * The helper receives CurrentAssignmentStatusType.NULL along with the field.
     */
    public CurrentAssignmentStatusType getCurrentStatusType() {
        return internalGetEnum(currentStatusType, CurrentAssignmentStatusType.NULL);
    }

    public void setCurrentStatusType(CurrentAssignmentStatusType currentStatusType) {
        this.currentStatusType = currentStatusType;
    }

    public RetailerLocationShortResponse getLocation() {
        return internalGetCustomObj(location, RetailerLocationShortResponse.class);
    }

    public void setLocation(RetailerLocationShortResponse location) {
        this.location = location;
    }

    public Long getUpdated() {
        return internalGetTimestamp(updated);
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    /**
     * Combines the same nine fields as equals with the superclass hash, using 31 as the multiplier
     * and 0 for null, so equal assignments hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (assignee != null ? assignee.hashCode() : 0);
        result = 31 * result + (assignmentId != null ? assignmentId.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (creator != null ? creator.hashCode() : 0);
        result = 31 * result + (currentStatus != null ? currentStatus.hashCode() : 0);
        result = 31 * result + (currentStatusType != null ? currentStatusType.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        return result;
    }

    /**
     * Returns a boxed Boolean from internalGetBoolean, so callers that unbox it depend on what
     * that helper does with a null field.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
