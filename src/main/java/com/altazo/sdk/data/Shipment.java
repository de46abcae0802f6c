package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Date;

public class Shipment extends AltazoBaseEntity
{
    private static final long serialVersionUID = 2361067725444723568L;

    protected String name;
    protected Account owner;
    protected Stop pickupStop;
    protected Stop dropOffStop;
    protected Date reserved;
    protected Date canceled;
    protected Date confirmed;
    protected Integer quantity;
    protected DateTimeRange pickupTimeWindow;
    protected DateTimeRange dropOffTimeWindow;
    protected Account rider;

    public Shipment()
    {}

    public Shipment(Shipment copy)
    {
        super(copy);
        this.name = copy.name;
        this.owner = copy.owner;
        this.pickupStop = copy.pickupStop;
        this.dropOffStop = copy.dropOffStop;
        this.reserved = copy.reserved;
        this.canceled = copy.canceled;
        this.confirmed = copy.confirmed;
        this.quantity = copy.quantity;
        this.pickupTimeWindow = copy.pickupTimeWindow;
        this.dropOffTimeWindow = copy.dropOffTimeWindow;
        this.rider = copy.rider;
    }

    /**
     * A human readable name for the Shipment that may be displayed in a UI
     *
     * @return A human readable name for the Shipment
     */
    public String getName() {
        return internalGetString(name);
    }

    /**
     * A human readable name for the Shipment that may be displayed in a UI
     *
     * @param name A human readable name for the Shipment
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Account that created or owns the Shipment.
     *
     * @return The Account that created or owns the Shipment
     */
    public Account getOwner() {
        return internalGetCustomObj(owner, Account.class);
    }

    /**
     * The Account that created or owns the Shipment.
     *
     * @param owner The Account that created or owns the Shipment
     */
    public void setOwner(Account owner) {
        this.owner = owner;
    }

    /**
     * The Stop where the Shipment is picked up
     *
     * @return The Stop where the Shipment is picked up
     */
    public Stop getPickupStop() {
        return internalGetCustomObj(pickupStop, Stop.class);
    }

    /**
     * The Stop where the Shipment is picked up
     *
     * @param pickupStop The Stop where the Shipment is picked up
     */
    public void setPickupStop(Stop pickupStop) {
        this.pickupStop = pickupStop;
    }

    /**
     * The Stop where the Shipment is dropped off
     *
     * @return The Stop where the Shipment is dropped off
     */
    public Stop getDropOffStop() {
        return internalGetCustomObj(dropOffStop, Stop.class);
    }

    /**
     * The Stop where the Shipment is dropped off
     *
     * @param dropOffStop The Stop where the Shipment is dropped off
     */
    public void setDropOffStop(Stop dropOffStop) {
        this.dropOffStop = dropOffStop;
    }

    /**
     * The Date/Time the rider reserved the Shipment and plans to make the delivery
     *
     * @return The Date/Time the rider reserved the Shipment and plans to make the delivery
     */
    public Date getReserved() {
        return reserved;
    }

    /**
     * The Date/Time the rider reserved the Shipment and plans to make the delivery
     *
     * @param reserved The Date/Time the rider reserved the Shipment and plans to make the delivery
     */
    public void setReserved(Date reserved) {
        this.reserved = reserved;
    }

    /**
     *
     * @return The Date/Time the rider cancels the Shipment, if the Date is not set it has not been canceled
     */
    public Date getCanceled() {
        return canceled;
    }

    /**
     * Rider has canceled the delivery of the shipment
     *
     * @param canceled The Date/Time the rider cancels the Shipment, if the Date is not set it has not been canceled
     */
    public void setCanceled(Date canceled) {
        this.canceled = canceled;
    }

    /**
     * The Date/Time the Shipment was confirmed
     *
     * @return The Date/Time the Shipment was confirmed
     */
    public Date getConfirmed() {
        return confirmed;
    }

