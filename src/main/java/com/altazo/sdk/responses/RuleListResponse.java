/*
 * Carries one page of RuleResponse items with a count and a more-results flag on top of the
 * GameDataListType base, and moves it through Parcel and Java serialization. The Parcel
 * constructor and writeToParcel handle the base data first, then the same three fields in the same
 * order, with items parcelled through RuleResponse.CREATOR. equals and hashCode include the base
 * state and the list contents.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = -8054197773566369607L;

    protected Boolean hasMoreResults;
    protected Integer count;
    /**
     * Starts as an empty list, so a freshly built instance has no items rather than null; setItems
     * can still store null here.
     */
    protected List<RuleResponse> items = new ArrayList<>();

    public RuleListResponse() {
        super();
    }

    /**
     * The read order must match writeToParcel: base, hasMoreResults, count, items.
     */
    protected RuleListResponse(Parcel in) {
        super(in);
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each element is rebuilt with RuleResponse.CREATOR; a null list written by writeTypedList
        // comes back as null.
        items = in.createTypedArrayList(RuleResponse.CREATOR);
    }

    public RuleListResponse(RuleListResponse ruleListResponse) {
        super(ruleListResponse);
        this.hasMoreResults = ruleListResponse.hasMoreResults;
        this.count = ruleListResponse.count;
        // The list itself is shared, not copied, so adding to or removing from one instance's
        // items changes the other's.
        this.items = ruleListResponse.items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(hasMoreResults);
        dest.writeValue(count);
        dest.writeTypedList(items);
    }

    public static final Creator<RuleListResponse> CREATOR = new Creator<RuleListResponse>() {
        @Override
        public RuleListResponse createFromParcel(Parcel in) {
            return new RuleListResponse(in);
        }

        @Override
        public RuleListResponse[] newArray(int size) {
            return new RuleListResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances pass this check, unlike the getClass test in
        // RouteShortResponse.
        if (!(o instanceof RuleListResponse)) return false;
        if (!super.equals(o)) return false;

        RuleListResponse that = (RuleListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        // List equality compares elements pairwise in order using RuleResponse.equals.
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("") + hasMoreResults +
                AltazoTypeToken.unscramble("") + count +
                AltazoTypeToken.unscramble("") + items +
                AltazoTypeToken.unscramble("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Each field is folded in as 31 * result + hash, starting from the base hash h; e.g. with
        // count and hasMoreResults null and items empty (an empty List hashes to 1), the result is
        // 31 * 31 * 31 * h + 1 = 29791h + 1.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RuleResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<RuleResponse> items) {
        this.items = items;
    }

    /**
     * The accessor shares its name with the field; Java keeps the two apart because one is a
     * method.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
}
