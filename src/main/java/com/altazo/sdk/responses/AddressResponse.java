/*
 * Holds one postal address as nine nullable strings on top of the state kept by
 * AltazoSimpleResponse: two street lines, city, state and state code, postal code, country and
 * country code, and a display text. An instance can be built empty, copied from another instance,
 * or rebuilt from a Parcel through CREATOR. writeToParcel emits the fields in exactly the order
 * the Parcel constructor reads them back. Getters pass each field through an inherited helper,
 * while setters store values as given. equals and hashCode cover the same nine fields plus the
 * superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class AddressResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    // region public constants
    public static final Creator<AddressResponse> CREATOR = new Creator<AddressResponse>()
    {
        // Android finds the public static CREATOR field to unmarshal parcels; createFromParcel
        // hands the Parcel to the protected constructor, and newArray only allocates an array of
        // nulls of the requested size.
        @Override
        public AddressResponse createFromParcel(Parcel in)
        {
            return new AddressResponse(in);
        }

        @Override
        public AddressResponse[] newArray(int size)
        {
            return new AddressResponse[size];
        }
    };
    // endregion

    // region private constants
    private static final long serialVersionUID = -2808903626989453062L;
    // endregion

    // region protected attributes
    protected String streetAddress;
    protected String display;
    protected String streetAddress2;
    protected String postalCode;
    protected String state;
    protected String city;
    protected String stateCode;
    protected String country;
    protected String countryCode;
    // endregion

    // region public constructors
    public AddressResponse()
    {
    }

    /**
     * Shallow copy: the superclass copies its own state first, then each string reference is
     * shared, which is harmless because Strings are immutable.
     */
    public AddressResponse(AddressResponse in)
    {
        super(in);
        this.streetAddress = in.streetAddress;
        this.display = in.display;
        this.streetAddress2 = in.streetAddress2;
        this.postalCode = in.postalCode;
        this.state = in.state;
        this.city = in.city;
        this.stateCode = in.stateCode;
        this.country = in.country;
        this.countryCode = in.countryCode;
    }
    // endregion

    // region protected constructors
    protected AddressResponse(Parcel in)
    {
        // The superclass portion is read first because writeToParcel writes it first. The nine
        // reads after it must keep writeToParcel's order, city through streetAddress2, which
        // differs from the field declaration order; otherwise values land in the wrong fields.
        // readString yields null wherever a null was written.
        super(in);
        this.city = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.display = in.readString();
        this.postalCode = in.readString();
        this.state = in.readString();
        this.stateCode = in.readString();
        this.streetAddress = in.readString();
        this.streetAddress2 = in.readString();
    }
    // endregion

    // region public methods
    @Override
    public String toString()
    {
        // Builds a debug line in parcel order. Each field follows a label from
        // AltazoTypeToken.unscramble and is closed by a single quote, and the superclass text
        // comes last. A null field prints as the word null.
        return new StringBuilder("").append(AltazoTypeToken.unscramble(""))
            .append(city).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(country).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(countryCode).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(display).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(postalCode).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(state).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(stateCode).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(streetAddress).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(streetAddress2).append('\'').append(AltazoTypeToken.unscramble(""))
            .append(super.toString())
            .toString();
    }

    public String getCity()
    {
        // Reads the field through the inherited internalGetString helper instead of returning it
        // directly, so all nine getters share whatever that helper applies. The matching setters
        // bypass it and store the given value, null included.
        return internalGetString(city);
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCountry()
    {
        return internalGetString(country);
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getCountryCode()
    {
        return internalGetString(countryCode);
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getDisplay()
    {
        return internalGetString(display);
    }

    public void setDisplay(String display)
    {
        this.display = display;
    }

    public String getPostalCode()
    {
        return internalGetString(postalCode);
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getState()
    {
        return internalGetString(state);
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getStateCode()
    {
        return internalGetString(stateCode);
    }

    public void setStateCode(String stateCode)
    {
        this.stateCode = stateCode;
    }

    public String getStreetAddress()
    {
        return internalGetString(streetAddress);
    }

    public void setStreetAddress(String streetAddress)
    {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddress2()
    {
        return internalGetString(streetAddress2);
    }

    public void setStreetAddress2(String streetAddress2)
    {
        this.streetAddress2 = streetAddress2;
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity shortcut first. The instanceof test then rejects null and admits subclasses,
        // and superclass state must match before any address field is compared.
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AddressResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        AddressResponse that = (AddressResponse) o;

        // Each field is compared null-safely: two nulls count as equal, while a null and a
        // non-null count as different.
        if (city != null ? !city.equals(that.city) : that.city != null)
        {
            return false;
        }
        if (country != null ? !country.equals(that.country) : that.country != null)
        {
            return false;
        }
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
        {
            return false;
        }
        if (display != null ? !display.equals(that.display) : that.display != null)
        {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null)
        {
            return false;
        }
        if (state != null ? !state.equals(that.state) : that.state != null)
        {
            return false;
        }
        if (stateCode != null ? !stateCode.equals(that.stateCode) : that.stateCode != null)
        {
            return false;
        }
        if (streetAddress != null ? !streetAddress.equals(that.streetAddress) : that.streetAddress != null)
        {
            return false;
        }
        if (streetAddress2 != null ? !streetAddress2.equals(that.streetAddress2) : that.streetAddress2 != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the same nine fields that equals compares, in the same order, into the superclass
        // hash: each step is 31 times the running value plus the field hash, with null as 0.
        // Example: with a superclass hash of 1 and city "A" (hash 65), the result is 31 * 1 + 65 =
        // 96 after the city step, and each of the eight null fields after it only multiplies that
        // by 31.
        int result = super.hashCode();
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (stateCode != null ? stateCode.hashCode() : 0);
        result = 31 * result + (streetAddress != null ? streetAddress.hashCode() : 0);
        result = 31 * result + (streetAddress2 != null ? streetAddress2.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass must write first to match the Parcel constructor; the nine strings then
        // follow in the fixed order that constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.display);
        dest.writeString(this.postalCode);
        dest.writeString(this.state);
        dest.writeString(this.stateCode);
        dest.writeString(this.streetAddress);
        dest.writeString(this.streetAddress2);
    }
    // endregion
}
