/*
 * Holds a full retailer record over AltazoResponse: an id, a name, a two-line street address with
 * city, state and postal code, a phone and extension, website, email, Facebook and Twitter URLs,
 * logo and picture strings, a logo asset id, category and filter id strings, coordinates and an
 * active flag. Every getter hands its field to an inherited internalGet helper chosen by type. The
 * 22 fields travel through a Parcel after the base fields, in one order shared by writeToParcel
 * and the Parcel constructor. equals and hashCode walk the fields in that same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class RetailerFullResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<RetailerFullResponse> CREATOR = new Parcelable.Creator<RetailerFullResponse>() {
        @Override
        public RetailerFullResponse createFromParcel(Parcel in) {
            return new RetailerFullResponse(in);
        }

        @Override
        public RetailerFullResponse[] newArray(int size) {
            return new RetailerFullResponse[size];
        }
    };

    /**
     * Non-string fields are boxed so an absent value stays null. The strings rely on writeString
     * and readString, which also carry null.
     */
    protected Long retailerId;
    protected String name;
    protected String streetAddress;
    protected String streetAddress2;
    protected String city;
    protected String state;
    protected String postalCode;
    /**
     * businessPhone and businessPhoneExt are separate strings, and nothing here joins them.
     */
    protected String businessPhone;
    protected String businessPhoneExt;
    protected String website;
    protected String email;
    protected String facebookUrl;
    protected String twitterUrl;
    /**
     * logo is a string and logoAssetId a separate id, and this class never relates the two.
     */
    protected String logo;
    protected Long logoAssetId;
    protected String picture1;
    protected String picture2;
    /**
     * categoryIds and filterIds are each stored as a single string, and nothing here splits or
     * parses them.
     */
    protected String categoryIds;
    protected String filterIds;
    protected Double latitude;
    protected Double longitude;
    protected Boolean active;

    public RetailerFullResponse() {
    }

    public RetailerFullResponse(RetailerFullResponse copy) {
        // Shallow copy of all 22 fields. Each is a String or boxed immutable value, so later
        // reassignments in one object do not affect the other.
        super(copy);
        retailerId = copy.retailerId;
        name = copy.name;
        streetAddress = copy.streetAddress;
        streetAddress2 = copy.streetAddress2;
        city = copy.city;
        state = copy.state;
        postalCode = copy.postalCode;
        businessPhone = copy.businessPhone;
        businessPhoneExt = copy.businessPhoneExt;
        website = copy.website;
        email = copy.email;
        facebookUrl = copy.facebookUrl;
        twitterUrl = copy.twitterUrl;
        logo = copy.logo;
        logoAssetId = copy.logoAssetId;
        picture1 = copy.picture1;
        picture2 = copy.picture2;
        categoryIds = copy.categoryIds;
        filterIds = copy.filterIds;
        latitude = copy.latitude;
        longitude = copy.longitude;
        active = copy.active;
    }

    protected RetailerFullResponse(Parcel in) {
        super(in);
        // Reads must follow writeToParcel field for field. The mix of readValue and readString has
        // to line up exactly, because reading a tagged value where a string was written, or the
        // reverse, misreads everything after it.
        retailerId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        streetAddress = in.readString();
        streetAddress2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        businessPhone = in.readString();
        businessPhoneExt = in.readString();
        website = in.readString();
        email = in.readString();
        facebookUrl = in.readString();
        twitterUrl = in.readString();
        logo = in.readString();
        // logoAssetId sits between logo and picture1 in both directions, so moving it on only one
        // side shifts every following field.
        logoAssetId = (Long) in.readValue(Long.class.getClassLoader());
        picture1 = in.readString();
        picture2 = in.readString();
        categoryIds = in.readString();
        filterIds = in.readString();
        // Coordinates come back as Double via readValue, so a missing latitude or longitude stays
        // null rather than becoming 0.0.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Long getRetailerId() {
        // Ids go through internalGetId, which getLogoAssetId also uses, while every string field
        // goes through internalGetString.
        return internalGetId(retailerId);
    }

    public String getName() {
        return internalGetString(name);
    }

    public String getStreetAddress() {
        return internalGetString(streetAddress);
    }

    public String getStreetAddress2() {
        return internalGetString(streetAddress2);
    }

    public String getCity() {
        return internalGetString(city);
    }

    public String getState() {
        return internalGetString(state);
    }

    public String getPostalCode() {
        return internalGetString(postalCode);
    }

    public String getBusinessPhone() {
        return internalGetString(businessPhone);
    }

    public String getBusinessPhoneExt() {
        return internalGetString(businessPhoneExt);
    }

    public String getWebsite() {
        return internalGetString(website);
    }

    public String getEmail() {
        return internalGetString(email);
    }

    public String getFacebookUrl() {
        return internalGetString(facebookUrl);
    }

    public String getTwitterUrl() {
        return internalGetString(twitterUrl);
    }

    public String getLogo() {
        return internalGetString(logo);
    }

    public Long getLogoAssetId() {
        return internalGetId(logoAssetId);
    }

    public String getPicture1() {
        return internalGetString(picture1);
    }

    public String getPicture2() {
        return internalGetString(picture2);
    }

    public String getCategoryIds() {
        return internalGetString(categoryIds);
    }

    public String getFilterIds() {
        return internalGetString(filterIds);
    }

    public Double getLatitude() {
        // Both coordinates use internalGetDouble, and getActive uses internalGetBoolean.
        return internalGetDouble(latitude);
    }

    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    public Boolean getActive() {
        return internalGetBoolean(active);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the base fields, values are written in declaration order. A new field must be
        // added at the same position here, in the Parcel constructor, in equals and in hashCode.
        dest.writeValue(retailerId);
        dest.writeString(name);
        dest.writeString(streetAddress);
        dest.writeString(streetAddress2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(businessPhone);
        dest.writeString(businessPhoneExt);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(facebookUrl);
        dest.writeString(twitterUrl);
        dest.writeString(logo);
        dest.writeValue(logoAssetId);
        dest.writeString(picture1);
        dest.writeString(picture2);
        dest.writeString(categoryIds);
        dest.writeString(filterIds);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        // active is written last, so the constructor must also read it last.
        dest.writeValue(active);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        // The cast relies on super.equals having already returned true for o. Each following line
        // stops at the first field that differs, treating two nulls as equal.
        RetailerFullResponse that = (RetailerFullResponse) o;
        if (retailerId != null ? !retailerId.equals(that.retailerId) : that.retailerId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (streetAddress != null ? !streetAddress.equals(that.streetAddress) : that.streetAddress != null) return false;
        if (streetAddress2 != null ? !streetAddress2.equals(that.streetAddress2) : that.streetAddress2 != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) return false;
        if (businessPhone != null ? !businessPhone.equals(that.businessPhone) : that.businessPhone != null) return false;
        if (businessPhoneExt != null ? !businessPhoneExt.equals(that.businessPhoneExt) : that.businessPhoneExt != null) return false;
        if (website != null ? !website.equals(that.website) : that.website != null) return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (facebookUrl != null ? !facebookUrl.equals(that.facebookUrl) : that.facebookUrl != null) return false;
        if (twitterUrl != null ? !twitterUrl.equals(that.twitterUrl) : that.twitterUrl != null) return false;
        if (logo != null ? !logo.equals(that.logo) : that.logo != null) return false;
        if (logoAssetId != null ? !logoAssetId.equals(that.logoAssetId) : that.logoAssetId != null) return false;
        if (picture1 != null ? !picture1.equals(that.picture1) : that.picture1 != null) return false;
        if (picture2 != null ? !picture2.equals(that.picture2) : that.picture2 != null) return false;
        if (categoryIds != null ? !categoryIds.equals(that.categoryIds) : that.categoryIds != null) return false;
        if (filterIds != null ? !filterIds.equals(that.filterIds) : that.filterIds != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal and NaN equals NaN,
        // unlike the == operator.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        return active != null ? active.equals(that.active) : that.active == null;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field as 31 × result + fieldHash, with null
        // counting as 0 and int overflow wrapping silently.
        int result = super.hashCode();
        // For example, with a base hash of 0 and only retailerId = 7 set, this line gives 7, and
        // each of the 21 later lines multiplies it by 31.
        result = 31 * result + (retailerId != null ? retailerId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (streetAddress != null ? streetAddress.hashCode() : 0);
        result = 31 * result + (streetAddress2 != null ? streetAddress2.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (businessPhone != null ? businessPhone.hashCode() : 0);
        result = 31 * result + (businessPhoneExt != null ? businessPhoneExt.hashCode() : 0);
        result = 31 * result + (website != null ? website.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (facebookUrl != null ? facebookUrl.hashCode() : 0);
        result = 31 * result + (twitterUrl != null ? twitterUrl.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (logoAssetId != null ? logoAssetId.hashCode() : 0);
        result = 31 * result + (picture1 != null ? picture1.hashCode() : 0);
        result = 31 * result + (picture2 != null ? picture2.hashCode() : 0);
        result = 31 * result + (categoryIds != null ? categoryIds.hashCode() : 0);
        result = 31 * result + (filterIds != null ? filterIds.hashCode() : 0);
        // Double.hashCode mixes the high and low halves of the bit pattern, which keeps it
        // consistent with Double.equals above.
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + (active != null ? active.hashCode() : 0);
        return result;
    }
}
