/*
 * Holds one location as returned for a route, with its address, coordinates, related nested
 * responses and counters, and lets it move between Android components through Parcel or through
 * Java serialization. The Parcel constructor and writeToParcel form a pair: the superclass part
 * goes first, then every field in the same alphabetical order, so a change to one side must be
 * repeated on the other. Getters pass each stored value through an inherited internalGet helper
 * chosen by its type, while setters store the raw value. equals and hashCode cover every field,
 * and toString builds a labelled dump that ends with the superclass text.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.List;

/**
 * Extends AltazoSimpleResponse, so the Parcel constructor, writeToParcel and equals each run the
 * superclass step first, and toString appends the superclass text last, to include inherited
 * fields.
 */
public class LocationRouteResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    /**
     * Android rebuilds parcelled objects through this public static field; createFromParcel hands
     * the parcel to the protected constructor, which must read values in the exact order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<LocationRouteResponse> CREATOR = new Parcelable.Creator<LocationRouteResponse>() {
        @Override
        public LocationRouteResponse createFromParcel(Parcel source) {
            return new LocationRouteResponse(source);
        }

        @Override
        public LocationRouteResponse[] newArray(int size) {
            // Only allocates the typed array that Parcel needs for arrays of this type; every slot
            // starts as null.
            return new LocationRouteResponse[size];
        }
    };
    /**
     * Fixed so Java serialization accepts streams written with the same value; changing the number
     * makes earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7645305306231350926L;
    /**
     * Fields are boxed types so null can mean absent; the Parcel code moves them with writeValue
     * and readValue because those keep null, unlike primitive calls such as writeLong or
     * writeDouble.
     */
    protected Long locationId;
    protected String name;
    protected String locationName;
    protected Double longitude;
    protected Double latitude;
    protected String locationDescription;
    protected String address;
    protected String city;
    protected String state;
    protected String zipcode;
    protected String businesPhone;
    protected AssetShortResponse picture;
    /**
     * Written with writeTypedList and read back with NoteResponse.CREATOR, so each element must be
     * a NoteResponse that can parcel itself.
     */
    protected List<NoteResponse> comments;
    protected Long commentsCount;
    protected String groupingId;
    protected Boolean destination;
    protected Boolean active;
    protected TerritoryResponse territory;
    protected RetailerLocationResponse retailerLocation;
    protected ProgramResponse program;
    protected PartnerLocationResponse partnerLocation;
    protected String timeFramesAllowed;
    protected Long usageCount;

    public LocationRouteResponse() {
    }

    /**
     * Copies field by field by reference: the comments list and the nested response objects are
     * the same instances as in source, so changing one through either object shows in both. A new
     * field must be added here as well, or copies will drop it.
     */
    public LocationRouteResponse(LocationRouteResponse source) {
        super(source);
        this.locationId = source.locationId;
        this.name = source.name;
        this.locationName = source.locationName;
        this.longitude = source.longitude;
        this.latitude = source.latitude;
        this.locationDescription = source.locationDescription;
        this.address = source.address;
        this.city = source.city;
        this.state = source.state;
        this.zipcode = source.zipcode;
        this.businesPhone = source.businesPhone;
        this.picture = source.picture;
        this.comments = source.comments;
        this.commentsCount = source.commentsCount;
        this.territory = source.territory;
        this.retailerLocation = source.retailerLocation;
        this.program = source.program;
        this.groupingId = source.groupingId;
        this.destination = source.destination;
        this.timeFramesAllowed = source.timeFramesAllowed;
        this.partnerLocation = source.partnerLocation;
        this.usageCount = source.usageCount;
        this.active = source.active;
    }

    /**
     * Reads the superclass part first, then the fields alphabetically by name, matching
     * writeToParcel step for step; Parcel stores no field names, so a skipped or reordered read
     * shifts every later value onto the wrong field.
     */
    protected LocationRouteResponse(Parcel in) {
        super(in);
        // readValue returns Object, hence the casts; a null written by writeValue comes back as
        // null.
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.address = in.readString();
        this.businesPhone = in.readString();
        this.city = in.readString();
        this.comments = in.createTypedArrayList(NoteResponse.CREATOR);
        this.commentsCount = (Long) in.readValue(Long.class.getClassLoader());
        this.destination = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.groupingId = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locationDescription = in.readString();
        this.locationId = (Long) in.readValue(Long.class.getClassLoader());
        this.locationName = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.name = in.readString();
        // Each nested response is read with its own class loader so Parcel can find that type's
        // CREATOR; a null written by writeParcelable comes back as null.
        this.partnerLocation = in.readParcelable(PartnerLocationResponse.class.getClassLoader());
        this.picture = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.program = in.readParcelable(ProgramResponse.class.getClassLoader());
        this.retailerLocation = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
        this.state = in.readString();
        this.territory = in.readParcelable(TerritoryResponse.class.getClassLoader());
        this.timeFramesAllowed = in.readString();
        this.usageCount = (Long) in.readValue(Long.class.getClassLoader());
        this.zipcode = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the superclass part, then the fields in alphabetical order, the same order the Parcel
     * constructor reads. Example: writing a new field between city and comments without adding the
     * matching read would make the constructor take that value as the start of the comments list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.active);
        dest.writeString(this.address);
        dest.writeString(this.businesPhone);
        dest.writeString(this.city);
        dest.writeTypedList(this.comments);
        dest.writeValue(this.commentsCount);
        dest.writeValue(this.destination);
        dest.writeString(this.groupingId);
        dest.writeValue(this.latitude);
        dest.writeString(this.locationDescription);
        dest.writeValue(this.locationId);
        dest.writeString(this.locationName);
        dest.writeValue(this.longitude);
        dest.writeString(this.name);
        // flags is passed on so the nested objects are written with the same context the caller
        // requested.
        dest.writeParcelable(this.partnerLocation, flags);
        dest.writeParcelable(this.picture, flags);
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.retailerLocation, flags);
        dest.writeString(this.state);
        dest.writeParcelable(this.territory, flags);
        dest.writeString(this.timeFramesAllowed);
        dest.writeValue(this.usageCount);
        dest.writeString(this.zipcode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // LocationRouteResponse, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check runs before the field checks, so inherited fields take part in
        // equality.
        if (!super.equals(o)) return false;

        LocationRouteResponse that = (LocationRouteResponse) o;

        // Each field check treats two nulls as equal and a null against a value as different.
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (businesPhone != null ? !businesPhone.equals(that.businesPhone) : that.businesPhone != null)
            return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        // List.equals compares size and then the elements in order, so the same notes in a
        // different order make the objects unequal.
        if (comments != null ? !comments.equals(that.comments) : that.comments != null)
            return false;
        if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null)
            return false;
        if (destination != null ? !destination.equals(that.destination) : that.destination != null)
            return false;
        if (groupingId != null ? !groupingId.equals(that.groupingId) : that.groupingId != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (locationDescription != null ? !locationDescription.equals(that.locationDescription) : that.locationDescription != null)
            return false;
        if (locationId != null ? !locationId.equals(that.locationId) : that.locationId != null)
            return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (partnerLocation != null ? !partnerLocation.equals(that.partnerLocation) : that.partnerLocation != null)
            return false;
        if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
        if (program != null ? !program.equals(that.program) : that.program != null) return false;
        if (retailerLocation != null ? !retailerLocation.equals(that.retailerLocation) : that.retailerLocation != null)
            return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        if (territory != null ? !territory.equals(that.territory) : that.territory != null)
            return false;
        if (timeFramesAllowed != null ? !timeFramesAllowed.equals(that.timeFramesAllowed) : that.timeFramesAllowed != null)
            return false;
        if (usageCount != null ? !usageCount.equals(that.usageCount) : that.usageCount != null)
            return false;
        return zipcode != null ? zipcode.equals(that.zipcode) : that.zipcode == null;
    }

    @Override
    public String toString() {
        // Each segment is a label from AltazoTypeToken.unscramble followed by a value; string
        // fields get a closing quote appended, while numbers, booleans, lists and nested objects
        // are appended through their own toString, with null printed for absent ones.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""));
        sb.append(active);
        sb.append(AltazoTypeToken.unscramble("")).append(address).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(businesPhone).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(city).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(comments);
        sb.append(AltazoTypeToken.unscramble("")).append(commentsCount);
        sb.append(AltazoTypeToken.unscramble("")).append(destination);
        sb.append(AltazoTypeToken.unscramble("")).append(groupingId).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(latitude);
        sb.append(AltazoTypeToken.unscramble("")).append(locationDescription).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(locationId);
        sb.append(AltazoTypeToken.unscramble("")).append(locationName).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(longitude);
        sb.append(AltazoTypeToken.unscramble("")).append(name).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(partnerLocation);
        sb.append(AltazoTypeToken.unscramble("")).append(picture);
        sb.append(AltazoTypeToken.unscramble("")).append(program);
        sb.append(AltazoTypeToken.unscramble("")).append(retailerLocation);
        sb.append(AltazoTypeToken.unscramble("")).append(state).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(territory);
        sb.append(AltazoTypeToken.unscramble("")).append(timeFramesAllowed).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(usageCount);
        sb.append(AltazoTypeToken.unscramble("")).append(zipcode).append('\'');
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Returns the value through the inherited internalGetString rather than the field itself; the
     * other getters follow the same pattern with the helper that matches their type.
     */
    public String getAddress() {
        return internalGetString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinesPhone() {
        return internalGetString(businesPhone);
    }

    public void setBusinesPhone(String businesPhone) {
        this.businesPhone = businesPhone;
    }

    public String getCity() {
        return internalGetString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the list through internalGetList; setComments stores the caller's list itself, so
     * later changes to that list show up here.
     */
    public List<NoteResponse> getComments() {
        return internalGetList(comments);
    }

    public void setComments(List<NoteResponse> comments) {
        this.comments = comments;
    }

    /**
     * Both counters, commentsCount and usageCount, go through internalGetCount.
     */
    public Long getCommentsCount() {
        return internalGetCount(commentsCount);
    }

    public void setCommentsCount(Long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getGroupingId() {
        return internalGetString(groupingId);
    }

    public void setGroupingId(String groupingId) {
        this.groupingId = groupingId;
    }

    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLocationDescription() {
        return internalGetString(locationDescription);
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    /**
     * locationId goes through internalGetId rather than internalGetCount, so IDs and counts are
     * handled by different inherited helpers.
     */
    public Long getLocationId() {
        return internalGetId(locationId);
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return internalGetString(locationName);
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested responses go through internalGetCustomObj with their class passed in, so one
     * inherited helper serves every nested type.
     */
    public PartnerLocationResponse getPartnerLocation() {
        return internalGetCustomObj(partnerLocation, PartnerLocationResponse.class);
    }

    public void setPartnerLocation(PartnerLocationResponse partnerLocation) {
        this.partnerLocation = partnerLocation;
    }

    public AssetShortResponse getPicture() {
        return internalGetCustomObj(picture, AssetShortResponse.class);
    }

    public void setPicture(AssetShortResponse picture) {
        this.picture = picture;
    }

    public ProgramResponse getProgram() {
        return internalGetCustomObj(program, ProgramResponse.class);
    }

    public void setProgram(ProgramResponse program) {
        this.program = program;
    }

    public RetailerLocationResponse getRetailerLocation() {
        return internalGetCustomObj(retailerLocation, RetailerLocationResponse.class);
    }

    public void setRetailerLocation(RetailerLocationResponse retailerLocation) {
        this.retailerLocation = retailerLocation;
    }

    public String getState() {
        return internalGetString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public TerritoryResponse getTerritory() {
        return internalGetCustomObj(territory, TerritoryResponse.class);
    }

    public void setTerritory(TerritoryResponse territory) {
        this.territory = territory;
    }

    public String getTimeFramesAllowed() {
        return internalGetString(timeFramesAllowed);
    }

    public void setTimeFramesAllowed(String timeFramesAllowed) {
        this.timeFramesAllowed = timeFramesAllowed;
    }

    public Long getUsageCount() {
        return internalGetCount(usageCount);
    }

    public void setUsageCount(Long usageCount) {
        this.usageCount = usageCount;
    }

    public String getZipcode() {
        return internalGetString(zipcode);
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds in only this class's fields, without super.hashCode; equal objects
        // still get equal hashes because equals requires all of these fields to match. Each step
        // multiplies the running value by 31 and adds the field's hash, or 0 for null, with int
        // overflow wrapping. Example: with only active set to TRUE, the first step gives 31*0+1231
        // = 1231, then the null address gives 31*1231+0 = 38161, and so on.
        int result = 0;
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (businesPhone != null ? businesPhone.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (groupingId != null ? groupingId.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (partnerLocation != null ? partnerLocation.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (program != null ? program.hashCode() : 0);
        result = 31 * result + (retailerLocation != null ? retailerLocation.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (territory != null ? territory.hashCode() : 0);
        result = 31 * result + (timeFramesAllowed != null ? timeFramesAllowed.hashCode() : 0);
        result = 31 * result + (usageCount != null ? usageCount.hashCode() : 0);
        result = 31 * result + (zipcode != null ? zipcode.hashCode() : 0);
        return result;
    }

    /**
     * Uses the is prefix but returns the boxed Boolean from internalGetBoolean, so unboxing it
     * into a boolean throws NullPointerException whenever that result is null.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public Boolean isDestination() {
        return internalGetBoolean(destination);
    }

    /**
     * Like the other setters, stores the value as given, null included, with no check.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDestination(Boolean destination) {
        this.destination = destination;
    }
}
