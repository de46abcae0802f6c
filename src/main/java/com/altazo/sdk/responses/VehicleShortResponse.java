/*
 * Carries a short vehicle record: id, name, description, seat count, a nested picture asset and an
 * active flag. Instances come from the no-arg constructor, the copy constructor, or an Android
 * Parcel via CREATOR. The Parcel constructor reads fields in the same order writeToParcel writes
 * them, after the superclass part. Getters route each raw field through inherited internalGet
 * helpers, while equals, hashCode, toString and parceling read the fields directly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/**
 * The type Vehicle short response.
 */
@SuppressWarnings("unused")
public class VehicleShortResponse extends AltazoSimpleResponse implements Parcelable, Serializable {
    private static final long serialVersionUID = 8240323103451231700L;
    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<VehicleShortResponse> CREATOR = new Parcelable.Creator<VehicleShortResponse>() {
        @Override
        public VehicleShortResponse createFromParcel(Parcel source) {
            return new VehicleShortResponse(source);
        }

        @Override
        public VehicleShortResponse[] newArray(int size) {
            return new VehicleShortResponse[size];
        }
    };
    /**
     * Nullable wrappers, so a missing value stays null instead of 0 or false.
     */
    protected Boolean active;
    protected Long seatQuantity;
    protected Long id;
    protected String description;
    protected String name;
    protected AssetShortResponse picture;

    /**
     * Instantiates a new Vehicle short response.
     */
    public VehicleShortResponse() {
        super();
    }

    /**
     * Instantiates a new Vehicle short response.
     *
     * @param vehicleShortResponse the vehicle short response
     */
    public VehicleShortResponse(VehicleShortResponse vehicleShortResponse) {
        // Copies field by field; the picture object is shared by reference, so changes to it show
        // through both instances.
        super(vehicleShortResponse);
        this.id = vehicleShortResponse.id;
        this.name = vehicleShortResponse.name;
        this.description = vehicleShortResponse.description;
        this.seatQuantity = vehicleShortResponse.seatQuantity;
        this.picture = vehicleShortResponse.picture;
        this.active = vehicleShortResponse.active;
    }

    /**
     * Instantiates a new Vehicle short response.
     *
     * @param in the in
     */
    protected VehicleShortResponse(Parcel in) {
        // Reads must follow writeToParcel exactly: id, name, description, seatQuantity, picture,
        // active; a reorder on either side shifts every later field.
        super(in);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.seatQuantity = (Long) in.readValue(Long.class.getClassLoader());
        this.picture = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeValue(this.seatQuantity);
        // The incoming flags are passed on to the nested picture.
        dest.writeParcelable(this.picture, flags);
        dest.writeValue(this.active);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() equality means a subclass instance never equals a plain VehicleShortResponse,
        // unlike the instanceof test in UserSettingsResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        VehicleShortResponse that = (VehicleShortResponse) o;

        if (this.id != null ? !this.id.equals(that.id) : that.id != null) return false;
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) return false;
        if (this.description != null ? !this.description.equals(that.description) : that.description != null)
            return false;
        if (this.seatQuantity != null ? !this.seatQuantity.equals(that.seatQuantity) : that.seatQuantity != null)
            return false;
        if (this.picture != null ? !this.picture.equals(that.picture) : that.picture != null) return false;
        // The last field's comparison is returned directly; two null flags count as equal.
        return this.active != null ? this.active.equals(that.active) : that.active == null;
    }

    @Override
    public String toString() {
        // Joins each raw field with segments from AltazoTypeToken.unscramble and appends
        // super.toString() last.
        return AltazoTypeToken.unscramble("") + this.id +
                AltazoTypeToken.unscramble("") + this.name + '\'' +
                AltazoTypeToken.unscramble("") + this.description + '\'' +
                AltazoTypeToken.unscramble("") + this.seatQuantity +
                AltazoTypeToken.unscramble("") + this.picture +
                AltazoTypeToken.unscramble("") + this.active +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    /**
     * Gets description.
     */
    public String getDescription() {
        return internalGetString(this.description);
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets id.
     */
    public Long getId() {
        // Ids go through internalGetId, while seatQuantity, also a Long, goes through
        // internalGetLong.
        return internalGetId(this.id);
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets name.
     */
    public String getName() {
        return internalGetString(this.name);
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets picture.
     */
    public AssetShortResponse getPicture() {
        // The result comes from internalGetCustomObj applied to the raw field and its class.
        return internalGetCustomObj(this.picture, AssetShortResponse.class);
    }

    /**
     * Sets picture.
     *
     * @param picture the picture
     */
    public void setPicture(AssetShortResponse picture) {
        this.picture = picture;
    }

    /**
     * Gets seat quantity.
     */
    public Long getSeatQuantity() {
        return internalGetLong(this.seatQuantity);
    }

    /**
     * Sets seat quantity.
     *
     * @param seatQuantity the seat quantity
     */
    public void setSeatQuantity(Long seatQuantity) {
        this.seatQuantity = seatQuantity;
    }

    @Override
    public int hashCode() {
        // Built from this class's six fields only, without super.hashCode(); it still agrees with
        // equals, which requires all six to match. With id 5L and the rest null, the result is
        // 5*31^5 = 143145755.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.seatQuantity != null ? this.seatQuantity.hashCode() : 0);
        result = 31 * result + (this.picture != null ? this.picture.hashCode() : 0);
        result = 31 * result + (this.active != null ? this.active.hashCode() : 0);
        return result;
    }

    /**
     * Is active boolean.
     */
    public Boolean isActive() {
        // Reads through internalGetBoolean; setActive stores the argument as given, null included.
        return internalGetBoolean(this.active);
    }

    /**
     * Sets active.
     *
     * @param active the active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }
}
