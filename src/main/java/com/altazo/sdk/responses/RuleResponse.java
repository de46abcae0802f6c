/*
 * Describes one rule (two Long ids plus titles, descriptions, a value and its value type held as
 * strings) and carries it through Parcel and Java serialization on top of AltazoSimpleResponse.
 * RuleListResponse parcels lists of it through CREATOR, so the Parcel constructor and
 * writeToParcel must stay in step: base data, then the two ids, then the six strings. equals and
 * hashCode cover the base state and all eight fields. Getters go through inherited internalGet
 * helpers, and setters store values as given.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

public class RuleResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3545923964259839632L;
    protected String description;
    protected Long ruleId;
    protected String ruleTypeDescription;
    protected Long ruleTypeId;
    protected String ruleTypeTitle;
    protected String ruleValue;
    protected String ruleValueType;
    protected String title;

    public RuleResponse() {
    }

    /**
     * The parcel order differs from the field declaration order: ruleId and ruleTypeId come first,
     * then description, ruleTypeDescription, ruleTypeTitle, ruleValue, ruleValueType and title,
     * mirroring writeToParcel exactly. Reading in declaration order would hand values to the wrong
     * fields.
     */
    protected RuleResponse(Parcel in) {
        super(in);
        // readValue keeps an id that was written as null as null.
        ruleId = (Long) in.readValue(Long.class.getClassLoader());
        ruleTypeId = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
        ruleTypeDescription = in.readString();
        ruleTypeTitle = in.readString();
        ruleValue = in.readString();
        ruleValueType = in.readString();
        title = in.readString();
    }

    /**
     * Copies the base state via super, then all eight references; Strings cannot be changed, so
     * sharing them leaves the two instances independent for these fields.
     */
    public RuleResponse(RuleResponse ruleResponse) {
        super(ruleResponse);
        this.ruleId = ruleResponse.ruleId;
        this.ruleTypeId = ruleResponse.ruleTypeId;
        this.description = ruleResponse.description;
        this.ruleTypeDescription = ruleResponse.ruleTypeDescription;
        this.ruleTypeTitle = ruleResponse.ruleTypeTitle;
        this.ruleValue = ruleResponse.ruleValue;
        this.ruleValueType = ruleResponse.ruleValueType;
        this.title = ruleResponse.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // The ids use writeValue so a null survives the round trip; writeString likewise accepts
        // null for the text fields.
        dest.writeValue(ruleId);
        dest.writeValue(ruleTypeId);
        dest.writeString(description);
        dest.writeString(ruleTypeDescription);
        dest.writeString(ruleTypeTitle);
        dest.writeString(ruleValue);
        dest.writeString(ruleValueType);
        dest.writeString(title);
    }

    /**
     * RuleListResponse passes this to createTypedArrayList; it always builds a plain RuleResponse.
     */
    public static final Creator<RuleResponse> CREATOR = new Creator<RuleResponse>() {
        @Override
        public RuleResponse createFromParcel(Parcel in) {
            return new RuleResponse(in);
        }

        @Override
        public RuleResponse[] newArray(int size) {
            return new RuleResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof admits subclass instances, whose extra state is then not compared here.
        if (!(o instanceof RuleResponse)) return false;
        if (!super.equals(o)) return false;

        RuleResponse that = (RuleResponse) o;

        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (ruleId != null ? !ruleId.equals(that.ruleId) : that.ruleId != null) return false;
        if (ruleTypeDescription != null ? !ruleTypeDescription.equals(that.ruleTypeDescription) : that.ruleTypeDescription != null)
            return false;
        if (ruleTypeId != null ? !ruleTypeId.equals(that.ruleTypeId) : that.ruleTypeId != null)
            return false;
        if (ruleTypeTitle != null ? !ruleTypeTitle.equals(that.ruleTypeTitle) : that.ruleTypeTitle != null)
            return false;
        if (ruleValue != null ? !ruleValue.equals(that.ruleValue) : that.ruleValue != null)
            return false;
        if (ruleValueType != null ? !ruleValueType.equals(that.ruleValueType) : that.ruleValueType != null)
            return false;
        // As with the checks above, two null titles count as equal.
        return title != null ? title.equals(that.title) : that.title == null;

    }

    @Override
    public int hashCode() {
        // Folds the eight fields into the base hash h as 31 * result + hash; with every field null
        // this only multiplies, giving 31 to the eighth power times h, wrapping in int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (ruleId != null ? ruleId.hashCode() : 0);
        result = 31 * result + (ruleTypeDescription != null ? ruleTypeDescription.hashCode() : 0);
        result = 31 * result + (ruleTypeId != null ? ruleTypeId.hashCode() : 0);
        result = 31 * result + (ruleTypeTitle != null ? ruleTypeTitle.hashCode() : 0);
        result = 31 * result + (ruleValue != null ? ruleValue.hashCode() : 0);
        result = 31 * result + (ruleValueType != null ? ruleValueType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The ids print first, then each string value followed by a single quote character, and
        // finally the base toString; null fields print as null.
        return AltazoTypeToken.unscramble("") + ruleId +
                AltazoTypeToken.unscramble("") + ruleTypeId +
                AltazoTypeToken.unscramble("") + description + '\'' +
                AltazoTypeToken.unscramble("") + ruleTypeDescription + '\'' +
                AltazoTypeToken.unscramble("") + ruleTypeTitle + '\'' +
                AltazoTypeToken.unscramble("") + ruleValue + '\'' +
                AltazoTypeToken.unscramble("") + ruleValueType + '\'' +
                AltazoTypeToken.unscramble("") + title + '\'' +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    /**
     * Every String getter returns the result of internalGetString for its field rather than the
     * raw value.
     */
    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both id fields go through internalGetId rather than a plain Long helper.
     */
    public Long getRuleId() {
        return internalGetId(ruleId);
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleTypeDescription() {
        return internalGetString(ruleTypeDescription);

    }

    public void setRuleTypeDescription(String ruleTypeDescription) {
        this.ruleTypeDescription = ruleTypeDescription;
    }

    public Long getRuleTypeId() {
        return internalGetId(ruleTypeId);

    }

    public void setRuleTypeId(Long ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public String getRuleTypeTitle() {
        return internalGetString(ruleTypeTitle);

    }

    public void setRuleTypeTitle(String ruleTypeTitle) {
        this.ruleTypeTitle = ruleTypeTitle;
    }

    public String getRuleValue() {
        return internalGetString(ruleValue);
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getRuleValueType() {
        return internalGetString(ruleValueType);
    }

    public void setRuleValueType(String ruleValueType) {
        this.ruleValueType = ruleValueType;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
