package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Date;

public class Route extends AltazoBaseEntity
{
    private static final long serialVersionUID = 7843537196219121220L;

    protected String name;
    protected Account owner;
    protected Account driver;
    protected Date scheduled;
    protected Date approved;
    protected Date started;
    protected Date completed;
    protected String polyline;
    protected Boolean allShipmentsConfirmed;
    protected Date updated;
    protected Stop startStop;
    protected Stop endStop;

    public Route()
    {}

    public Route(Route copy)
    {
        super(copy);
        this.name = copy.name;
        this.owner = copy.owner;
        this.driver = copy.driver;
        this.scheduled = copy.scheduled;
        this.approved = copy.approved;
        this.started = copy.started;
        this.completed = copy.completed;
        this.polyline = copy.polyline;
        this.allShipmentsConfirmed = copy.allShipmentsConfirmed;
        this.updated = copy.updated;
        this.startStop = copy.startStop;
        this.endStop = copy.endStop;
    }

    /**
     * A human readable name for the Route that may be displayed in a UI
     *
     * @return A string name for the Route
     */
    public String getName() {
        return name;
    }

    /**
     * A human readable name for the Route that may be displayed in a UI
     *
     * @param name A string name for the Route
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Account that created or owns the Route
     *
     * @return An account that owns the route
     */
    public Account getOwner() {
        return owner;
    }

    /**
     * The Account that created or owns the Route
     *
     * @param owner An account that owns the route
     */
    public void setOwner(Account owner) {
        this.owner = owner;
    }

    /**
     * The Account that will be making the delivery
     *
     * @return The Account that will be making the delivery
     */
    public Account getDriver() {
        return driver;
    }

    /**
     * The Account that will be making the delivery
     *
     * @param driver The Account that will be making the delivery
     */
    public void setDriver(Account driver) {
        this.driver = driver;
    }

    /**
     * The Date/Time that the route is scheduled to go out
     *
     * @return The Date/Time that the route is scheduled to go out
     */
    public Date getScheduled() {
        return scheduled;
    }

