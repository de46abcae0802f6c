/*
 * Models one ranked entry: the leaderboard it belongs to, its owner account, the rank text and
 * type, score, count and time values, streak counts, start and end dates, an update time, and the
 * owning application's id and name. Entries cross Android component boundaries as Parcelables,
 * where writeToParcel and the protected Parcel constructor must keep the same field order after
 * the superclass part, and RankListResponse rebuilds its item list through this class's CREATOR.
 * Getters send timestamps, counts, strings, ids and nested objects to separate inherited helpers,
 * while setters store values unchanged.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;

public class RankResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Java deserialization checks this fixed value, so changing it makes earlier serialized
     * entries fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -3970548575508209498L;
    protected LeaderboardResponse associatedLeaderboard;
    /**
     * countValue and timeValue are skipped by a Gson instance whose version is set below 3.13.
     */
    @Since(3.13)
    protected Long countValue;
    /**
     * endDate and startDate are skipped by a Gson instance whose version is set below 3.15.
     */
    @Since(3.15)
    protected Long endDate;
    protected AccountShortResponse owner;
    protected String rank;
    protected String rankType;
    protected Long scoreValue;
    @Since(3.15)
    protected Long startDate;
    protected Long streakBestCount;
    protected Long streakCount;
    @Since(3.13)
    protected Long timeValue;
    protected Long updated;
    /**
     * applicationId and appName are skipped by a Gson instance whose version is set below 3.16.
     */
    @Since(3.16)
    protected Long applicationId;
    @Since(3.16)
    protected String appName;

    public RankResponse() { }

    public RankResponse(final RankResponse res) {
        // Copies the superclass part, then each field by reference, so the copy shares the
        // associatedLeaderboard and owner objects with res, and a change made through either is
        // visible from both.
        super(res);

        associatedLeaderboard   = res.associatedLeaderboard;
        countValue              = res.countValue;
        endDate                 = res.endDate;
        owner                   = res.owner;
        rank                    = res.rank;
        rankType                = res.rankType;
        scoreValue              = res.scoreValue;
        startDate               = res.startDate;
        streakBestCount         = res.streakBestCount;
        streakCount             = res.streakCount;
        timeValue               = res.timeValue;
        updated                 = res.updated;
        applicationId           = res.applicationId;
        appName                 = res.appName;
    }

    //#region Parcelable
    @Override
    public int describeContents() {

        // Zero reports no special contents, such as file descriptors, in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {  //for Parcelable
        // The superclass part is written first because super(in) reads it first; inserting,
        // removing or reordering a write here without the matching read below shifts every later
        // field.
        super.writeToParcel(dest, flags);

        // Nested objects are written with their class name, so a null leaderboard or owner
        // round-trips as null.
        dest.writeParcelable(this.associatedLeaderboard, flags);
        // Each Long goes through writeValue with a type tag, so null survives; a plain writeLong
        // could not represent a missing value.
        dest.writeValue(this.countValue);
        dest.writeValue(this.endDate);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.rank);
        dest.writeString(this.rankType);
        dest.writeValue(this.scoreValue);
        dest.writeValue(this.startDate);
        dest.writeValue(this.streakBestCount);
        dest.writeValue(this.streakCount);
        dest.writeValue(this.timeValue);
        dest.writeValue(this.updated);
        dest.writeValue(this.applicationId);
        dest.writeString(this.appName);
    }

    protected RankResponse(Parcel in) {  //for Parcelable
        super(in);

        // The class loader lets readParcelable resolve the class named in the parcel.
        this.associatedLeaderboard = in.readParcelable(LeaderboardResponse.class.getClassLoader());
        this.countValue = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
        // The reads follow the write order exactly: rank comes after owner and before rankType.
        this.rank = in.readString();
        this.rankType = in.readString();
        this.scoreValue = (Long) in.readValue(Long.class.getClassLoader());
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.streakBestCount = (Long) in.readValue(Long.class.getClassLoader());
        this.streakCount = (Long) in.readValue(Long.class.getClassLoader());
        this.timeValue = (Long) in.readValue(Long.class.getClassLoader());
        this.updated = (Long) in.readValue(Long.class.getClassLoader());
        this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
        this.appName = in.readString();
    }

    /**
     * Creator resolves to Parcelable.Creator as a member type inherited from the implemented
     * interface. RankListResponse passes this field to createTypedArrayList to rebuild each entry
     * of its list.
     */
    public static final Creator<RankResponse> CREATOR = new Creator<RankResponse>() {
        @Override
        public RankResponse createFromParcel(final Parcel source) { return new RankResponse(source); }

        @Override
        public RankResponse[] newArray(final int size) { return new RankResponse[size]; }
    };
    //#endregion

    //#region Equals/HashCode/ToString
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact-class check keeps a subclass instance from ever equaling a RankResponse, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RankResponse that = (RankResponse) o;

        // Nested objects are compared through their own equals, so the result depends on how
        // LeaderboardResponse and AccountShortResponse define equality.
        if (associatedLeaderboard != null ? !associatedLeaderboard.equals(that.associatedLeaderboard) : that.associatedLeaderboard != null) return false;
        if (countValue != null ? !countValue.equals(that.countValue) : that.countValue != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null) return false;
        if (scoreValue != null ? !scoreValue.equals(that.scoreValue) : that.scoreValue != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
        if (streakBestCount != null ? !streakBestCount.equals(that.streakBestCount) : that.streakBestCount != null) return false;
        if (streakCount != null ? !streakCount.equals(that.streakCount) : that.streakCount != null) return false;
        if (timeValue != null ? !timeValue.equals(that.timeValue) : that.timeValue != null) return false;
        if (updated != null ? !updated.equals(that.updated) : that.updated != null) return false;
        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null) return false;
        // The final field's result is the method's result: true when both appName values are null
        // or they are equal.
        return !(appName != null ? !appName.equals(that.appName) : that.appName != null);
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash and then each field in equals order using 31*result + field
        // hash, with null adding 0; if the super hash is 0 and every field is null, each step
        // gives 31*0+0, so the result is 0. It covers exactly the fields equals compares.
        int result = super.hashCode();
        result = 31 * result + (associatedLeaderboard != null ? associatedLeaderboard.hashCode() : 0);
        result = 31 * result + (countValue != null ? countValue.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
        result = 31 * result + (scoreValue != null ? scoreValue.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (streakBestCount != null ? streakBestCount.hashCode() : 0);
        result = 31 * result + (streakCount != null ? streakCount.hashCode() : 0);
        result = 31 * result + (timeValue != null ? timeValue.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels come from AltazoTypeToken.unscramble; nested objects print via their own
        // toString, string fields get a closing quote, and the superclass text goes last.
        final StringBuilder sb = new StringBuilder();
        sb.append(AltazoTypeToken.unscramble("")).append(associatedLeaderboard);
        sb.append(AltazoTypeToken.unscramble("")).append(countValue);
        sb.append(AltazoTypeToken.unscramble("")).append(endDate);
        sb.append(AltazoTypeToken.unscramble("")).append(owner);
        sb.append(AltazoTypeToken.unscramble("")).append(rank).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(rankType).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(scoreValue);
        sb.append(AltazoTypeToken.unscramble("")).append(startDate);
        sb.append(AltazoTypeToken.unscramble("")).append(streakBestCount);
        sb.append(AltazoTypeToken.unscramble("")).append(streakCount);
        sb.append(AltazoTypeToken.unscramble("")).append(timeValue);
        sb.append(AltazoTypeToken.unscramble("")).append(updated);
        sb.append(AltazoTypeToken.unscramble("")).append(applicationId);
        sb.append(AltazoTypeToken.unscramble("")).append(appName).append('\'');
        sb.append(AltazoTypeToken.unscramble(""));
        sb.append(super.toString());
        return sb.toString();
    }
    //#endregion

    //#region Getters/Setters

    public String getAppName() {
        // The stored value passes through the inherited internalGetString helper; the setter below
        // stores it as given.
        return internalGetString(appName);
    }

    public void setAppName(final String value) {
        appName = value;
    }

    public Long getApplicationId() {
        // applicationId goes through the id helper, while the numeric measures below use the count
        // or timestamp helpers.
        return internalGetId(applicationId);
    }

    public void setApplicationId(final Long value) {
        applicationId = value;
    }

    public LeaderboardResponse getAssociatedLeaderboard() {
        // The class token is passed with the field to internalGetCustomObj; owner is read the same
        // way.
        return internalGetCustomObj(associatedLeaderboard, LeaderboardResponse.class);
    }

    public void setAssociatedLeaderboard(final LeaderboardResponse value) {
        associatedLeaderboard = value;
    }

    public Long getCountValue() {
        // The count helper also handles scoreValue, streakBestCount and streakCount.
        return internalGetCount(countValue);
    }

    public void setCountValue(final Long value) {
        countValue = value;
    }

    public Long getEndDate() {
        // The timestamp helper also handles startDate, timeValue and updated.
        return internalGetTimestamp(endDate);
    }

    public void setEndDate(final Long value) {
        endDate = value;
    }

    public AccountShortResponse getOwner() {
        return internalGetCustomObj(owner, AccountShortResponse.class);
    }

    public void setOwner(final AccountShortResponse value) {
        owner = value;
    }

    public String getRank() {
        return internalGetString(rank);
    }

    public void setRank(final String value) {
        rank = value;
    }

    public String getRankType() {
        return internalGetString(rankType);
    }

    public void setRankType(final String value) {
        rankType = value;
    }

    public Long getScoreValue() {
        return internalGetCount(scoreValue);
    }

    public void setScoreValue(final Long value) {
        scoreValue = value;
    }

    public Long getStartDate() {
        return internalGetTimestamp(startDate);
    }

    public void setStartDate(final Long value) {
        startDate = value;
    }

    public Long getStreakBestCount() {
        return internalGetCount(streakBestCount);
    }

    public void setStreakBestCount(final Long value) {
        streakBestCount = value;
    }

    public Long getStreakCount() {
        return internalGetCount(streakCount);
    }

    public void setStreakCount(final Long value) {
        streakCount = value;
    }

    public Long getTimeValue() {
        // timeValue goes through the timestamp helper, unlike countValue, which goes through the
        // count helper.
        return internalGetTimestamp(timeValue);
    }

    public void setTimeValue(final Long value) {
        timeValue = value;
    }

    public Long getUpdated() {
        // The update time is read through the same timestamp helper as the start and end dates.
        return internalGetTimestamp(updated);
    }

    public void setUpdated(final Long value) {
        updated = value;
    }

    //#endregion
}
