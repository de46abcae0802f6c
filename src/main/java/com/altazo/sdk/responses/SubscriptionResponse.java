/*
 * Holds one subscription (active flag, id, promo code, metadata text and its subscription plan) as
 * a response object that can be parceled between Android components or serialized. The Parcel
 * constructor reads back exactly what writeToParcel writes, superclass first, with the nested plan
 * written and read as its own Parcelable. equals and hashCode combine the superclass result with
 * the same five fields. Most getters hand an inherited helper a fresh AtomicReference around the
 * field, while isActive passes the field itself.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This is a representation of a subscription entry
 */
public class SubscriptionResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = 4977977148241545946L;

    protected Boolean active;
    protected Long id;
    protected String metaData;
    protected String promoCode;
    /**
     * Nested response; as a Parcelable it goes through writeParcelable and readParcelable rather
     * than writeValue.
     */
    protected SubscriptionPlanResponse subscriptionPlan;

    //region Required methods
    public SubscriptionResponse() { }


    /**
     * Shallow copy: the copy and the source share the same SubscriptionPlanResponse object, so a
     * change to that plan object is seen through both.
     */
    public SubscriptionResponse(SubscriptionResponse subscriptionResponse) {
        super(subscriptionResponse);
        this.active = subscriptionResponse.active;
        this.id = subscriptionResponse.id;
        this.promoCode = subscriptionResponse.promoCode;
        this.subscriptionPlan = subscriptionResponse.subscriptionPlan;
        this.metaData = subscriptionResponse.metaData;
    }

    /**
     * The order is active, id, promoCode, subscriptionPlan, metaData, which matches writeToParcel
     * but not the field declaration order. Both sides must change together.
     */
    protected SubscriptionResponse(Parcel in) {
        super(in);
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        promoCode = in.readString();
        // Uses the plan class's loader so its CREATOR can be found; a plan written as null reads
        // back as null.
        subscriptionPlan = in.readParcelable(SubscriptionPlanResponse.class.getClassLoader());
        metaData = in.readString();
    }

    //endregion

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeValue(id);
        dest.writeString(promoCode);
        // Passes the caller's flags on to the nested plan's own writeToParcel.
        dest.writeParcelable(subscriptionPlan, flags);
        dest.writeString(metaData);
    }

    public static final Parcelable.Creator<SubscriptionResponse> CREATOR = new Parcelable.Creator<SubscriptionResponse>() {
        public SubscriptionResponse createFromParcel(Parcel in) {
            return new SubscriptionResponse(in);
        }
        public SubscriptionResponse[] newArray(int size) {
            return new SubscriptionResponse[size];
        }
    };
    //endregion

    //region equals, hashCode, toString
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // SubscriptionResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SubscriptionResponse that = (SubscriptionResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null) return false;
        // Leaves the comparison of the nested plan to SubscriptionPlanResponse.equals.
        return subscriptionPlan != null ? subscriptionPlan.equals(that.subscriptionPlan) : that.subscriptionPlan == null;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as the other responses, with null counting as 0. For example,
        // a superclass hash of 0 with active = Boolean.TRUE (hash 1231) gives 1231, and the next
        // null field makes it 38161.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (subscriptionPlan != null ? subscriptionPlan.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each value follows a label from AltazoTypeToken.unscramble; an apostrophe follows
        // metaData and promoCode, and super.toString() comes last.
        return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(active).append(AltazoTypeToken.unscramble("")).append(id).append(AltazoTypeToken.unscramble("")).append(metaData).append('\'').append(AltazoTypeToken.unscramble("")).append(promoCode).append('\'').append(AltazoTypeToken.unscramble("")).append(subscriptionPlan).append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
    }
    //endregion

    //region Getters/Setters
    /**
     * Gets the id of this subscription
     */
    public Long getId() {
        // Wraps the current id in a new AtomicReference for the helper; anything the helper sets
        // in that reference never reaches the field.
        return internalGetId(new AtomicReference<Long>(id));
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gets the metadata of this subscription
     */
    public String getMetaData() {
        return internalGetString(new AtomicReference<String>(metaData));
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the promocode of this subscription
     */
    public String getPromoCode() {
        return internalGetString(new AtomicReference<String>(promoCode));
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Gets the subscription plan of this subscription
     */
    public SubscriptionPlanResponse getSubscriptionPlan() {
        // Passes the plan in a raw AtomicReference together with SubscriptionPlanResponse.class
        // and returns whatever the helper yields for that type.
        return internalGetCustomObj(new AtomicReference(subscriptionPlan), SubscriptionPlanResponse.class);
    }

    public void setSubscriptionPlan(SubscriptionPlanResponse subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    /**
     * Is the subscription active
     */
    public Boolean isActive() {
        // Unlike the other getters here, hands the field to the helper directly rather than
        // wrapped.
        return internalGetBoolean(active);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
    //endregion
}
