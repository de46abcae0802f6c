/*
 * Holds one subscription option (visibility, price, quantity, threshold, id, name and option type)
 * as a response object that can pass between Android components in a Parcel or go through Java
 * serialization. The Parcel constructor and writeToParcel handle the superclass's data first and
 * then the seven fields in one fixed order. CREATOR rebuilds instances through that constructor.
 * equals and hashCode both start from the superclass's result and then take in the same seven
 * fields, so equal objects hash alike. Getters pass each field through an inherited internalGet
 * helper, while setters store the value as given.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/**
 * This is a representation of a subscription option entry
 */
public class SubscriptionOptionResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    /**
     * Fixed stream version for Java serialization; if it changes, instances serialized under the
     * old value no longer deserialize into this class.
     */
    private static final long serialVersionUID = 8952669592440269352L;

    /**
     * Every field is a wrapper type so that an absent value stays null; writeValue and readValue
     * carry that null through a Parcel unchanged.
     */
    protected Boolean visible;
    protected Double price;
    protected Integer quantity;
    protected Integer threshold;
    protected Long id;
    protected String name;
    protected String optionType;

    //region Required methods
    public SubscriptionOptionResponse() { }


    /**
     * Must read in exactly the order writeToParcel writes: superclass data, then visible, price,
     * quantity, threshold, id, name, optionType. Reordering either side shifts every later field
     * and makes the casts fail or mix up values.
     */
    protected SubscriptionOptionResponse(Parcel in) {
        super(in);
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        threshold = (Integer) in.readValue(Integer.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        optionType = in.readString();
    }

    /**
     * Copies field by field; the values of this class's fields are immutable wrappers and strings,
     * so a later setter call on either object does not show in the other.
     */
    public SubscriptionOptionResponse(SubscriptionOptionResponse subscriptionOptionResponse) {
        super(subscriptionOptionResponse);
        this.visible = subscriptionOptionResponse.visible;
        this.price = subscriptionOptionResponse.price;
        this.quantity = subscriptionOptionResponse.quantity;
        this.threshold = subscriptionOptionResponse.threshold;
        this.id = subscriptionOptionResponse.id;
        this.name = subscriptionOptionResponse.name;
        this.optionType = subscriptionOptionResponse.optionType;
    }

    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first because the Parcel constructor's super(in) consumes it
        // before reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeValue(visible);
        dest.writeValue(price);
        dest.writeValue(quantity);
        dest.writeValue(threshold);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(optionType);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<SubscriptionOptionResponse> CREATOR = new Parcelable.Creator<SubscriptionOptionResponse>() {
        public SubscriptionOptionResponse createFromParcel(Parcel in) {
            return new SubscriptionOptionResponse(in);
        }

        public SubscriptionOptionResponse[] newArray(int size) {
            return new SubscriptionOptionResponse[size];
        }
    };
    //endregion

    //region equals, hashCode, toString
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can get past this check; the superclass's
        // equality must also hold before any field is compared.
        if (!(o instanceof SubscriptionOptionResponse)) return false;
        if (!super.equals(o)) return false;

        SubscriptionOptionResponse that = (SubscriptionOptionResponse) o;

        // Each check treats two nulls as equal and a null against a non-null as different.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (optionType != null ? !optionType.equals(that.optionType) : that.optionType != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different prices while NaN
        // equals NaN.
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        if (threshold != null ? !threshold.equals(that.threshold) : that.threshold != null) return false;
        return visible != null ? visible.equals(that.visible) : that.visible == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies the running hash by 31 before adding a field, with null counting as
        // 0. For example, with a superclass hash of 1 and only id = 2L set, this step gives 31*1+2
        // = 33, and each later null field multiplies by 31 again.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (optionType != null ? optionType.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (threshold != null ? threshold.hashCode() : 0);
        result = 31 * result + (visible != null ? visible.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Puts a label from AltazoTypeToken.unscramble before each value, adds an apostrophe after
        // name and after optionType, and ends with super.toString().
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(visible).append(AltazoTypeToken.unscramble("")).append(price).append(AltazoTypeToken.unscramble("")).append(quantity).append(AltazoTypeToken.unscramble("")).append(threshold).append(AltazoTypeToken.unscramble("")).append(id).append(AltazoTypeToken.unscramble("")).append(name).append('\'').append(AltazoTypeToken.unscramble("")).append(optionType).append('\'').append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }
    //endregion

    //region Getters/Setters
    /**
     * Id of this subscription option
     */
    public Long getId() {
        // Returns what the inherited helper makes of the stored id, not the field itself; setId
        // stores any value, null included, without checks.
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Name of this subscription option
     */
    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the option type of this subscription option
     */
    public String getOptionType() {
        return internalGetString(optionType);
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    /**
     * Returns the price of this subscription option
     */
    public Double getPrice() {
        return internalGetDouble(price);
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Returns the quantity of this subscription option
     */
    public Integer getQuantity() {
        return internalGetInteger(quantity);
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the threshold of this subscription option
     */
    public Integer getThreshold() {
        return internalGetInteger(threshold);
    }

    /**
     * Sets the threshold of this subscription option
     */
    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    /**
     * Returns the visibility of this subscription option
     */
    public Boolean isVisible() {
        return internalGetBoolean(visible);
    }

    /**
     * Sets the visibility of this subscription option
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
    //endregion
}
