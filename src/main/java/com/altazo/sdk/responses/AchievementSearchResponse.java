/*
 * Holds one page of achievement search results together with paging figures, and moves it between
 * Android components through a Parcel or between JVMs through Java serialization. The copy
 * constructor, the Parcel constructor and writeToParcel each handle the base class first and then
 * this class's six fields, and the Parcel reader depends on that fixed order. equals and hashCode
 * cover the same six fields plus base state, and every getter hands its field to a base-class
 * helper instead of returning it raw.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchievementSearchResponse extends AltazoResponse implements Serializable, Parcelable {


    /**
     * Serialized instances only deserialize against a class with this same value, so changing it
     * breaks reading earlier serialized forms.
     */
    private static final long serialVersionUID = -4126908506597718393L;

    /**
     * Starts as an empty list, so a new instance holds no items rather than null until setItems or
     * the Parcel constructor replaces it.
     */
    protected List<AchievementResponse> items = new ArrayList<>();
    protected Integer count;
    protected Boolean hasMoreResults;

    @Since(3.03)
    protected Long start;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long countTotal;

    public AchievementSearchResponse() {}

    public AchievementSearchResponse(AchievementSearchResponse source) {

        super(source);

        this.hasMoreResults = source.hasMoreResults;
        this.count = source.count;
        // Assigns the list reference itself, so both responses see the same list object.
        this.items = source.items;

        // Since 3.03
        this.countTotal = source.countTotal;
        this.limit = source.limit;
        this.start = source.start;

    }

    /**
     * Reads in exactly the order writeToParcel wrote: base class, hasMoreResults, count, items,
     * countTotal, limit, start; swapping any two hands values to the wrong fields or fails on a
     * cast.
     */
    protected AchievementSearchResponse(Parcel in) {

        super(in);

        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());

        // Rebuilds each element through AchievementResponse.CREATOR; a list written as null comes
        // back as null.
        this.items = in.createTypedArrayList(AchievementResponse.CREATOR);

        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.start = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parent state goes first because the Parcel constructor calls super(in) before reading
        // its own fields.
        super.writeToParcel(dest, flags);

        dest.writeValue(hasMoreResults);
        dest.writeValue(count);

        dest.writeTypedList(items);

        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets any subclass instance pass this check, unlike the exact class comparison
        // in AchievementShortResponse.
        if (!(o instanceof AchievementSearchResponse)) return false;
        if (!super.equals(o)) return false;

        AchievementSearchResponse that = (AchievementSearchResponse) o;

        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @Override
    public String toString() {
        // Joins each field to a label from AltazoTypeToken.unscramble; a null field prints as the
        // text null, and the base class text comes last.
        return AltazoTypeToken.unscramble("")
                + hasMoreResults + AltazoTypeToken.unscramble("")
                + count + AltazoTypeToken.unscramble("")
                + items + AltazoTypeToken.unscramble("")
                + countTotal + AltazoTypeToken.unscramble("")
                + limit + AltazoTypeToken.unscramble("")
                + start + AltazoTypeToken.unscramble("")

                + super.toString();
    }

    @Override
    public int hashCode() {

        // Folds in the same fields equals compares, so equal objects hash alike, and a null field
        // adds 0. For example, a base hash of 1 with hasMoreResults TRUE (hash 1231) gives
        // 31*1+1231 = 1262 after the first step.
        int result = super.hashCode();
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    //<editor-fold desc="getter/setters ">
    public Integer getCount() {
        // Count and the three paging values all go through the base count helper.
        return internalGetCount(count);
    }
    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }
    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public List<AchievementResponse> getItems() {
        return internalGetList(items);
    }
    public void setItems(List<AchievementResponse> items) {
        this.items = items;
    }

    public Long getLimit() {
        return internalGetCount(limit);
    }
    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getStart() {
        return internalGetCount(start);
    }
    public void setStart(Long start) {
        this.start = start;
    }

    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }
    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }
    //</editor-fold>

    public static final Parcelable.Creator<AchievementSearchResponse> CREATOR = new Parcelable.Creator<AchievementSearchResponse>() {

        @Override
        public AchievementSearchResponse createFromParcel(Parcel source) {
            return new AchievementSearchResponse(source);
        }

        @Override
        public AchievementSearchResponse[] newArray(int size) {
            return new AchievementSearchResponse[size];
        }
    };

}
