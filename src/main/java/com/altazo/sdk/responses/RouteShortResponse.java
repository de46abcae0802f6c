/*
 * Holds a short summary of a route (Boolean flags, Long values, a name, and nested program, trip
 * span and vehicle objects) and carries it between Android components through Parcel as well as
 * through Java serialization. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, after the AltazoResponse part handled by the super calls, and CREATOR
 * is the entry point Android uses to rebuild instances. equals and hashCode compare the fields
 * null-safely. Getters pass each stored field through an inherited internalGet helper, setters
 * store values unchanged, and the copy constructor shares field references with its source.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class RouteShortResponse extends AltazoResponse implements Parcelable, Serializable {
    /**
     * Changing this value makes ObjectInputStream reject instances serialized with the old value,
     * throwing InvalidClassException.
     */
    private static final long serialVersionUID = -6712608922409810750L;
    /**
     * Fields are boxed types, so null stays distinct from false or 0 through parcelling, equals
     * and hashCode.
     */
    protected Boolean active;
    protected Long approved;
    protected Long completed;
    protected Boolean enableOptimization;
    protected Long id;
    protected String name;
    protected Long optimizedDate;
    protected Long passengersCount;
    protected ProgramResponse program;
    protected Long scheduled;
    protected TripSpanResponse tripSpan;
    protected Boolean validRoute;
    protected VehicleShortResponse vehicle;

    /**
     * Leaves every field of this class null until setters run.
     */
    public RouteShortResponse() {
    }

    /**
     * Reads the AltazoResponse part first via super, then this class's fields in the same order
     * writeToParcel writes them; any reordering, addition or removal must be made in both places,
     * or later fields are misread or fail on the cast.
     */
    protected RouteShortResponse(Parcel in) {
        super(in);
        // readValue reads a type tag before the value, so a null written by writeValue comes back
        // as null rather than false or 0.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        approved = (Long) in.readValue(Long.class.getClassLoader());
        completed = (Long) in.readValue(Long.class.getClassLoader());
        enableOptimization = (Boolean) in.readValue(Boolean.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        // readString matches writeString and returns null when null was written.
        name = in.readString();
        optimizedDate = (Long) in.readValue(Long.class.getClassLoader());
        passengersCount = (Long) in.readValue(Long.class.getClassLoader());
        // Nested objects are rebuilt through their own CREATOR using that class's loader; a null
        // written by writeParcelable reads back as null.
        program = in.readParcelable(ProgramResponse.class.getClassLoader());
        scheduled = (Long) in.readValue(Long.class.getClassLoader());
        tripSpan = in.readParcelable(TripSpanResponse.class.getClassLoader());
        validRoute = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vehicle = in.readParcelable(VehicleShortResponse.class.getClassLoader());
    }

    /**
     * 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super(in) call that the Parcel constructor
        // makes before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeValue(approved);
        dest.writeValue(completed);
        dest.writeValue(enableOptimization);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(optimizedDate);
        dest.writeValue(passengersCount);
        // flags are passed on so the nested objects are written under the same write context as
        // this one.
        dest.writeParcelable(program, flags);
        dest.writeValue(scheduled);
        dest.writeParcelable(tripSpan, flags);
        dest.writeValue(validRoute);
        dest.writeParcelable(vehicle, flags);
    }

    /**
     * Android finds this public static field by name when unparcelling, including through
     * readParcelable; it always builds a RouteShortResponse, so a subclass needs its own CREATOR
     * to come back as that subclass.
     */
    public static final Parcelable.Creator<RouteShortResponse> CREATOR = new Parcelable.Creator<RouteShortResponse>() {
        @Override
        public RouteShortResponse createFromParcel(Parcel in) {
            return new RouteShortResponse(in);
        }

        @Override
        public RouteShortResponse[] newArray(int size) {
            return new RouteShortResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance is never equal to a plain
        // RouteShortResponse.
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited AltazoResponse state must also match before any field here is compared.
        if (!super.equals(o)) return false;

        RouteShortResponse that = (RouteShortResponse) o;

        // Each field test treats two nulls as equal and a null against a non-null as different;
        // nested objects use their own equals.
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (approved != null ? !approved.equals(that.approved) : that.approved != null)
            return false;
        if (completed != null ? !completed.equals(that.completed) : that.completed != null)
            return false;
        if (enableOptimization != null ? !enableOptimization.equals(that.enableOptimization) : that.enableOptimization != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (optimizedDate != null ? !optimizedDate.equals(that.optimizedDate) : that.optimizedDate != null)
            return false;
        if (passengersCount != null ? !passengersCount.equals(that.passengersCount) : that.passengersCount != null)
            return false;
        if (program != null ? !program.equals(that.program) : that.program != null) return false;
        if (scheduled != null ? !scheduled.equals(that.scheduled) : that.scheduled != null)
            return false;
        if (tripSpan != null ? !tripSpan.equals(that.tripSpan) : that.tripSpan != null)
            return false;
        if (validRoute != null ? !validRoute.equals(that.validRoute) : that.validRoute != null)
            return false;
        // The last field's result is returned directly, so true comes back only when all thirteen
        // fields and the superclass state match.
        return vehicle != null ? vehicle.equals(that.vehicle) : that.vehicle == null;
    }

    @Override
    public String toString() {
        // Joins each field's value to a label returned by AltazoTypeToken.unscramble and ends with
        // the superclass toString; a single quote is appended right after name, and null fields or
        // nested objects print through string concatenation.
        return AltazoTypeToken.unscramble("") + active +
                AltazoTypeToken.unscramble("") + approved +
                AltazoTypeToken.unscramble("") + completed +
                AltazoTypeToken.unscramble("") + enableOptimization +
                AltazoTypeToken.unscramble("") + id +
                AltazoTypeToken.unscramble("") + name + '\'' +
                AltazoTypeToken.unscramble("") + optimizedDate +
                AltazoTypeToken.unscramble("") + passengersCount +
                AltazoTypeToken.unscramble("") + program +
                AltazoTypeToken.unscramble("") + scheduled +
                AltazoTypeToken.unscramble("") + tripSpan +
                AltazoTypeToken.unscramble("") + validRoute +
                AltazoTypeToken.unscramble("") + vehicle +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash (0 when null) and folds in each later field as 31 *
        // result + hash, in declaration order; e.g. with only active set to TRUE (hash 1231), the
        // 1231 is multiplied by 31 twelve times, wrapping in int arithmetic. The superclass hash
        // is not folded in, so objects differing only in inherited state share a hash, which
        // equals still tells apart.
        int result = (active != null ? active.hashCode() : 0);
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (enableOptimization != null ? enableOptimization.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (optimizedDate != null ? optimizedDate.hashCode() : 0);
        result = 31 * result + (passengersCount != null ? passengersCount.hashCode() : 0);
        result = 31 * result + (program != null ? program.hashCode() : 0);
        result = 31 * result + (scheduled != null ? scheduled.hashCode() : 0);
        result = 31 * result + (tripSpan != null ? tripSpan.hashCode() : 0);
        result = 31 * result + (validRoute != null ? validRoute.hashCode() : 0);
        result = 31 * result + (vehicle != null ? vehicle.hashCode() : 0);
        return result;
    }

    /**
     * Getters return whatever the inherited helper for that kind of value yields, not the raw
     * field, while setters store their argument as given, including null.
     */
    public Long getApproved() {
        return internalGetLong(approved);
    }

    public void setApproved(Long approved) {
        this.approved = approved;
    }

    public Long getCompleted() {
        return internalGetLong(completed);
    }

    public void setCompleted(Long completed) {
        this.completed = completed;
    }

    /**
     * id goes through internalGetId, unlike approved, completed and scheduled, which use
     * internalGetLong.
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
     * optimizedDate and passengersCount each use their own helper (timestamp and count) rather
     * than internalGetLong.
     */
    public Long getOptimizedDate() {
        return internalGetTimestamp(optimizedDate);
    }

    public void setOptimizedDate(Long optimizedDate) {
        this.optimizedDate = optimizedDate;
    }

    public Long getPassengersCount() {
        return internalGetCount(passengersCount);
    }

    public void setPassengersCount(Long passengersCount) {
        this.passengersCount = passengersCount;
    }

    /**
     * Nested objects pass their target class to internalGetCustomObj together with the field.
     */
    public ProgramResponse getProgram() {
        return internalGetCustomObj(program, ProgramResponse.class);
    }

    public void setProgram(ProgramResponse program) {
        this.program = program;
    }

    public Long getScheduled() {
        return internalGetLong(scheduled);
    }

    public void setScheduled(Long scheduled) {
        this.scheduled = scheduled;
    }

    public TripSpanResponse getTripSpan() {
        return internalGetCustomObj(tripSpan, TripSpanResponse.class);
    }

    public void setTripSpan(TripSpanResponse tripSpan) {
        this.tripSpan = tripSpan;
    }

    public VehicleShortResponse getVehicle() {
        return internalGetCustomObj(vehicle, VehicleShortResponse.class);
    }

    public void setVehicle(VehicleShortResponse vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * The Boolean accessors use the is prefix and return the boxed result of internalGetBoolean;
     * they have no get-named counterparts.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public Boolean isEnableOptimization() {
        return internalGetBoolean(enableOptimization);
    }

    public Boolean isValidRoute() {
        return internalGetBoolean(validRoute);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setEnableOptimization(Boolean enableOptimization) {
        this.enableOptimization = enableOptimization;
    }

    public void setValidRoute(Boolean validRoute) {
        this.validRoute = validRoute;
    }

    /**
     * Shallow copy: super copies the inherited state, and program, tripSpan and vehicle are shared
     * with the source, so a change made to one of them through either instance shows in both.
     */
    public RouteShortResponse(RouteShortResponse routeShortResponse) {
        super(routeShortResponse);
        this.active = routeShortResponse.active;
        this.approved = routeShortResponse.approved;
        this.completed = routeShortResponse.completed;
        this.enableOptimization = routeShortResponse.enableOptimization;
        this.id = routeShortResponse.id;
        this.name = routeShortResponse.name;
        this.optimizedDate = routeShortResponse.optimizedDate;
        this.passengersCount = routeShortResponse.passengersCount;
        this.program = routeShortResponse.program;
        this.scheduled = routeShortResponse.scheduled;
        this.tripSpan = routeShortResponse.tripSpan;
        this.validRoute = routeShortResponse.validRoute;
        this.vehicle = routeShortResponse.vehicle;
    }
}
