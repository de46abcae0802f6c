/*
 * Stores a postal address as nine strings: two street lines, city, state and state code, postal
 * code, country and country code, and a display form. It travels through Java serialization and
 * Android Parcels. Every getter passes its field through internalGetString from AltazoDataObject,
 * while the setters store values as given. equals and hashCode use only these nine fields and
 * never call the parent, so two addresses with matching fields are equal whatever parent state
 * they hold.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class Address extends AltazoDataObject implements Serializable, Parcelable {

    private static final long serialVersionUID = -5450135336051223044L;
    protected String streetAddress;
    protected String streetAddress2;
    protected String city;
    protected String stateCode;
    protected String state;
    protected String postalCode;
    protected String countryCode;
    protected String country;
    protected String display;

    public Address() {}

    /**
     * Copies the parent's state through super(copy), then the nine string references.
     */
    public Address(Address copy) {
        super(copy);
        this.streetAddress = copy.streetAddress;
        this.streetAddress2 = copy.streetAddress2;
        this.city = copy.city;
        this.stateCode = copy.stateCode;
        this.state = copy.state;
        this.postalCode = copy.postalCode;
        this.countryCode = copy.countryCode;
        this.country = copy.country;
        this.display = copy.display;
    }

    /**
     * Like the other eight getters, this passes the stored value through internalGetString; the
     * setters store raw values.
     */
    public String getStreetAddress() {
        return internalGetString(this.streetAddress);
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddress2() {
        return internalGetString(this.streetAddress2);
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public String getCity() {
        return internalGetString(this.city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateCode() {
        return internalGetString(this.stateCode);
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getState() {
        return internalGetString(this.state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return internalGetString(this.postalCode);
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return internalGetString(this.countryCode);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return internalGetString(this.country);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDisplay() {
        return internalGetString(this.display);
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a subclass instance never equals a plain
        // Address and equality stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Address address = (Address) o;

        // Each field pair matches only when both are null or both are equal strings.
        if (streetAddress != null ? !streetAddress.equals(address.streetAddress) : address.streetAddress != null)
            return false;
        if (streetAddress2 != null ? !streetAddress2.equals(address.streetAddress2) : address.streetAddress2 != null)
            return false;
        if (city != null ? !city.equals(address.city) : address.city != null) return false;
        if (stateCode != null ? !stateCode.equals(address.stateCode) : address.stateCode != null)
            return false;
        if (state != null ? !state.equals(address.state) : address.state != null) return false;
        if (postalCode != null ? !postalCode.equals(address.postalCode) : address.postalCode != null)
            return false;
        if (countryCode != null ? !countryCode.equals(address.countryCode) : address.countryCode != null)
            return false;
        if (country != null ? !country.equals(address.country) : address.country != null)
            return false;
        return display != null ? display.equals(address.display) : address.display == null;
    }

    @Override
    public int hashCode() {
        // Starts from the first field rather than a parent hash, which mirrors equals. Each step
        // multiplies by 31 and adds the next field's hash, or 0 for null.
        int result = (streetAddress != null ? streetAddress.hashCode() : 0);
        result = 31 * result + (streetAddress2 != null ? streetAddress2.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (stateCode != null ? stateCode.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels come from unscramble; each value is followed by a quote, and the text ends with a
        // closing brace.
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""));
        sb.append(streetAddress).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(streetAddress2).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(city).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(stateCode).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(state).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(postalCode).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(countryCode).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(country).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(display).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state is written first, then the nine strings in the exact order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.streetAddress);
        dest.writeString(this.streetAddress2);
        dest.writeString(this.city);
        dest.writeString(this.stateCode);
        dest.writeString(this.state);
        dest.writeString(this.postalCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.country);
        dest.writeString(this.display);
    }

    /**
     * A Parcel carries no field names, so reordering either this or writeToParcel shifts every
     * later value into the wrong field.
     */
    protected Address(Parcel in) {
        super(in);
        this.streetAddress = in.readString();
        this.streetAddress2 = in.readString();
        this.city = in.readString();
        this.stateCode = in.readString();
        this.state = in.readString();
        this.postalCode = in.readString();
        this.countryCode = in.readString();
        this.country = in.readString();
        this.display = in.readString();
    }

    /**
     * Rebuilds single Address objects and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
