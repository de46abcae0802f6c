/*
 * Describes a promo code: its code text, name, active flag, start and end timestamps, id, owning
 * program, promo type, linked offers and retailer locations, use count and value. Getters route
 * each field through a type-specific inherited helper for timestamps, ids, counts, lists, enums
 * with a fallback, or nested objects, while setters store values unchanged. For transfer between
 * Android components, writeToParcel and the Parcel constructor walk the fields in one shared order
 * and encode the enum as its ordinal. equals and the copy constructor include the base class
 * state, but hashCode uses only this class's own fields.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.PromoType;

import java.io.Serializable;
import java.util.List;

public class PromoCodeResponse extends AltazoSimpleResponse implements Parcelable, Serializable {
    private static final long serialVersionUID = 3993977813369094282L;
    protected Boolean active;
    protected String code;
    protected Long endDate;
    protected Long id;
    protected String name;
    protected List<OfferShortResponse> offers;
    protected ProgramResponse program;
    protected PromoType promoType;
    protected List<RetailerLocationResponse> retailerLocations;
    protected Long startDate;
    protected Integer usedCount;
    protected Integer value;

    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getCode() {
        return internalGetString(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getEndDate() {
        // Both dates go through internalGetTimestamp rather than the id or count helpers, even
        // though they are stored as plain Long values like id.
        return internalGetTimestamp(endDate);
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OfferShortResponse> getOffers() {
        return internalGetList(offers);
    }

    public void setOffers(List<OfferShortResponse> offers) {
        this.offers = offers;
    }

    public ProgramResponse getProgram() {
        return internalGetCustomObj(program, ProgramResponse.class);
    }

    public void setProgram(ProgramResponse program) {
        this.program = program;
    }

    public PromoType getPromoType() {
        // PromoType.NULL is passed to internalGetEnum as the fallback constant together with the
        // stored value, which is null when nothing was set or when -1 was read from a Parcel.
        return internalGetEnum(promoType, PromoType.NULL);
    }

    public void setPromoType(PromoType promoType) {
        this.promoType = promoType;
    }

    public List<RetailerLocationResponse> getRetailerLocations() {
        return internalGetList(retailerLocations);
    }

    public void setRetailerLocations(List<RetailerLocationResponse> retailerLocations) {
        this.retailerLocations = retailerLocations;
    }

    public Long getStartDate() {
        return internalGetTimestamp(startDate);
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Integer getUsedCount() {
        return internalGetCount(usedCount);
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    public Integer getValue() {
        return internalGetCount(value);
    }

    public void setValue(Integer value) {
        this.value = value;
    }


    public PromoCodeResponse() {
    }

    /**
     * Only references are copied, so offers, retailerLocations and program are shared with source,
     * and a change made through one object shows in the other.
     */
    public PromoCodeResponse(PromoCodeResponse source) {
        super(source);

        this.active = source.active;
        this.code = source.code;
        this.endDate = source.endDate;
        this.id = source.id;
        this.name = source.name;
        this.offers = source.offers;
        this.program = source.program;
        this.promoType = source.promoType;
        this.retailerLocations = source.retailerLocations;
        this.startDate = source.startDate;
        this.usedCount = source.usedCount;
        this.value = source.value;
    }

    /**
     * Must read in exactly the order writeToParcel writes, starting with the base state. A field
     * added to only one of the two methods shifts every later value.
     */
    protected PromoCodeResponse(Parcel in) {
        super(in);
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        code = in.readString();
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        // createTypedArrayList rebuilds each element through OfferShortResponse.CREATOR; a list
        // written as null reads back as null.
        offers = in.createTypedArrayList(OfferShortResponse.CREATOR);
        program = in.readParcelable(ProgramResponse.class.getClassLoader());
        // The ordinal read here indexes PromoType.values(), and -1 marks null. For example, an
        // ordinal of 2 becomes values()[2], so reordering or inserting enum constants changes
        // which type an already written parcel restores. An ordinal beyond the array throws
        // ArrayIndexOutOfBoundsException.
        int tmpPromoType = in.readInt();
        promoType = tmpPromoType == -1 ? null : PromoType.values()[tmpPromoType];
        retailerLocations = in.createTypedArrayList(RetailerLocationResponse.CREATOR);
        startDate = (Long) in.readValue(Long.class.getClassLoader());
        usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        value = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeString(code);
        dest.writeValue(endDate);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeTypedList(offers);
        dest.writeParcelable(program, flags);
        // -1 can stand for null because real ordinals start at 0.
        dest.writeInt(promoType == null ? -1 : promoType.ordinal());
        dest.writeTypedList(retailerLocations);
        dest.writeValue(startDate);
        dest.writeValue(usedCount);
        dest.writeValue(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PromoCodeResponse that = (PromoCodeResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (offers != null ? !offers.equals(that.offers) : that.offers != null) return false;
        if (program != null ? !program.equals(that.program) : that.program != null) return false;
        // Enum constants are single instances, so a reference comparison is enough and also treats
        // null on both sides as equal.
        if (promoType != that.promoType) return false;
        if (retailerLocations != null ? !retailerLocations.equals(that.retailerLocations) : that.retailerLocations != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (usedCount != null ? !usedCount.equals(that.usedCount) : that.usedCount != null)
            return false;
        // The final comparison returns its result directly, and a null on both sides counts as
        // equal.
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(active);
        // Each value is preceded by a label from AltazoTypeToken.unscramble. Only the string
        // fields code and name get a closing quote after the value.
        sb.append(AltazoTypeToken.unscramble("")).append(code).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(endDate);
        sb.append(AltazoTypeToken.unscramble("")).append(id);
        sb.append(AltazoTypeToken.unscramble("")).append(name).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(offers);
        sb.append(AltazoTypeToken.unscramble("")).append(program);
        sb.append(AltazoTypeToken.unscramble("")).append(promoType);
        sb.append(AltazoTypeToken.unscramble("")).append(retailerLocations);
        sb.append(AltazoTypeToken.unscramble("")).append(startDate);
        sb.append(AltazoTypeToken.unscramble("")).append(usedCount);
        sb.append(AltazoTypeToken.unscramble("")).append(value);
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());

        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from 0 instead of the base hash, so base state never affects the result. Equal
        // objects still hash alike because equals compares every field used here. For example,
        // with all fields null the result is 0, and with only value = 5 it is 5.
        int result = 0;
        result = prime * result + ((active == null) ? 0 : active.hashCode());
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + ((endDate == null) ? 0 : endDate.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((offers == null) ? 0 : offers.hashCode());
        result = prime * result + ((program == null) ? 0 : program.hashCode());
        // An enum's hashCode is based on identity, so this part of the hash can differ from one
        // process to the next.
        result = prime * result + ((promoType == null) ? 0 : promoType.hashCode());
        result = prime * result + ((retailerLocations == null) ? 0 : retailerLocations.hashCode());
        result = prime * result + ((startDate == null) ? 0 : startDate.hashCode());
        result = prime * result + ((usedCount == null) ? 0 : usedCount.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    /**
     * Android reads this static CREATOR to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates the array.
     */
    public static final Creator<PromoCodeResponse> CREATOR =
            new Creator<PromoCodeResponse>() {
                @Override
                public PromoCodeResponse createFromParcel(Parcel source) {
                    return new PromoCodeResponse(source);
                }

                @Override
                public PromoCodeResponse[] newArray(int size) {
                    return new PromoCodeResponse[size];
                }
            };
}
