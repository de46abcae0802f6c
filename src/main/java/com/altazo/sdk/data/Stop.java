/*
 * Holds one stop as an entity: a location, an order index, six timestamps and the owning route, on
 * top of what the base entity stores. Values come in through setters, the copy constructor or the
 * Parcel constructor. They go out through getters, writeToParcel, equals, hashCode and toString.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them, each
 * after the base class's part, so the two must change together.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Date;

@SuppressWarnings("UnusedDeclaration")
public class Stop extends AltazoBaseEntity {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * Java serialization.
     */
    private static final long serialVersionUID = -8912882983577305793L;

    protected Location location;
    protected Long orderIndex;
    protected Date startTime;
    protected Date endTime;
    protected Date desiredTime;
    protected Date estimatedArrivalTime;
    protected Date estimatedDepartureTime;
    protected Date actualTime;
    protected Route route;

    public Stop() {
    }

    /**
     * Copies references only, so the new Stop shares the same Location, Route and mutable Date
     * objects as the source. Changing one of those Dates through either Stop is visible through
     * the other. The base-class part is copied first by super(that).
     */
    public Stop(Stop that) {
        super(that);

        this.location = that.location;
        this.orderIndex = that.orderIndex;
        this.startTime = that.startTime;
        this.endTime = that.endTime;
        this.desiredTime = that.desiredTime;
        this.estimatedArrivalTime = that.estimatedArrivalTime;
        this.estimatedDepartureTime = that.estimatedDepartureTime;
        this.actualTime = that.actualTime;
        this.route = that.route;

    }

    public Location getLocation() {
        // Unlike the other getters, this one passes the field through internalGetCustomObj
        // together with the Location class instead of returning it directly.
        return (internalGetCustomObj(location, Location.class));
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Long getOrderIndex() {
        return (orderIndex);
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Date getStartTime() {
        return (startTime);
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return (endTime);
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getDesiredTime() {
        return (desiredTime);
    }

    public void setDesiredTime(Date desiredTime) {
        this.desiredTime = desiredTime;
    }

    public Date getEstimatedArrivalTime() {
        return (estimatedArrivalTime);
    }

    public void setEstimatedArrivalTime(Date estimatedArrivalTime) {
        this.estimatedArrivalTime = estimatedArrivalTime;
    }

    public Date getEstimatedDepartureTime() {
        return (estimatedDepartureTime);
    }

    public void setEstimatedDepartureTime(Date estimatedDepartureTime) {
        this.estimatedDepartureTime = estimatedDepartureTime;
    }

    public Date getActualTime() {
        return (actualTime);
    }

    public void setActualTime(Date actualTime) {
        this.actualTime = actualTime;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    @Override
    public boolean equals(Object aObject) {
        if (this == aObject) return true;
        // The getClass() test means an instance of a Stop subclass never equals a plain Stop, even
        // with identical fields. Base-class state is checked by super.equals before the fields
        // here.
        if (aObject == null || getClass() != aObject.getClass()) return false;
        if (!super.equals(aObject)) return false;

        Stop stop = (Stop) aObject;

        // Each field is compared null-safely: both null counts as equal, exactly one null counts
        // as unequal. The first mismatch returns false.
        if (location != null ? !location.equals(stop.location) : stop.location != null) return false;
        if (orderIndex != null ? !orderIndex.equals(stop.orderIndex) : stop.orderIndex != null)
            return false;
        if (startTime != null ? !startTime.equals(stop.startTime) : stop.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(stop.endTime) : stop.endTime != null) return false;
        if (desiredTime != null ? !desiredTime.equals(stop.desiredTime) : stop.desiredTime != null)
            return false;
        if (estimatedArrivalTime != null ? !estimatedArrivalTime.equals(stop.estimatedArrivalTime) : stop.estimatedArrivalTime != null)
            return false;
        if (estimatedDepartureTime != null ? !estimatedDepartureTime.equals(stop.estimatedDepartureTime) : stop.estimatedDepartureTime != null)
            return false;
        if (actualTime != null ? !actualTime.equals(stop.actualTime) : stop.actualTime != null)
            return false;
        return !(route != null ? !route.equals(stop.route) : stop.route != null);

    }

    @Override
    public int hashCode() {
        // Starts from the base-class hash and folds in each field with multiplier 31, where a null
        // field adds 0. The fields are the same ones equals compares, so equal stops hash alike.
        int result = super.hashCode();
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (desiredTime != null ? desiredTime.hashCode() : 0);
        result = 31 * result + (estimatedArrivalTime != null ? estimatedArrivalTime.hashCode() : 0);
        result = 31 * result + (estimatedDepartureTime != null ? estimatedDepartureTime.hashCode() : 0);
        result = 31 * result + (actualTime != null ? actualTime.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Appends id first and then the fields in the same order equals uses, each preceded by an
        // unscramble result, and closes with '}'.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""))
                .append(id)
                .append(AltazoTypeToken.unscramble(""))
                .append(location)
                .append(AltazoTypeToken.unscramble(""))
                .append(orderIndex)
                .append(AltazoTypeToken.unscramble(""))
                .append(startTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(endTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(desiredTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(estimatedArrivalTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(estimatedDepartureTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(actualTime)
                .append(AltazoTypeToken.unscramble(""))
                .append(route)
                .append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel written by this object contains no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first, and the Parcel constructor reads it back first in
        // the same way.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.location, flags);
        // writeValue records a type tag, so a null orderIndex survives the round trip as null.
        dest.writeValue(this.orderIndex);
        // Each date is written as epoch milliseconds, with -1 standing for null. For example, a
        // Date of 1000 ms writes 1000 and is read back as new Date(1000).
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeLong(this.desiredTime != null ? this.desiredTime.getTime() : -1);
        dest.writeLong(this.estimatedArrivalTime != null ? this.estimatedArrivalTime.getTime() : -1);
        dest.writeLong(this.estimatedDepartureTime != null ? this.estimatedDepartureTime.getTime() : -1);
        dest.writeLong(this.actualTime != null ? this.actualTime.getTime() : -1);
        dest.writeParcelable(this.route, flags);
    }

    protected Stop(Parcel in) {
        super(in);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.orderIndex = (Long) in.readValue(Long.class.getClassLoader());
        long tmpStartTime = in.readLong();
        // A -1 read here restores a null date; any other value becomes a new Date with those
        // milliseconds.
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        long tmpDesiredTime = in.readLong();
        this.desiredTime = tmpDesiredTime == -1 ? null : new Date(tmpDesiredTime);
        long tmpEstimatedArrivalTime = in.readLong();
        this.estimatedArrivalTime = tmpEstimatedArrivalTime == -1 ? null : new Date(tmpEstimatedArrivalTime);
        long tmpEstimatedDepartureTime = in.readLong();
        this.estimatedDepartureTime = tmpEstimatedDepartureTime == -1 ? null : new Date(tmpEstimatedDepartureTime);
        long tmpActualTime = in.readLong();
        this.actualTime = tmpActualTime == -1 ? null : new Date(tmpActualTime);
        // Route is read last because writeToParcel writes it last.
        this.route = in.readParcelable(Route.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild Stop objects from a Parcel. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
        public Stop createFromParcel(Parcel source) {
            return new Stop(source);
        }

        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };
}
