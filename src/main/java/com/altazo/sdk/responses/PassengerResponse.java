/*
 * Holds one passenger record as nullable boxed numbers, strings, a flag, nested response objects
 * and a list of notes, on top of the fields kept by AltazoSimpleResponse. Instances are filled by
 * setters, copied with the copy constructor, or rebuilt from a Parcel through CREATOR, which calls
 * the Parcel constructor. That constructor must read values in exactly the order writeToParcel
 * writes them: the superclass part first, then this class's fields alphabetically. Getters do not
 * return fields directly; they route each value through an inherited internalGet helper chosen by
 * the field's type. equals and hashCode compare every field, so both must change whenever a field
 * is added.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.List;

/**
 * Implements both Parcelable and Serializable, so every field type must also travel through a
 * Parcel and Java serialization, or adding it will break one of the two paths.
 */
public class PassengerResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<PassengerResponse> CREATOR = new Creator<PassengerResponse>() {
        @Override
        public PassengerResponse createFromParcel(Parcel source) {
            return new PassengerResponse(source);
        }

        @Override
        public PassengerResponse[] newArray(int size) {
            // Returns an array of nulls of the requested length; the framework fills the slots
            // itself.
            return new PassengerResponse[size];
        }
    };
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4351706792302802336L;
    protected Long approved;
    protected Long canceled;
    protected Long completed;
    protected Long confirmed;
    protected WaypointResponse dropoffWaypoint;
    protected String glympseToken;
    protected Long id;
    protected Boolean isGroupTrip;
    protected String name;
    protected List<NoteResponse> notes;
    protected Long notesCount;
    protected AccountShortResponse parent;
    protected WaypointResponse pickupWaypoint;
    protected String polyline;
    protected Double price;
    protected ProfileShortResponse profile;
    protected PromoCodeResponse promoCode;
    protected Long reserved;
    protected Long routeId;
    protected Long scheduled;
    protected Long started;

    public PassengerResponse() {
        super();
    }

    /**
     * Makes a shallow copy: nested responses and the notes list are shared by reference, so
     * changing them through one instance changes them for the other. Only a Java-level null check
     * stands between a null argument and a NullPointerException on the first field read.
     */
    public PassengerResponse(PassengerResponse response) {
        super(response);

        id = response.id;
        name = response.name;
        parent = response.parent;
        profile = response.profile;
        pickupWaypoint = response.pickupWaypoint;
        dropoffWaypoint = response.dropoffWaypoint;
        notes = response.notes;
        notesCount = response.notesCount;
        reserved = response.reserved;
        canceled = response.canceled;
        confirmed = response.confirmed;
        price = response.price;
        scheduled = response.scheduled;
        started = response.started;
        completed = response.completed;
        approved = response.approved;
        polyline = response.polyline;
        glympseToken = response.glympseToken;
        routeId = response.routeId;
        isGroupTrip = response.isGroupTrip;
        promoCode = response.promoCode;
    }

    /**
     * The superclass must consume its part of the Parcel first, because writeToParcel writes that
     * part before anything else.
     */
    protected PassengerResponse(Parcel in) {
        super(in);

        // readValue is used for boxed fields because writeValue records a type tag, so a null
        // written on one side comes back as null rather than zero or false.
        approved = (Long) in.readValue(Long.class.getClassLoader());
        canceled = (Long) in.readValue(Long.class.getClassLoader());
        completed = (Long) in.readValue(Long.class.getClassLoader());
        confirmed = (Long) in.readValue(Long.class.getClassLoader());
        dropoffWaypoint = in.readParcelable(WaypointResponse.class.getClassLoader());
        glympseToken = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        isGroupTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        name = in.readString();
        // Builds a new ArrayList from the typed entries and returns null if writeTypedList was
        // given a null list, so notes keeps null versus empty apart.
        notes = in.createTypedArrayList(NoteResponse.CREATOR);
        notesCount = (Long) in.readValue(Long.class.getClassLoader());
        parent = in.readParcelable(AccountShortResponse.class.getClassLoader());
        pickupWaypoint = in.readParcelable(WaypointResponse.class.getClassLoader());
        polyline = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        profile = in.readParcelable(ProfileShortResponse.class.getClassLoader());
        promoCode = in.readParcelable(PromoCodeResponse.class.getClassLoader());
        reserved = (Long) in.readValue(Long.class.getClassLoader());
        routeId = (Long) in.readValue(Long.class.getClassLoader());
        scheduled = (Long) in.readValue(Long.class.getClassLoader());
        started = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Any field added here must be read back at the same position in the Parcel constructor; a
     * mismatch shifts every later read and corrupts or crashes unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeValue(approved);
        dest.writeValue(canceled);
        dest.writeValue(completed);
        dest.writeValue(confirmed);
        // writeParcelable stores the class name ahead of the data, so a null waypoint is written
        // as a null marker and readParcelable returns null for it.
        dest.writeParcelable(dropoffWaypoint, flags);
        dest.writeString(glympseToken);
        dest.writeValue(id);
        dest.writeValue(isGroupTrip);
        dest.writeString(name);
        dest.writeTypedList(notes);
        dest.writeValue(notesCount);
        dest.writeParcelable(parent, flags);
        dest.writeParcelable(pickupWaypoint, flags);
        dest.writeString(polyline);
        dest.writeValue(price);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(promoCode, flags);
        dest.writeValue(reserved);
        dest.writeValue(routeId);
        dest.writeValue(scheduled);
        dest.writeValue(started);
    }

    /**
     * Zero tells the framework this object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so a subclass instance never equals a plain
        // PassengerResponse even when all shared fields match.
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited fields are compared before this class's fields, so two records that differ
        // only in superclass state are unequal.
        if (!super.equals(o)) return false;

        PassengerResponse that = (PassengerResponse) o;

        // Each field uses the same null-safe pattern: two nulls are equal, a null and a non-null
        // are not, otherwise the value's own equals decides.
        if (approved != null ? !approved.equals(that.approved) : that.approved != null) return false;
        if (canceled != null ? !canceled.equals(that.canceled) : that.canceled != null) return false;
        if (completed != null ? !completed.equals(that.completed) : that.completed != null) return false;
        if (confirmed != null ? !confirmed.equals(that.confirmed) : that.confirmed != null)
            return false;
        if (dropoffWaypoint != null ? !dropoffWaypoint.equals(that.dropoffWaypoint) : that.dropoffWaypoint != null)
            return false;
        if (glympseToken != null ? !glympseToken.equals(that.glympseToken) : that.glympseToken != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (isGroupTrip != null ? !isGroupTrip.equals(that.isGroupTrip) : that.isGroupTrip != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // List equality is element by element in order, so the same notes in a different order
        // make the records unequal.
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        if (notesCount != null ? !notesCount.equals(that.notesCount) : that.notesCount != null)
            return false;
        if (parent != null ? !parent.equals(that.parent) : that.parent != null) return false;
        if (pickupWaypoint != null ? !pickupWaypoint.equals(that.pickupWaypoint) : that.pickupWaypoint != null)
            return false;
        if (polyline != null ? !polyline.equals(that.polyline) : that.polyline != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different while NaN equals
        // NaN.
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (profile != null ? !profile.equals(that.profile) : that.profile != null) return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null)
            return false;
        if (reserved != null ? !reserved.equals(that.reserved) : that.reserved != null) return false;
        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null) return false;
        if (scheduled != null ? !scheduled.equals(that.scheduled) : that.scheduled != null)
            return false;
        return !(started != null ? !started.equals(that.started) : that.started != null);

    }

    @Override
    public String toString() {
        // Joins every field of this class in alphabetical order, each preceded by a label from
        // AltazoTypeToken.unscramble, and appends the superclass's string last. A null field
        // appears as the text null instead of throwing.
        return AltazoTypeToken.unscramble("") + approved +
                AltazoTypeToken.unscramble("") + canceled +
                AltazoTypeToken.unscramble("") + completed +
                AltazoTypeToken.unscramble("") + confirmed +
                AltazoTypeToken.unscramble("") + dropoffWaypoint +
                AltazoTypeToken.unscramble("") + glympseToken + '\'' +
                AltazoTypeToken.unscramble("") + id +
                AltazoTypeToken.unscramble("") + isGroupTrip +
                AltazoTypeToken.unscramble("") + name + '\'' +
                AltazoTypeToken.unscramble("") + notes +
                AltazoTypeToken.unscramble("") + notesCount +
                AltazoTypeToken.unscramble("") + parent +
                AltazoTypeToken.unscramble("") + pickupWaypoint +
                AltazoTypeToken.unscramble("") + polyline + '\'' +
                AltazoTypeToken.unscramble("") + price +
                AltazoTypeToken.unscramble("") + profile +
                AltazoTypeToken.unscramble("") + promoCode +
                AltazoTypeToken.unscramble("") + reserved +
                AltazoTypeToken.unscramble("") + routeId +
                AltazoTypeToken.unscramble("") + scheduled +
                AltazoTypeToken.unscramble("") + started +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    /**
     * The raw field is not returned; internalGetLong, inherited from the superclass, decides the
     * result, so a getter can differ from what the matching setter stored.
     */
    public Long getApproved() {
        return internalGetLong(approved);
    }

    public void setApproved(Long approved) {
        this.approved = approved;
    }

    public Long getCanceled() {
        return internalGetLong(canceled);
    }

    public void setCanceled(Long canceled) {
        this.canceled = canceled;
    }

    public Long getCompleted() {
        return internalGetLong(completed);
    }

    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    public Long getConfirmed() {
        return internalGetLong(confirmed);
    }

    public void setConfirmed(Long confirmed) {
        this.confirmed = confirmed;
    }

    public WaypointResponse getDropoffWaypoint() {
        return internalGetCustomObj(dropoffWaypoint, WaypointResponse.class);
    }

    public void setDropoffWaypoint(WaypointResponse dropoffWaypoint) {
        this.dropoffWaypoint = dropoffWaypoint;
    }

    public String getGlympseToken() {
        return internalGetString(glympseToken);
    }

    public void setGlympseToken(String glympseToken) {
        this.glympseToken = glympseToken;
    }

    /**
     * The id fields go through internalGetId instead of internalGetLong, so their result is shaped
     * by a different helper than the other Long fields.
     */
    public Long getId() {
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns what internalGetList gives for the stored list; whether that is the same list object
     * set through setNotes depends on the superclass helper.
     */
    public List<NoteResponse> getNotes() {
        return internalGetList(notes);
    }

    public void setNotes(List<NoteResponse> notes) {
        this.notes = notes;
    }

    /**
     * Uses the count-specific helper rather than internalGetLong, so notesCount is treated
     * differently from the other Long values.
     */
    public Long getNotesCount() {
        return internalGetCount(notesCount);
    }

    public void setNotesCount(Long notesCount) {
        this.notesCount = notesCount;
    }

    /**
     * Nested objects pass through internalGetCustomObj along with their class, so the helper knows
     * which type to produce.
     */
    public AccountShortResponse getParent() {
        return internalGetCustomObj(parent, AccountShortResponse.class);
    }

    public void setParent(AccountShortResponse parent) {
        this.parent = parent;
    }

    public WaypointResponse getPickupWaypoint() {
        return internalGetCustomObj(pickupWaypoint, WaypointResponse.class);
    }

    public void setPickupWaypoint(WaypointResponse pickupWaypoint) {
        this.pickupWaypoint = pickupWaypoint;
    }

    public String getPolyline() {
        return internalGetString(polyline);
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public Double getPrice() {
        return internalGetDouble(price);
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public ProfileShortResponse getProfile() {
        return internalGetCustomObj(profile, ProfileShortResponse.class);
    }

    public void setProfile(ProfileShortResponse profile) {
        this.profile = profile;
    }

    public PromoCodeResponse getPromoCode() {
        return internalGetCustomObj(promoCode, PromoCodeResponse.class);
    }

    public void setPromoCode(PromoCodeResponse promoCode) {
        this.promoCode = promoCode;
    }

    public Long getReserved() {
        return internalGetLong(reserved);
    }

    public void setReserved(Long reserved) {
        this.reserved = reserved;
    }

    public Long getRouteId() {
        return internalGetId(routeId);
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public Long getScheduled() {
        return internalGetLong(scheduled);
    }

    public void setScheduled(Long scheduled) {
        this.scheduled = scheduled;
    }

    public Long getStarted() {
        return internalGetLong(started);
    }

    public void setStarted(Long started) {
        this.started = started;
    }

    /**
     * Combines field hashes as 31 * result + next, with 0 for a null field. Example: if every
     * field is null except started = 7L, each step keeps result at 0 until the last line adds 7,
     * giving 7. Only this class's fields are used, so objects that equals treats as equal always
     * get the same hash.
     */
    @Override
    public int hashCode() {
        int result = approved != null ? approved.hashCode() : 0;
        result = 31 * result + (canceled != null ? canceled.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (confirmed != null ? confirmed.hashCode() : 0);
        result = 31 * result + (dropoffWaypoint != null ? dropoffWaypoint.hashCode() : 0);
        result = 31 * result + (glympseToken != null ? glympseToken.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isGroupTrip != null ? isGroupTrip.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The list hash depends on the order of its elements, which matches the order-sensitive
        // list equals.
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (notesCount != null ? notesCount.hashCode() : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + (pickupWaypoint != null ? pickupWaypoint.hashCode() : 0);
        result = 31 * result + (polyline != null ? polyline.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (reserved != null ? reserved.hashCode() : 0);
        result = 31 * result + (routeId != null ? routeId.hashCode() : 0);
        result = 31 * result + (scheduled != null ? scheduled.hashCode() : 0);
        result = 31 * result + (started != null ? started.hashCode() : 0);
        return result;
    }

    /**
     * The getter and setter for this flag drop the "is" from the field name. Any code that maps
     * accessors to fields by naming convention must account for that.
     */
    public Boolean isGroupTrip() {
        return internalGetBoolean(isGroupTrip);
    }

    /**
     * A null argument is stored as is, leaving the flag unset rather than false.
     */
    public void setGroupTrip(Boolean groupTrip) {
        isGroupTrip = groupTrip;
    }
}
