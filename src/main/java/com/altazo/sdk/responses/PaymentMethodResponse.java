/*
 * Holds a stored payment method on top of AltazoResponse: its id, billing name and address, phone,
 * card number and expiry, bank account details, a nickname, a default flag, an auth token, a
 * provider and a name. All twenty fields go into an Android Parcel after the base state, and the
 * Parcel constructor reads them back in the same order. Each getter sends its field through a
 * base-class helper chosen by the field's type. equals and hashCode take in all twenty fields
 * after the base class.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PaymentMethodResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<PaymentMethodResponse> CREATOR = new Parcelable.Creator<PaymentMethodResponse>() {
        @Override
        public PaymentMethodResponse createFromParcel(Parcel in) {
            return new PaymentMethodResponse(in);
        }

        @Override
        public PaymentMethodResponse[] newArray(int size) {
            return new PaymentMethodResponse[size];
        }
    };

    /**
     * The only numeric field. Like defaultPaymentMethod, it is boxed so an absent value stays
     * null.
     */
    protected Long paymentMethodId;
    protected String accountName;
    protected String firstName;
    protected String lastName;
    protected String address;
    protected String city;
    protected String state;
    protected String postalCode;
    protected String country;
    protected String phone;
    protected String creditCardNumber;
    /**
     * expirationDate is held as a String, so its format is whatever filled it; nothing here parses
     * it.
     */
    protected String expirationDate;
    protected String accountNumber;
    protected String bankName;
    protected String routingNumber;
    protected String paymentMethodNickname;
    /**
     * A boxed Boolean, where null means the flag was never set, which is different from false.
     */
    protected Boolean defaultPaymentMethod;
    protected String authToken;
    protected String provider;
    /**
     * name is separate from accountName, firstName and lastName, with its own getter and its own
     * slot at the end of the parcel.
     */
    protected String name;

    public PaymentMethodResponse() {
    }

    /**
     * Each field is assigned directly. String, Long and Boolean are immutable, so the new object
     * shares no changeable state with the source through these fields.
     */
    public PaymentMethodResponse(PaymentMethodResponse copy) {
        super(copy);
        paymentMethodId = copy.paymentMethodId;
        accountName = copy.accountName;
        firstName = copy.firstName;
        lastName = copy.lastName;
        address = copy.address;
        city = copy.city;
        state = copy.state;
        postalCode = copy.postalCode;
        country = copy.country;
        phone = copy.phone;
        creditCardNumber = copy.creditCardNumber;
        expirationDate = copy.expirationDate;
        accountNumber = copy.accountNumber;
        bankName = copy.bankName;
        routingNumber = copy.routingNumber;
        paymentMethodNickname = copy.paymentMethodNickname;
        defaultPaymentMethod = copy.defaultPaymentMethod;
        authToken = copy.authToken;
        provider = copy.provider;
        name = copy.name;
    }

    protected PaymentMethodResponse(Parcel in) {
        super(in);
        // The read order must mirror writeToParcel exactly. Eighteen of the twenty fields are
        // strings read with readString, so one reordering among them would shift values into
        // neighbouring fields with no error, for example putting the routing number into the
        // nickname.
        paymentMethodId = (Long) in.readValue(Long.class.getClassLoader());
        accountName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        country = in.readString();
        phone = in.readString();
        creditCardNumber = in.readString();
        expirationDate = in.readString();
        accountNumber = in.readString();
        bankName = in.readString();
        routingNumber = in.readString();
        paymentMethodNickname = in.readString();
        // The one Boolean sits between paymentMethodNickname and authToken. It must use readValue
        // because writeToParcel writes it with writeValue.
        defaultPaymentMethod = (Boolean) in.readValue(Boolean.class.getClassLoader());
        authToken = in.readString();
        provider = in.readString();
        name = in.readString();
    }

    public Long getPaymentMethodId() {
        // Only the id uses internalGetId; the string fields each use internalGetString.
        return internalGetId(paymentMethodId);
    }

    public String getAccountName() {
        return internalGetString(accountName);
    }

    public String getFirstName() {
        return internalGetString(firstName);
    }

    public String getLastName() {
        return internalGetString(lastName);
    }

    public String getAddress() {
        return internalGetString(address);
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

    public String getCountry() {
        return internalGetString(country);
    }

    public String getPhone() {
        return internalGetString(phone);
    }

    public String getCreditCardNumber() {
        return internalGetString(creditCardNumber);
    }

    public String getExpirationDate() {
        return internalGetString(expirationDate);
    }

    public String getAccountNumber() {
        return internalGetString(accountNumber);
    }

    public String getBankName() {
        return internalGetString(bankName);
    }

    public String getRoutingNumber() {
        return internalGetString(routingNumber);
    }

    public String getPaymentMethodNickname() {
        return internalGetString(paymentMethodNickname);
    }

    public Boolean getDefaultPaymentMethod() {
        // The default flag goes through internalGetBoolean, the only getter here of that kind.
        return internalGetBoolean(defaultPaymentMethod);
    }

    public String getAuthToken() {
        return internalGetString(authToken);
    }

    public String getProvider() {
        return internalGetString(provider);
    }

    public String getName() {
        return internalGetString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state comes first, then the fields in declaration order. A new field must be added
        // at the same position here and in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(paymentMethodId);
        dest.writeString(accountName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country);
        dest.writeString(phone);
        dest.writeString(creditCardNumber);
        dest.writeString(expirationDate);
        dest.writeString(accountNumber);
        dest.writeString(bankName);
        dest.writeString(routingNumber);
        dest.writeString(paymentMethodNickname);
        // writeValue lets a null flag survive the round trip, which a plain boolean write could
        // not.
        dest.writeValue(defaultPaymentMethod);
        dest.writeString(authToken);
        dest.writeString(provider);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any difference in a field, including a null against a value, ends the comparison early
        // with false, while two nulls match.
        if (!super.equals(o)) return false;
        PaymentMethodResponse that = (PaymentMethodResponse) o;
        if (paymentMethodId != null ? !paymentMethodId.equals(that.paymentMethodId) : that.paymentMethodId != null) return false;
        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null) return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (state != null ? !state.equals(that.state) : that.state != null) return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (creditCardNumber != null ? !creditCardNumber.equals(that.creditCardNumber) : that.creditCardNumber != null) return false;
        if (expirationDate != null ? !expirationDate.equals(that.expirationDate) : that.expirationDate != null) return false;
        if (accountNumber != null ? !accountNumber.equals(that.accountNumber) : that.accountNumber != null) return false;
        if (bankName != null ? !bankName.equals(that.bankName) : that.bankName != null) return false;
        if (routingNumber != null ? !routingNumber.equals(that.routingNumber) : that.routingNumber != null) return false;
        if (paymentMethodNickname != null ? !paymentMethodNickname.equals(that.paymentMethodNickname) : that.paymentMethodNickname != null) return false;
        if (defaultPaymentMethod != null ? !defaultPaymentMethod.equals(that.defaultPaymentMethod) : that.defaultPaymentMethod != null) return false;
        if (authToken != null ? !authToken.equals(that.authToken) : that.authToken != null) return false;
        if (provider != null ? !provider.equals(that.provider) : that.provider != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with a null adding 0. With a
        // base hash of 1 and paymentMethodId 7L, whose hash is 7, the first step gives 31*1+7 =
        // 38.
        int result = super.hashCode();
        result = 31 * result + (paymentMethodId != null ? paymentMethodId.hashCode() : 0);
        result = 31 * result + (accountName != null ? accountName.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (creditCardNumber != null ? creditCardNumber.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
        result = 31 * result + (bankName != null ? bankName.hashCode() : 0);
        result = 31 * result + (routingNumber != null ? routingNumber.hashCode() : 0);
        result = 31 * result + (paymentMethodNickname != null ? paymentMethodNickname.hashCode() : 0);
        result = 31 * result + (defaultPaymentMethod != null ? defaultPaymentMethod.hashCode() : 0);
        result = 31 * result + (authToken != null ? authToken.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