    /**
     * The Date/Time the Shipment was confirmed
     *
     * @param confirmed The Date/Time the Shipment was confirmed
     */
    public void setConfirmed(Date confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * The quantity of the items being delivered in the shipment
     *
     * @return The quantity of items
     */
    public Integer getQuantity() {
        return internalGetInteger(quantity, 0);
    }

    /**
     * The quantity of the items being delivered in the shipment
     *
     * @param quantity The quantity of items
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * The DateTimeRange indicating the time the shipment is available for pickup at the source
     *
     * @return The DateTimeRange indicating the time the shipment is available for pickup at the source
     */
    public DateTimeRange getPickupTimeWindow() {
        return internalGetCustomObj(pickupTimeWindow, DateTimeRange.class);
    }

    /**
     * The DateTimeRange indicating the time the shipment is available for pickup at the source
     *
     * @param pickupTimeWindow The DateTimeRange indicating the time the shipment is available for pickup at the source
     */
    public void setPickupTimeWindow(DateTimeRange pickupTimeWindow) {
        this.pickupTimeWindow = pickupTimeWindow;
    }

    /**
     * The DateTimeRange indicating hours when the shipment can be dropped off at the destination
     *
     * @return The DateTimeRange indicating hours when the shipment can be dropped off at the destination
     */
    public DateTimeRange getDropOffTimeWindow() {
        return internalGetCustomObj(dropOffTimeWindow, DateTimeRange.class);
    }

    /**
     * The DateTimeRange indicating hours when the shipment can be dropped off at the destination
     *
     * @param dropOffTimeWindow The DateTimeRange indicating hours when the shipment can be dropped off at the destination
     */
    public void setDropOffTimeWindow(DateTimeRange dropOffTimeWindow) {
        this.dropOffTimeWindow = dropOffTimeWindow;
    }

    /**
     * The Account that is doing the delivery
     *
     * @return The Account that is doing the delivery
     */
    public Account getRider() {
        return rider;
    }

    /**
     * The Account that is doing the delivery
     *
     * @param rider The Account that is doing the delivery
     */
    public void setRider(Account rider) {
        this.rider = rider;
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

        Shipment shipment = (Shipment) o;

        if (name != null ? !name.equals(shipment.name) : shipment.name != null)
        {
            return false;
        }
        if (owner != null ? !owner.equals(shipment.owner) : shipment.owner != null)
        {
            return false;
        }
        if (pickupStop != null ? !pickupStop.equals(shipment.pickupStop) : shipment.pickupStop != null)
        {
            return false;
        }
        if (dropOffStop != null ? !dropOffStop.equals(shipment.dropOffStop) : shipment.dropOffStop != null)
        {
            return false;
        }
        if (reserved != null ? !reserved.equals(shipment.reserved) : shipment.reserved != null)
        {
            return false;
        }
        if (canceled != null ? !canceled.equals(shipment.canceled) : shipment.canceled != null)
        {
            return false;
        }
        if (confirmed != null ? !confirmed.equals(shipment.confirmed) : shipment.confirmed != null)
        {
            return false;
        }
        if (quantity != null ? !quantity.equals(shipment.quantity) : shipment.quantity != null)
        {
            return false;
        }
        if (pickupTimeWindow != null ? !pickupTimeWindow.equals(shipment.pickupTimeWindow) : shipment.pickupTimeWindow != null)
        {
            return false;
        }
        if (dropOffTimeWindow != null ? !dropOffTimeWindow.equals(shipment.dropOffTimeWindow) : shipment.dropOffTimeWindow != null)
        {
            return false;
        }
        return rider != null ? rider.equals(shipment.rider) : shipment.rider == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (pickupStop != null ? pickupStop.hashCode() : 0);
        result = 31 * result + (dropOffStop != null ? dropOffStop.hashCode() : 0);
        result = 31 * result + (reserved != null ? reserved.hashCode() : 0);
        result = 31 * result + (canceled != null ? canceled.hashCode() : 0);
        result = 31 * result + (confirmed != null ? confirmed.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (pickupTimeWindow != null ? pickupTimeWindow.hashCode() : 0);
        result = 31 * result + (dropOffTimeWindow != null ? dropOffTimeWindow.hashCode() : 0);
        result = 31 * result + (rider != null ? rider.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") +
                id +
                AltazoTypeToken.unscramble("") + name + '\'' +
                AltazoTypeToken.unscramble("") + owner +
                AltazoTypeToken.unscramble("") + pickupStop +
                AltazoTypeToken.unscramble("") + dropOffStop +
                AltazoTypeToken.unscramble("") + reserved +
                AltazoTypeToken.unscramble("") + canceled +
                AltazoTypeToken.unscramble("") + confirmed +
                AltazoTypeToken.unscramble("") + quantity +
                AltazoTypeToken.unscramble("") + pickupTimeWindow +
                AltazoTypeToken.unscramble("") + dropOffTimeWindow +
                AltazoTypeToken.unscramble("") + rider +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out,flags);
        out.writeString(this.name);
        out.writeParcelable(this.owner, flags);
        out.writeParcelable(this.pickupStop, flags);
        out.writeParcelable(this.dropOffStop, flags);
        // -1 stands for a null date
        out.writeLong(this.reserved != null ? this.reserved.getTime() : -1);
        out.writeLong(this.canceled != null ? this.canceled.getTime() : -1);
        out.writeLong(this.confirmed != null ? this.confirmed.getTime() : -1);
        out.writeValue(this.quantity);
        out.writeParcelable(this.pickupTimeWindow, flags);
        out.writeParcelable(this.dropOffTimeWindow, flags);
        out.writeParcelable(this.rider, flags);
    }

    public static final Parcelable.Creator<Shipment> CREATOR = new Creator<Shipment>()
    {
        @Override
        public Shipment createFromParcel(Parcel source)
        {
            return new Shipment(source);
        }

        @Override
        public Shipment[] newArray(int size)
        {
            return new Shipment[size];
        }
    };

    protected Shipment(Parcel in)
    {
        super(in);
        this.name = in.readString();
        this.owner = in.readParcelable(Account.class.getClassLoader());
        this.pickupStop = in.readParcelable(Stop.class.getClassLoader());
        this.dropOffStop = in.readParcelable(Stop.class.getClassLoader());
        long tmpReserved = in.readLong();
        this.reserved = tmpReserved == -1 ? null : new Date(tmpReserved);
        long tmpCanceled = in.readLong();
        this.canceled = tmpCanceled == -1 ? null : new Date(tmpCanceled);
        long tmpConfirmed = in.readLong();
        this.confirmed = tmpConfirmed == -1 ? null : new Date(tmpConfirmed);
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pickupTimeWindow = in.readParcelable(DateTimeRange.class.getClassLoader());
        this.dropOffTimeWindow = in.readParcelable(DateTimeRange.class.getClassLoader());
        this.rider = in.readParcelable(Account.class.getClassLoader());
    }
}
