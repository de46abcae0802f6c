/*
 * Models one page of a ranked listing: the RankResponse entries, paging values, the ranking mode
 * and sort field, the requesting user's own summary rank, and the owning application's
 * identifiers. Instances cross Android component boundaries through Parcel, where writeToParcel
 * and the protected Parcel constructor must handle the fields in the same order after the
 * superclass part, and can also go through Java serialization. The @Since tags let a Gson instance
 * set to a lower version skip the newer fields. Each getter passes its raw field to an inherited
 * internalGet helper chosen by the field's kind, while each setter stores its value unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.RankMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankListResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Java deserialization checks this fixed value, so changing it makes previously serialized
     * instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -42725470511287179L;
    @Deprecated
    protected String app;
    protected Integer count;
    protected Boolean hasMoreResults;
    /**
     * Starts as an empty list, so a newly built response holds no entries; the copy and Parcel
     * constructors replace it, and setItems can store any list, including null.
     */
    protected List<RankResponse> items = new ArrayList<RankResponse>();
    protected RankMode leaderboardMode;
    /**
     * If a Gson instance's version is set below 3.05, it neither reads nor writes this field or
     * start.
     */
    @Since(3.05)
    protected Long limit;
    protected String rankType;
    protected String sortField;
    @Since(3.05)
    protected Long start;
    protected SummaryRankResponse userRank;
    /**
     * Like appKey and appName, this field is skipped by a Gson instance whose version is set below
     * 3.16.
     */
    @Since(3.16)
    protected Long applicationId;
    @Since(3.16)
    protected String appKey;
    @Since(3.16)
    protected String appName;

    public RankListResponse() {

    }

    /**
     * Copies the superclass part and then every field by reference, so the copy and res share the
     * same items list and userRank object, and a change to that list shows in both; a null res
     * ends in a NullPointerException.
     */
    public RankListResponse(final RankListResponse res) {
        super(res);

        app = res.app;
        count = res.count;
        hasMoreResults = res.hasMoreResults;
        items = res.items;
        leaderboardMode = res.leaderboardMode;
        limit = res.limit;
        rankType = res.rankType;
        sortField = res.sortField;
        start = res.start;
        userRank = res.userRank;
        applicationId = res.applicationId;
        appKey = res.appKey;
        appName = res.appName;
    }

    //#region Parcelable
    @Override
    public int describeContents() {

        // Zero reports no special contents, such as file descriptors, in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {  //for Parcelable
        // The superclass data goes first because super(in) reads it first; each write below must
        // match the Parcel constructor's read in type and position, or every later field decodes
        // wrongly.
        super.writeToParcel(dest, flags);

        dest.writeString(this.app);
        // writeValue stores a type tag before the value, so a null Integer round-trips as null
        // without a sentinel.
        dest.writeValue(this.count);
        dest.writeValue(this.hasMoreResults);
        // Each RankResponse is flattened by its own writeToParcel; a null list is written as
        // length -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.items);
        // The enum is stored as its ordinal, with -1 standing for null; a mode at ordinal 2 is
        // written as 2 and read back as RankMode.values()[2], so reordering RankMode's constants
        // changes what existing parcels decode to.
        dest.writeInt(this.leaderboardMode == null ? -1 : this.leaderboardMode.ordinal());
        dest.writeValue(this.limit);
        dest.writeString(this.rankType);
        dest.writeString(this.sortField);
        dest.writeValue(this.start);
        // writeParcelable records the class name before the object's own data, so the reader can
        // pick the right CREATOR.
        dest.writeParcelable(this.userRank, flags);
        dest.writeValue(this.applicationId);
        dest.writeString(this.appKey);
        dest.writeString(this.appName);
    }

    protected RankListResponse(Parcel in) {  //for Parcelable
        super(in);

        this.app = in.readString();
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.items = in.createTypedArrayList(RankResponse.CREATOR);
        int tmpLeaderboardMode = in.readInt();
        // -1 restores null; any other value indexes values(), so a number outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException.
        this.leaderboardMode = tmpLeaderboardMode == -1 ? null : RankMode.values()[tmpLeaderboardMode];
        this.limit = (Long) in.readValue(Long.class.getClassLoader());
        this.rankType = in.readString();
        this.sortField = in.readString();
        this.start = (Long) in.readValue(Long.class.getClassLoader());
        // The class loader lets readParcelable resolve the class name stored by writeParcelable.
        this.userRank = in.readParcelable(SummaryRankResponse.class.getClassLoader());
        this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
        this.appKey = in.readString();
        this.appName = in.readString();
    }

    /**
     * Android finds this public static field by name when rebuilding instances from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RankListResponse> CREATOR = new Parcelable.Creator<RankListResponse>() {
        public RankListResponse createFromParcel(Parcel source) {
            return new RankListResponse(source);
        }

        public RankListResponse[] newArray(int size) {
            return new RankListResponse[size];
        }
    };
    //#endregion

    //#region Equals/HashCode/ToString

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a RankListResponse, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass fields must match before any field of this class is compared.
        if (!super.equals(o)) return false;

        RankListResponse that = (RankListResponse) o;

        if (app != null ? !app.equals(that.app) : that.app != null) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        // Enum constants are compared by identity, and two nulls count as equal.
        if (leaderboardMode != that.leaderboardMode) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null) return false;
        if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null) return false;
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        if (userRank != null ? !userRank.equals(that.userRank) : that.userRank != null) return false;
        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null) return false;
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
        // This returns true only when both appName values are null or they are equal.
        return !(appName != null ? !appName.equals(that.appName) : that.appName != null);

    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash, then each field in equals order with multiplier 31, with
        // null adding 0; for example, from a super hash of 1 and app "a" (hash 97), the result is
        // 31*1+97 = 128 before count is mixed in. Because it uses the same fields as equals, equal
        // objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (app != null ? app.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (leaderboardMode != null ? leaderboardMode.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (sortField != null ? sortField.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (userRank != null ? userRank.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels come from AltazoTypeToken.unscramble, string fields are followed by a closing
        // quote, and the superclass's text is appended last.
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(app).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(count);
        sb.append(AltazoTypeToken.unscramble("")).append(hasMoreResults);
        // The list prints through List.toString, which calls each entry's toString.
        sb.append(AltazoTypeToken.unscramble("")).append(items);
        sb.append(AltazoTypeToken.unscramble("")).append(leaderboardMode);
        sb.append(AltazoTypeToken.unscramble("")).append(limit);
        sb.append(AltazoTypeToken.unscramble("")).append(rankType).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(sortField).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(start);
        sb.append(AltazoTypeToken.unscramble("")).append(userRank);
        sb.append(AltazoTypeToken.unscramble("")).append(applicationId);
        sb.append(AltazoTypeToken.unscramble("")).append(appKey).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(appName).append('\'');
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }

    //#endregion

    //#region Getters/Setters

    @Deprecated
    public String getApp() {
        // The result comes from the inherited internalGetString helper applied to the stored
        // value.
        return internalGetString(app);
    }

    @Deprecated
    public void setApp(final String value) {
        app = value;
    }

    public String getAppKey() {
        return internalGetString(appKey);
    }

    public void setAppKey(final String value) {
        appKey = value;
    }

    public String getAppName() {
        return internalGetString(appName);
    }

    public void setAppName(final String value) {
        appName = value;
    }

    public Long getApplicationId() {
        return internalGetId(applicationId);
    }

    public void setApplicationId(final Long value) {
        applicationId = value;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(final Integer value) {
        count = value;
    }

    public List<RankResponse> getItems() {
        // setItems stores the caller's list itself, so later changes the caller makes to that list
        // reach the field passed to internalGetList here.
        return internalGetList(items);
    }

    public void setItems(final List<RankResponse> value) {
        items = value;
    }

    public RankMode getLeaderboardMode() {
        // RankMode.NULL is passed to internalGetEnum along with the field.
        return internalGetEnum(leaderboardMode, RankMode.NULL);
    }

    public void setLeaderboardMode(final RankMode value) {
        leaderboardMode = value;
    }

    public Long getLimit() {
        // limit and start are Long, yet they go through the same count helper as the Integer
        // count.
        return internalGetCount(limit);
    }

    public void setLimit(final Long value) {
        limit = value;
    }

    public String getRankType() {
        return internalGetString(rankType);
    }

    public void setRankType(final String value) {
        rankType = value;
    }

    public String getSortField() {
        return internalGetString(sortField);
    }

    public void setSortField(final String value) {
        sortField = value;
    }

    public Long getStart() {
        return internalGetCount(start);
    }

    public void setStart(final Long value) {
        start = value;
    }

    public SummaryRankResponse getUserRank() {
        // The class token is passed along with the field to internalGetCustomObj.
        return internalGetCustomObj(userRank, SummaryRankResponse.class);
    }

    public void setUserRank(final SummaryRankResponse value) {
        userRank = value;
    }

    /**
     * Unlike the other getters, this one is named after the field itself, and it reads the field
     * through internalGetBoolean.
     */
    public Boolean hasMoreResults() {
        return internalGetBoolean(hasMoreResults);
    }

    public void setHasMoreResults(final Boolean value) {
        hasMoreResults = value;
    }

    //#endregion
}
