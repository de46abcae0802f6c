/*
 * Holds detailed route data by extending the short form with counts, nested note, passenger and
 * direction lists, several strings, related account, location, promo and asset objects, and a
 * featured flag. An instance can be copied field by field, sent through an Android Parcel, or
 * written with Java serialization. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, each after the superclass has handled its own, because a parcel is
 * read back by position. equals and hashCode cover every field declared here plus the superclass
 * state, and each getter reads its field through an inherited internalGet helper rather than
 * returning it directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A new field has to be added to the copy constructor, the Parcel constructor, writeToParcel,
 * equals, hashCode and toString, or the copy, parcel, comparison and text paths stop agreeing with
 * each other.
 */
public class RouteResponse extends RouteShortResponse implements Parcelable, Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class;
     * changing it makes earlier serialized data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7574860410430081080L;
    protected Long availableSeats;
    protected AccountShortResponse concierge;
    protected List<DirectionRouteResponse> directions;
    /**
     * directionsCount and notesCount are kept apart from their lists, and nothing here ties either
     * count to a list size, so a count can be set while its list is null or empty.
     */
    protected Long directionsCount;
    protected AccountShortResponse driver;
    protected String glympseToken;
    protected AssetShortResponse image;
    protected String multiPolyline;
    protected List<NoteResponse> notes;
    protected Long notesCount;
    protected List<PassengerResponse> passengers;
    protected String polyline;
    protected PromoCodeResponse promoCode;
    protected RetailerLocationResponse retailerLocation;
    protected Long started;
    protected String stops;
    protected String timeZone;
    protected Boolean featured;

    /**
     * Copies the superclass state first, then every field here by reference, so the lists and
     * nested response objects are shared with the source and changing a list through one instance
     * shows through the other.
     */
    public RouteResponse(RouteResponse that){
        super(that);

        started = that.started;
        notes = that.notes;
        notesCount = that.notesCount;
        passengers = that.passengers;
        directions = that.directions;
        directionsCount = that.directionsCount;
        polyline = that.polyline;
        multiPolyline = that.multiPolyline;
        glympseToken = that.glympseToken;
        stops = that.stops;
        retailerLocation = that.retailerLocation;
        promoCode = that.promoCode;
        driver = that.driver;
        concierge = that.concierge;
        featured = that.featured;
        availableSeats = that.availableSeats;
        image = that.image;
        timeZone = that.timeZone;
    }

    /**
     * Leaves every field declared here null until a setter assigns it.
     */
    public RouteResponse(){}

    /**
     * Reads must follow exactly the order writeToParcel writes, starting with the superclass
     * fields; swapping two reads makes every later field read the wrong bytes.
     */
    protected RouteResponse(Parcel in) {
        super(in);

        // readValue with a cast restores a boxed Long, including null, because writeValue records
        // a type tag ahead of the value.
        started = (Long) in.readValue(Long.class.getClassLoader());
        // createTypedArrayList gives back null when writeTypedList was handed a null list, so a
        // null list comes back as null rather than as an empty list.
        notes = in.createTypedArrayList(NoteResponse.CREATOR);
        notesCount = (Long) in.readValue(Long.class.getClassLoader());
        passengers = in.createTypedArrayList(PassengerResponse.CREATOR);
        directions = in.createTypedArrayList(DirectionRouteResponse.CREATOR);
        directionsCount = (Long) in.readValue(Long.class.getClassLoader());
        polyline = in.readString();
        multiPolyline = in.readString();
        glympseToken = in.readString();
        stops = in.readString();
        // readParcelable uses the given class loader to find the concrete type and its CREATOR;
        // driver and concierge both use the AccountShortResponse loader.
        retailerLocation = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
        promoCode = in.readParcelable(PromoCodeResponse.class.getClassLoader());
        driver = in.readParcelable(AccountShortResponse.class.getClassLoader());
        concierge = in.readParcelable(AccountShortResponse.class.getClassLoader());
        featured = (Boolean) in.readValue(Boolean.class.getClassLoader());
        availableSeats = (Long) in.readValue(Long.class.getClassLoader());
        image = in.readParcelable(AssetShortResponse.class.getClassLoader());
        timeZone = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances, both when a RouteResponse is read on its own and when
     * one is read as a typed list element or a nested parcelable.
     */
    public static final Creator<RouteResponse> CREATOR = new Creator<RouteResponse>() {
        @Override
        public RouteResponse createFromParcel(Parcel in) {
            return new RouteResponse(in);
        }

        @Override
        public RouteResponse[] newArray(int size) {
            return new RouteResponse[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so its fields sit at the front of the parcel, matching
        // super(in) in the reading constructor.
        super.writeToParcel(dest, flags);

        dest.writeValue(started);
        dest.writeTypedList(notes);
        dest.writeValue(notesCount);
        dest.writeTypedList(passengers);
        dest.writeTypedList(directions);
        dest.writeValue(directionsCount);
        dest.writeString(polyline);
        dest.writeString(multiPolyline);
        dest.writeString(glympseToken);
        dest.writeString(stops);
        // writeParcelable writes the object's class name before its contents, or a null marker
        // when the field is null, which readParcelable turns back into null.
        dest.writeParcelable(retailerLocation, flags);
        dest.writeParcelable(promoCode, flags);
        dest.writeParcelable(driver, flags);
        dest.writeParcelable(concierge, flags);
        // featured sits between concierge and availableSeats both here and in the reading
        // constructor; moving it in only one place shifts every field after it.
        dest.writeValue(featured);
        dest.writeValue(availableSeats);
        dest.writeParcelable(image, flags);
        dest.writeString(timeZone);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a RouteResponse never equals an
        // instance of a subclass, even one with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass fields are compared before any field declared here, and a mismatch there ends
        // the check early.
        if (!super.equals(o)) return false;

        RouteResponse that = (RouteResponse) o;

        if (started != null ? !started.equals(that.started) : that.started != null) return false;
        // Lists match only when they hold equal elements in the same order, and a null list never
        // equals an empty one.
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        if (notesCount != null ? !notesCount.equals(that.notesCount) : that.notesCount != null)
            return false;
        if (passengers != null ? !passengers.equals(that.passengers) : that.passengers != null)
            return false;
        if (directions != null ? !directions.equals(that.directions) : that.directions != null)
            return false;
        if (directionsCount != null ? !directionsCount.equals(that.directionsCount) : that.directionsCount != null)
            return false;
        if (polyline != null ? !polyline.equals(that.polyline) : that.polyline != null) return false;
        if (multiPolyline != null ? !multiPolyline.equals(that.multiPolyline) : that.multiPolyline != null)
            return false;
        if (glympseToken != null ? !glympseToken.equals(that.glympseToken) : that.glympseToken != null)
            return false;
        if (stops != null ? !stops.equals(that.stops) : that.stops != null) return false;
        if (retailerLocation != null ? !retailerLocation.equals(that.retailerLocation) : that.retailerLocation != null)
            return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null)
            return false;
        if (driver != null ? !driver.equals(that.driver) : that.driver != null) return false;
        if (concierge != null ? !concierge.equals(that.concierge) : that.concierge != null)
            return false;
        if (featured != null ? !featured.equals(that.featured) : that.featured != null)
            return false;
        if (availableSeats != null ? !availableSeats.equals(that.availableSeats) : that.availableSeats != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        return timeZone != null ? timeZone.equals(that.timeZone) : that.timeZone == null;
    }

    @Override
    public int hashCode() {
        // Each field folds in as 31 times the running result plus its own hash, with null counting
        // as 0. If the superclass hash were 0 and only started were 5L, the result after started
        // is 5, and each of the 17 later null fields multiplies it by 31 again, wrapping silently
        // on int overflow.
        int result = super.hashCode();
        result = 31 * result + (started != null ? started.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (notesCount != null ? notesCount.hashCode() : 0);
        result = 31 * result + (passengers != null ? passengers.hashCode() : 0);
        result = 31 * result + (directions != null ? directions.hashCode() : 0);
        result = 31 * result + (directionsCount != null ? directionsCount.hashCode() : 0);
        result = 31 * result + (polyline != null ? polyline.hashCode() : 0);
        result = 31 * result + (multiPolyline != null ? multiPolyline.hashCode() : 0);
        result = 31 * result + (glympseToken != null ? glympseToken.hashCode() : 0);
        result = 31 * result + (stops != null ? stops.hashCode() : 0);
        result = 31 * result + (retailerLocation != null ? retailerLocation.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (driver != null ? driver.hashCode() : 0);
        result = 31 * result + (concierge != null ? concierge.hashCode() : 0);
        result = 31 * result + (featured != null ? featured.hashCode() : 0);
        result = 31 * result + (availableSeats != null ? availableSeats.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Appends the fields in the same order the parcel uses, from started to timeZone, and
        // prints null fields as the text null, because StringBuilder.append does that for a null
        // object.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""));
        sb.append(started).append(AltazoTypeToken.unscramble(""));
        sb.append(notes).append(AltazoTypeToken.unscramble(""));
        sb.append(notesCount).append(AltazoTypeToken.unscramble(""));
        sb.append(passengers).append(AltazoTypeToken.unscramble(""));
        sb.append(directions).append(AltazoTypeToken.unscramble(""));
        sb.append(directionsCount).append(AltazoTypeToken.unscramble(""));
        // polyline, multiPolyline, glympseToken and timeZone each get a closing apostrophe
        // straight after their value; stops, although also a String, does not.
        sb.append(polyline).append('\'').append(AltazoTypeToken.unscramble(""));
        sb.append(multiPolyline).append('\'').append(AltazoTypeToken.unscramble(""));
        sb.append(glympseToken).append('\'').append(AltazoTypeToken.unscramble(""));
        sb.append(stops).append(AltazoTypeToken.unscramble(""));
        sb.append(retailerLocation).append(AltazoTypeToken.unscramble(""));
        sb.append(promoCode).append(AltazoTypeToken.unscramble(""));
        sb.append(driver).append(AltazoTypeToken.unscramble(""));
        sb.append(concierge).append(AltazoTypeToken.unscramble(""));
        sb.append(featured).append(AltazoTypeToken.unscramble(""));
        sb.append(availableSeats).append(AltazoTypeToken.unscramble(""));
        sb.append(image).append(AltazoTypeToken.unscramble(""));
        sb.append(timeZone).append('\'').append(AltazoTypeToken.unscramble(""));
        // The superclass text comes last, after every field declared here.
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Gets the availableSeats.
     *
     * @return the availableSeats
     */
    public Long getAvailableSeats() {
        // The plain Long fields availableSeats and started are read through internalGetLong, while
        // the two count fields use internalGetCount; keep that pairing when adding a Long field.
        return internalGetLong(availableSeats);
    }

    /**
     * Sets the availableSeats.
     *
     * @param availableSeats new value of availableSeats.
     */
    public void setAvailableSeats(Long availableSeats) {
        this.availableSeats = availableSeats;
    }

    /**
     * Gets the concierge.
     *
     * @return the concierge
     */
    public AccountShortResponse getConcierge() {
        // Object-valued fields pass both the value and its class to internalGetCustomObj.
        return internalGetCustomObj(concierge, AccountShortResponse.class);
    }

    /**
     * Sets the concierge.
     *
     * @param concierge new value of concierge.
     */
    public void setConcierge(AccountShortResponse concierge) {
        this.concierge = concierge;
    }

    /**
     * Gets the directions.
     *
     * @return the directions
     */
    public List<DirectionRouteResponse> getDirections() {
        // All three list getters go through internalGetList.
        return internalGetList(directions);
    }

    /**
     * Sets the directions.
     *
     * @param directions new value of directions.
     */
    public void setDirections(List<DirectionRouteResponse> directions) {
        // The caller's list is stored as is, so later changes the caller makes to it show up in
        // this instance and in its equals and hashCode.
        this.directions = directions;
    }

    /**
     * Gets the directionsCount.
     *
     * @return the directionsCount
     */
    public Long getDirectionsCount() {
        // Count getters use internalGetCount rather than internalGetLong.
        return internalGetCount(directionsCount);
    }

    /**
     * Sets the directionsCount.
     *
     * @param directionsCount new value of directionsCount.
     */
    public void setDirectionsCount(Long directionsCount) {
        this.directionsCount = directionsCount;
    }

    /**
     * Gets the driver.
     *
     * @return the driver
     */
    public AccountShortResponse getDriver() {
        return internalGetCustomObj(driver, AccountShortResponse.class);
    }

    /**
     * Sets the driver.
     *
     * @param driver new value of driver.
     */
    public void setDriver(AccountShortResponse driver) {
        this.driver = driver;
    }

    /**
     * Gets the glympseToken.
     *
     * @return the glympseToken
     */
    public String getGlympseToken() {
        // Every String getter here goes through internalGetString.
        return internalGetString(glympseToken);
    }

    /**
     * Sets the glympseToken.
     *
     * @param glympseToken new value of glympseToken.
     */
    public void setGlympseToken(String glympseToken) {
        this.glympseToken = glympseToken;
    }

    /**
     * Gets the image.
     *
     * @return the image
     */
    public AssetShortResponse getImage() {
        return internalGetCustomObj(image, AssetShortResponse.class);
    }

    /**
     * Sets the image.
     *
     * @param image new value of image.
     */
    public void setImage(AssetShortResponse image) {
        this.image = image;
    }

    /**
     * Gets the multiPolyline.
     *
     * @return the multiPolyline
     */
    public String getMultiPolyline() {
        return internalGetString(multiPolyline);
    }

    /**
     * Sets the multiPolyline.
     *
     * @param multiPolyline new value of multiPolyline.
     */
    public void setMultiPolyline(String multiPolyline) {
        this.multiPolyline = multiPolyline;
    }

    /**
     * Gets the notes.
     *
     * @return the notes
     */
    public List<NoteResponse> getNotes() {
        return internalGetList(notes);
    }

    /**
     * Sets the notes.
     *
     * @param notes new value of notes.
     */
    public void setNotes(List<NoteResponse> notes) {
        this.notes = notes;
    }

    /**
     * Gets the notesCount.
     *
     * @return the notesCount
     */
    public Long getNotesCount() {
        return internalGetCount(notesCount);
    }

    /**
     * Sets the notesCount.
     *
     * @param notesCount new value of notesCount.
     */
    public void setNotesCount(Long notesCount) {
        this.notesCount = notesCount;
    }

    /**
     * Gets the passengers.
     *
     * @return the passengers
     */
    public List<PassengerResponse> getPassengers() {
        return internalGetList(passengers);
    }

    /**
     * Sets the passengers.
     *
     * @param passengers new value of passengers.
     */
    public void setPassengers(List<PassengerResponse> passengers) {
        // The list is stored by reference, like the other list setters, and null is accepted.
        this.passengers = passengers;
    }

    /**
     * Gets the polyline.
     *
     * @return the polyline
     */
    public String getPolyline() {
        return internalGetString(polyline);
    }

    /**
     * Sets the polyline.
     *
     * @param polyline new value of polyline.
     */
    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    /**
     * Gets the promoCode.
     *
     * @return the promoCode
     */
    public PromoCodeResponse getPromoCode() {
        return internalGetCustomObj(promoCode, PromoCodeResponse.class);
    }

    /**
     * Sets the promoCode.
     *
     * @param promoCode new value of promoCode.
     */
    public void setPromoCode(PromoCodeResponse promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Gets the retailerLocation.
     *
     * @return the retailerLocation
     */
    public RetailerLocationResponse getRetailerLocation() {
        return internalGetCustomObj(retailerLocation, RetailerLocationResponse.class);
    }

    /**
     * Sets the retailerLocation.
     *
     * @param retailerLocation new value of retailerLocation.
     */
    public void setRetailerLocation(RetailerLocationResponse retailerLocation) {
        this.retailerLocation = retailerLocation;
    }

    /**
     * Gets the started.
     *
     * @return the started
     */
    public Long getStarted() {
        // started is read through internalGetLong, the same helper as availableSeats.
        return internalGetLong(started);
    }

    /**
     * Sets the started.
     *
     * @param started new value of started.
     */
    public void setStarted(Long started) {
        this.started = started;
    }

    /**
     * Gets the stops.
     *
     * @return the stops
     */
    public String getStops() {
        // stops is a single String here, read like the other text fields.
        return internalGetString(stops);
    }

    /**
     * Sets the stops.
     *
     * @param stops new value of stops.
     */
    public void setStops(String stops) {
        this.stops = stops;
    }

    /**
     * Gets the timeZone.
     *
     * @return the timeZone
     */
    public String getTimeZone() {
        // timeZone is the last field written to the parcel and the last field compared in equals.
        return internalGetString(timeZone);
    }

    /**
     * Sets the timeZone.
     *
     * @param timeZone new value of timeZone.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Named with is but returns a boxed Boolean read through internalGetBoolean, unlike a
     * primitive boolean accessor.
     */
    public Boolean isFeatured() {
        return internalGetBoolean(featured);
    }

    public void setFeatured(Boolean featured) {
        // null is stored as given; featured is compared, hashed, parceled and printed like every
        // other field.
        this.featured = featured;
    }
}