    /**
     * The Date/Time that the route is scheduled to go out
     *
     * @param scheduled The Date/Time that the route is scheduled to go out
     */
    public void setScheduled(Date scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * The Date/Time that the route has been approved
     *
     * @return The Date/Time that the route has been approved
     */
    public Date getApproved() {
        return approved;
    }

    /**
     * The Date/Time that the route has been approved
     *
     * @param approved The Date/Time that the route has been approved
     */
    public void setApproved(Date approved) {
        this.approved = approved;
    }

    /**
     * The Date/Time that the route was started
     *
     * @return The Date/Time that the route was started
     */
    public Date getStarted() {
        return started;
    }

    /**
     * The Date/Time that the route was started
     *
     * @param started The Date/Time that the route was started
     */
    public void setStarted(Date started) {
        this.started = started;
    }

    /**
     * The Date/Time that the route was completed
     *
     * @return The Date/Time that the route was completed
     */
    public Date getCompleted() {
        return completed;
    }

    /**
     * The Date/Time that the route was completed
     *
     * @param completed The Date/Time that the route was completed
     */
    public void setCompleted(Date completed) {
        this.completed = completed;
    }

    /**
     * The polyline representing the route.
     *
     * @return The polyline representing the route
     */
    public String getPolyline() {
        return polyline;
    }

    /**
     * The polyline representing the route.
     *
     * @param polyline The polyline representing the route
     */
    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    /**
     * Flag indicating if all of the Shipments have been confirmed for this Route
     *
     * @return Flag indicating if all of the Shipments have been confirmed for this Route
     */
    public Boolean getAllShipmentsConfirmed() {
        return allShipmentsConfirmed;
    }

    /**
     * Flag indicating if all of the Shipments have been confirmed for this Route
     *
     * @param allShipmentsConfirmed Flag indicating if all of the Shipments have been confirmed for this Route
     */
    public void setAllShipmentsConfirmed(Boolean allShipmentsConfirmed) {
        this.allShipmentsConfirmed = allShipmentsConfirmed;
    }

    /**
     * The starting Stop for the Route
     *
     * @return The starting Stop for the Route
     */
    public Stop getStartStop() {
        return startStop;
    }

    /**
     * The starting Stop for the Route
     *
     * @param startStop The staring Stop for the Route
     */
    public void setStartStop(Stop startStop) {
        this.startStop = startStop;
    }

    /**
     * The ending Stop for the Route
     *
     * @return The end Stop for the Route
     */
    public Stop getEndStop() {
        return endStop;
    }

    /**
     * The ending Stop for the Route
     *
     * @param endStop The ending Stop for the Route
     */
    public void setEndStop(Stop endStop) {
        this.endStop = endStop;
    }

    /**
     * The Date/Time the route was last updated
     *
     * @return The Date/Time the route was last updated
     */
    public Date getUpdated() {
        return updated;
    }

    /**
     * The Date/Time the route was last updated
     *
     * @param updated The Date/Time the route was last updated
     */
    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        Route route = (Route) o;

        if (name != null ? !name.equals(route.name) : route.name != null)
        {
            return false;
        }
        if (owner != null ? !owner.equals(route.owner) : route.owner != null)
        {
            return false;
        }
        if (driver != null ? !driver.equals(route.driver) : route.driver != null)
        {
            return false;
        }
        if (scheduled != null ? !scheduled.equals(route.scheduled) : route.scheduled != null)
        {
            return false;
        }
        if (approved != null ? !approved.equals(route.approved) : route.approved != null)
        {
            return false;
        }
        if (started != null ? !started.equals(route.started) : route.started != null)
        {
            return false;
        }
        if (completed != null ? !completed.equals(route.completed) : route.completed != null)
        {
            return false;
        }
        if (polyline != null ? !polyline.equals(route.polyline) : route.polyline != null)
        {
            return false;
        }
        if (allShipmentsConfirmed != null ? !allShipmentsConfirmed.equals(route.allShipmentsConfirmed) : route.allShipmentsConfirmed != null)
        {
            return false;
        }
        if (updated != null ? !updated.equals(route.updated) : route.updated != null)
        {
            return false;
        }
        if (startStop != null ? !startStop.equals(route.startStop) : route.startStop != null)
        {
            return false;
        }
        return endStop != null ? endStop.equals(route.endStop) : route.endStop == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (driver != null ? driver.hashCode() : 0);
        result = 31 * result + (scheduled != null ? scheduled.hashCode() : 0);
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (started != null ? started.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (polyline != null ? polyline.hashCode() : 0);
        result = 31 * result + (allShipmentsConfirmed != null ? allShipmentsConfirmed.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (startStop != null ? startStop.hashCode() : 0);
        result = 31 * result + (endStop != null ? endStop.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                name + '\'' +
                AltazoTypeToken.unscramble("") + owner +
                AltazoTypeToken.unscramble("") + driver +
                AltazoTypeToken.unscramble("") + scheduled +
                AltazoTypeToken.unscramble("") + approved +
                AltazoTypeToken.unscramble("") + started +
                AltazoTypeToken.unscramble("") + completed +
                AltazoTypeToken.unscramble("") + polyline + '\'' +
                AltazoTypeToken.unscramble("") + allShipmentsConfirmed +
                AltazoTypeToken.unscramble("") + updated +
                AltazoTypeToken.unscramble("") + startStop +
                AltazoTypeToken.unscramble("") + endStop +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeString(this.name);
        out.writeParcelable(this.owner, flags);
        out.writeParcelable(this.driver, flags);
        // -1 stands for a null date
        out.writeLong(this.scheduled != null ? this.scheduled.getTime() : -1);
        out.writeLong(this.approved != null ? this.approved.getTime() : -1);
        out.writeLong(this.started != null ? this.started.getTime() : -1);
        out.writeLong(this.completed != null ? this.completed.getTime() : -1);
        out.writeString(this.polyline);
        out.writeValue(this.allShipmentsConfirmed);
        out.writeLong(this.updated != null ? this.updated.getTime() : -1);
        out.writeParcelable(this.startStop, flags);
        out.writeParcelable(this.endStop, flags);
    }

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    protected Route(Parcel in)
    {
        super(in);
        this.name = in.readString();
        this.owner = in.readParcelable(Account.class.getClassLoader());
        this.driver = in.readParcelable(Account.class.getClassLoader());
        long tmpScheduled = in.readLong();
        this.scheduled = tmpScheduled == -1 ? null : new Date(tmpScheduled);
        long tmpApproved = in.readLong();
        this.approved = tmpApproved == -1 ? null : new Date(tmpApproved);
        long tmpStarted = in.readLong();
        this.started = tmpStarted == -1 ? null : new Date(tmpStarted);
        long tmpCompleted = in.readLong();
        this.completed = tmpCompleted == -1 ? null : new Date(tmpCompleted);
        this.polyline = in.readString();
        this.allShipmentsConfirmed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long tmpUpdated = in.readLong();
        this.updated = tmpUpdated == -1 ? null : new Date(tmpUpdated);
        this.startStop = in.readParcelable(Stop.class.getClassLoader());
        this.endStop = in.readParcelable(Stop.class.getClassLoader());
    }
}
