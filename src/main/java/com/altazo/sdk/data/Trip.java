/*
 * Holds one trip record: its owner, pickup and drop-off places and times, shipments, recurrence,
 * time zone, route, preference, matching trips, owner connection, and updated and last-seen times,
 * on top of the base entity's own state. It moves between Android components as a Parcelable.
 * writeToParcel appends the base state and then each field in a fixed order, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which must read that same order back.
 * equals and hashCode cover all fourteen fields plus the base entity's result, and the copy
 * constructor makes a shallow copy.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.TripPreference;

import java.util.Date;
import java.util.List;

public class Trip extends AltazoBaseEntity {

	/**
	 * Android reads this static field to rebuild Trips from a Parcel; the nested matches list is
	 * also read back with this same creator.
	 */
	public static final Creator<Trip> CREATOR = new Creator<Trip>() {

		@Override
		public Trip createFromParcel(Parcel in) {
			return new Trip(in);
		}

		@Override
		public Trip[] newArray(int size) {
			return new Trip[size];
		}
	};
	
	/**
	 * Leaves every field null, so each one has to be filled through its setter.
	 */
	public Trip() {
		//intentionally empty
	}
	
	/**
	 * Shallow copy: the lists, Dates and nested objects are shared with the source. Adding to the
	 * source's shipments or calling setTime on its pickupTime therefore changes this copy too.
	 */
	public Trip(Trip source) {
		super(source);
		owner = source.owner;
		pickupLocation = source.pickupLocation;
		pickupTime = source.pickupTime;
		dropOffLocation = source.dropOffLocation;
		dropOffTime = source.dropOffTime;
		shipments = source.shipments;
		recurrence = source.recurrence;
		timeZone = source.timeZone;
		route = source.route;
		preference = source.preference;
		matches = source.matches;
		ownerConnection = source.ownerConnection;
		lastSeen = source.lastSeen;
		updated = source.updated;
	}
	
	public Account getOwner() {
		return owner;
	}
	public void setOwner(Account owner) {
		this.owner = owner;
	}
	public Location getPickupLocation() {
		return pickupLocation;
	}
	public void setPickupLocation(Location pickupLocation) {
		this.pickupLocation = pickupLocation;
	}
	public Date getPickupTime() {
		return pickupTime;
	}
	public void setPickupTime(Date pickupTime) {
		this.pickupTime = pickupTime;
	}
	public Location getDropOffLocation() {
		return dropOffLocation;
	}
	public void setDropOffLocation(Location dropOffLocation) {
		this.dropOffLocation = dropOffLocation;
	}
	public Date getDropOffTime() {
		return dropOffTime;
	}
	public void setDropOffTime(Date dropOffTime) {
		this.dropOffTime = dropOffTime;
	}
	public List<Shipment> getShipments() {
		return internalGetList(shipments);
	}
	/**
	 * Stores the caller's list as it is, without copying it, so later changes to that list show
	 * through this Trip.
	 */
	public void setShipments(List<Shipment> shipments) {
		this.shipments = shipments;
	}
	public Recurrence getRecurrence() {
		return recurrence;
	}
	public void setRecurrence(Recurrence recurrence) {
		this.recurrence = recurrence;
	}
	public String getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public Route getRoute() {
		return route;
	}
	public void setRoute(Route route) {
		this.route = route;
	}
	public TripPreference getPreference() {
		return preference;
	}
	public void setPreference(TripPreference preference) {
		this.preference = preference;
	}
	public List<Trip> getMatches() {
		return internalGetList(matches);
	}
	public void setMatches(List<Trip> matches) {
		this.matches = matches;
	}
	public Connection getOwnerConnection() {
		return ownerConnection;
	}
	public void setOwnerConnection(Connection ownerConnection) {
		this.ownerConnection = ownerConnection;
	}
	public Date getLastSeen() {
		return lastSeen;
	}
	public void setLastSeen(Date lastSeen) {
		this.lastSeen = lastSeen;
	}
	public Date getUpdated() {
		return updated;
	}
	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base state goes first because Trip(Parcel) calls super(in) before it reads its own
		// fields.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(owner, flags);
		dest.writeParcelable(pickupLocation, flags);
		// Times travel as epoch milliseconds from getTime(). A null Date is written as -1, which
		// the reader turns back into null.
		dest.writeLong(pickupTime != null ? pickupTime.getTime() : -1);
		dest.writeParcelable(dropOffLocation, flags);
		dest.writeLong(dropOffTime != null ? dropOffTime.getTime() : -1);
		// writeTypedList marks a null list apart from an empty one, so createTypedArrayList on the
		// reading side gives null back for a null list.
		dest.writeTypedList(shipments);
		dest.writeParcelable(recurrence, flags);
		dest.writeString(timeZone);
		dest.writeParcelable(route, flags);
		dest.writeParcelable(preference, flags);
		// Each matched Trip is written by this same method, so nested trips carry their own
		// matches in turn.
		dest.writeTypedList(matches);
		dest.writeParcelable(ownerConnection, flags);
		// updated is written before lastSeen, here and in the reader. Swapping only one side would
		// exchange the two times.
		dest.writeLong(updated != null ? updated.getTime() : -1);
		dest.writeLong(lastSeen != null ? lastSeen.getTime() : -1);
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A field that is added or moved
	 * must change both methods together, or every later field reads the wrong data. Each
	 * readParcelable gets its type's class loader so the concrete class can be found.
	 */
	protected Trip(Parcel in) {
		super(in);
		this.owner = in.readParcelable(Account.class.getClassLoader());
		this.pickupLocation = in.readParcelable(Location.class.getClassLoader());
		long pickupTimeMillis = in.readLong();
		// Example: a written -1 gives null, while 1000 gives a Date one second after the epoch.
		this.pickupTime = pickupTimeMillis != -1 ? new Date(pickupTimeMillis) : null;
		this.dropOffLocation = in.readParcelable(Location.class.getClassLoader());
		long dropOffTimeMillis = in.readLong();
		this.dropOffTime = dropOffTimeMillis != -1 ? new Date(dropOffTimeMillis) : null;
		this.shipments = in.createTypedArrayList(Shipment.CREATOR);
		this.recurrence = in.readParcelable(Recurrence.class.getClassLoader());
		this.timeZone = in.readString();
		this.route = in.readParcelable(Route.class.getClassLoader());
		this.preference = in.readParcelable(TripPreference.class.getClassLoader());
		this.matches = in.createTypedArrayList(Trip.CREATOR);
		this.ownerConnection = in.readParcelable(Connection.class.getClassLoader());
		long updateTimeMillis = in.readLong();
		this.updated = updateTimeMillis != -1 ? new Date(updateTimeMillis) : null;
		long seenTimeMillis = in.readLong();
		this.lastSeen = seenTimeMillis != -1 ? new Date(seenTimeMillis) : null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires an exact class match, so a subclass instance never equals a plain Trip and
		// equals stays symmetric.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		Trip trip = (Trip) o;

		if (owner != null ? !owner.equals(trip.owner) : trip.owner != null)
			return false;
		if (pickupLocation != null ? !pickupLocation.equals(trip.pickupLocation) : trip.pickupLocation != null)
			return false;
		if (pickupTime != null ? !pickupTime.equals(trip.pickupTime) : trip.pickupTime != null)
			return false;
		if (dropOffLocation != null ? !dropOffLocation.equals(trip.dropOffLocation) : trip.dropOffLocation != null)
			return false;
		if (dropOffTime != null ? !dropOffTime.equals(trip.dropOffTime) : trip.dropOffTime != null)
			return false;
		// Lists compare element by element in order, so the same shipments in another order make
		// two trips unequal.
		if (shipments != null ? !shipments.equals(trip.shipments) : trip.shipments != null)
			return false;
		if (recurrence != null ? !recurrence.equals(trip.recurrence) : trip.recurrence != null)
			return false;
		if (timeZone != null ? !timeZone.equals(trip.timeZone) : trip.timeZone != null)
			return false;
		if (route != null ? !route.equals(trip.route) : trip.route != null)
			return false;
		// preference is compared by identity, unlike the other fields, which use equals.
		if (preference != trip.preference) return false;
		if (matches != null ? !matches.equals(trip.matches) : trip.matches != null)
			return false;
		if (ownerConnection != null ? !ownerConnection.equals(trip.ownerConnection) : trip.ownerConnection != null)
			return false;
		if (lastSeen != null ? !lastSeen.equals(trip.lastSeen) : trip.lastSeen != null)
			return false;
		return updated != null ? updated.equals(trip.updated) : trip.updated == null;

	}

	@Override
	public int hashCode() {
		// Starts from the base hash and folds in the same fields equals compares, counting each
		// null as 0 and multiplying by 31 at every step, so equal Trips hash alike. Example: with
		// a base hash of 7 and only owner set, hashing to 5, the owner step gives 31*7+5=222, and
		// each later null field multiplies the total by 31 again.
		int result = super.hashCode();
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (pickupLocation != null ? pickupLocation.hashCode() : 0);
		result = 31 * result + (pickupTime != null ? pickupTime.hashCode() : 0);
		result = 31 * result + (dropOffLocation != null ? dropOffLocation.hashCode() : 0);
		result = 31 * result + (dropOffTime != null ? dropOffTime.hashCode() : 0);
		result = 31 * result + (shipments != null ? shipments.hashCode() : 0);
		result = 31 * result + (recurrence != null ? recurrence.hashCode() : 0);
		result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
		result = 31 * result + (route != null ? route.hashCode() : 0);
		result = 31 * result + (preference != null ? preference.hashCode() : 0);
		result = 31 * result + (matches != null ? matches.hashCode() : 0);
		result = 31 * result + (ownerConnection != null ? ownerConnection.hashCode() : 0);
		result = 31 * result + (lastSeen != null ? lastSeen.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Joins each field's string form with separators from AltazoTypeToken.unscramble and ends
		// with the base entity's toString.
		return AltazoTypeToken.unscramble("") +
				owner +
				AltazoTypeToken.unscramble("") + pickupLocation +
				AltazoTypeToken.unscramble("") + pickupTime +
				AltazoTypeToken.unscramble("") + dropOffLocation +
				AltazoTypeToken.unscramble("") + dropOffTime +
				AltazoTypeToken.unscramble("") + shipments +
				AltazoTypeToken.unscramble("") + recurrence +
				AltazoTypeToken.unscramble("") + timeZone + '\'' +
				AltazoTypeToken.unscramble("") + route +
				AltazoTypeToken.unscramble("") + preference +
				AltazoTypeToken.unscramble("") + matches +
				AltazoTypeToken.unscramble("") + ownerConnection +
				AltazoTypeToken.unscramble("") + lastSeen +
				AltazoTypeToken.unscramble("") + updated +
				AltazoTypeToken.unscramble("") + super.toString();
	}

	private static final long serialVersionUID = 2878776385498221648L;
	
	protected Account owner;
	protected Location pickupLocation;
	protected Date pickupTime;
	protected Location dropOffLocation;
	protected Date dropOffTime;
	protected List<Shipment> shipments;
	protected Recurrence recurrence;
	protected String timeZone;
	protected Route route;
	protected TripPreference preference;
	protected List<Trip> matches;
	protected Connection ownerConnection;
	/**
	 * Both are kept as Dates and parceled as epoch milliseconds, with -1 standing for null.
	 */
	protected Date updated, lastSeen;
}
