/*
 * Holds a leaderboard as the service returns it: an active flag, an application summary, banner
 * and icon assets, an id, a description, an integer limitation, metadata, a title and the strings
 * rankMode, rankType and sortType. The twelve fields cross Android component boundaries as a
 * Parcel, after the parent's data, in one fixed order shared by writeToParcel and the Parcel
 * constructor. equals, hashCode and toString cover the same twelve fields plus the parent's state.
 * Each getter wraps its field in a new AtomicReference before passing it to an inherited
 * internalGet helper. LeaderboardFullResponse builds on this and places its own data after these
 * fields.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public class LeaderboardResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Java serialization identity; LeaderboardFullResponse declares its own value for its own
     * instances.
     */
    private static final long serialVersionUID = 1291043270285165952L;

    /**
     * LeaderboardFullResponse declares its own CREATOR, so its parcels are rebuilt as that
     * subclass rather than through this one.
     */
    public static final Creator<LeaderboardResponse> CREATOR = new Creator<LeaderboardResponse>() {
        @Override
        public LeaderboardResponse createFromParcel(Parcel source) {
            return new LeaderboardResponse(source);
        }

        @Override
        public LeaderboardResponse[] newArray(int size) {
            return new LeaderboardResponse[size];
        }
    };

    /**
     * With Gson's Since annotation, a Gson set to a version below 3.16 skips active and
     * application; the remaining fields carry no annotation and are always included.
     */
    @Since(3.16)
    protected Boolean active;

    @Since(3.16)
    protected ApplicationMiniResponse application;

    /**
     * The asset and application objects are held by reference, so copies made with the copy
     * constructor share them.
     */
    protected AssetResponse bannerAsset;

    protected String description;

    protected AssetResponse iconAsset;

    protected Long leaderboardId;

    /**
     * A boxed Integer so that an absent value can stay null; its getter uses internalGetCountInt
     * rather than the id helper.
     */
    protected Integer limitation;

    protected String metaData;

    protected String rankMode;

    protected String rankType;

    protected String sortType;

    protected String title;

    /**
     * Leaves every field null until setters or a deserializer assign them.
     */
    public LeaderboardResponse() {
    }

    /**
     * Shallow copy: the application and asset objects are shared with orig, while the Strings and
     * boxed numbers are immutable, so replacing them on one copy does not affect the other.
     */
    public LeaderboardResponse(LeaderboardResponse orig) {
        super(orig);
        active = orig.active;
        application = orig.application;

        bannerAsset = orig.bannerAsset;
        description = orig.description;

        iconAsset = orig.iconAsset;
        leaderboardId = orig.leaderboardId;

        limitation = orig.limitation;
        metaData = orig.metaData;

        rankMode = orig.rankMode;
        rankType = orig.rankType;

        sortType = orig.sortType;
        title = orig.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent writes first, and each field added here must take the same position in the
        // Parcel constructor; the subclass reads its rankings after whatever this method writes.
        super.writeToParcel(out, flags);
        // writeValue tags Boolean, Long and Integer values, so nulls round-trip.
        out.writeValue(this.active);
        // Nested objects use writeParcelable, which writes their class name; the reader loads them
        // with the class loader of the declared field type.
        out.writeParcelable(this.application, flags);

        out.writeParcelable(this.bannerAsset, flags);
        out.writeString(this.description);

        out.writeParcelable(this.iconAsset, flags);
        out.writeValue(this.leaderboardId);

        out.writeValue(this.limitation);
        out.writeString(this.metaData);

        out.writeString(this.rankMode);
        out.writeString(this.rankType);

        out.writeString(this.sortType);
        out.writeString(this.title);
    }

    protected LeaderboardResponse(Parcel in) {
        super(in);
        // The casts rely on the matching writeValue having written that exact boxed type or null
        // in the same position.
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.application = in.readParcelable(ApplicationMiniResponse.class.getClassLoader());

        this.bannerAsset = in.readParcelable(AssetResponse.class.getClassLoader());
        this.description = in.readString();

        this.iconAsset = in.readParcelable(AssetResponse.class.getClassLoader());
        this.leaderboardId = (Long) in.readValue(Long.class.getClassLoader());

        this.limitation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.metaData = in.readString();

        this.rankMode = in.readString();
        this.rankType = in.readString();

        this.sortType = in.readString();
        this.title = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality keeps a LeaderboardResponse from equalling a LeaderboardFullResponse,
        // even with the same shared fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LeaderboardResponse that = (LeaderboardResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (application != null ? !application.equals(that.application) : that.application != null) return false;

        if (bannerAsset != null ? !bannerAsset.equals(that.bannerAsset) : that.bannerAsset != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;

        if (iconAsset != null ? !iconAsset.equals(that.iconAsset) : that.iconAsset != null) return false;
        if (leaderboardId != null ? !leaderboardId.equals(that.leaderboardId) : that.leaderboardId != null)
            return false;

        if (limitation != null ? !limitation.equals(that.limitation) : that.limitation != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;

        if (rankMode != null ? !rankMode.equals(that.rankMode) : that.rankMode != null)
            return false;
        if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
            return false;

        if (sortType != null ? !sortType.equals(that.sortType) : that.sortType != null)
            return false;
        // The final comparison is folded into the return: equal when both titles are null or they
        // match.
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    @Override
    public int hashCode() {
        // Same fold as equals, in the same field order: each step multiplies by 31 and adds the
        // field's hash, or 0 for null.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (application != null ? application.hashCode() : 0);

        result = 31 * result + (bannerAsset != null ? bannerAsset.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);

        result = 31 * result + (iconAsset != null ? iconAsset.hashCode() : 0);
        result = 31 * result + (leaderboardId != null ? leaderboardId.hashCode() : 0);

        result = 31 * result + (limitation != null ? limitation.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);

        result = 31 * result + (rankMode != null ? rankMode.hashCode() : 0);
        result = 31 * result + (rankType != null ? rankType.hashCode() : 0);

        result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Each field follows a label from AltazoTypeToken.unscramble; String fields get a closing
        // quote, and the other fields do not.
        sb.append(AltazoTypeToken.unscramble("")).append(active);
        sb.append(AltazoTypeToken.unscramble("")).append(application);

        sb.append(AltazoTypeToken.unscramble("")).append(bannerAsset);
        sb.append(AltazoTypeToken.unscramble("")).append(description).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(iconAsset);
        sb.append(AltazoTypeToken.unscramble("")).append(leaderboardId);

        sb.append(AltazoTypeToken.unscramble("")).append(limitation);
        sb.append(AltazoTypeToken.unscramble("")).append(metaData).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(rankMode).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(rankType).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(sortType).append('\'');
        sb.append(AltazoTypeToken.unscramble("")).append(title).append('\'');

        sb.append(AltazoTypeToken.unscramble("")).append(super.toString());
        return sb.toString();
    }

    public AssetResponse getBannerAsset() {
        // Each call wraps the current field value in a fresh AtomicReference, so whatever the
        // helper does to that reference never writes back into bannerAsset.
        return internalGetCustomObj(new AtomicReference<AssetResponse>(bannerAsset), AssetResponse.class);
    }

    public void setBannerAsset(AssetResponse bannerAsset) {
        this.bannerAsset = bannerAsset;
    }

    public String getDescription() {
        return internalGetString(new AtomicReference<String>(description));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AssetResponse getIconAsset() {
        return internalGetCustomObj(new AtomicReference<AssetResponse>(iconAsset), AssetResponse.class);
    }

    public void setIconAsset(AssetResponse iconAsset) {
        this.iconAsset = iconAsset;
    }

    public Long getLeaderboardId() {
        return internalGetId(new AtomicReference<Long>(leaderboardId));
    }

    public void setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public Integer getLimitation() {
        // Integer counts go through internalGetCountInt, which differs from the id and string
        // helpers used by the other getters.
        return internalGetCountInt(new AtomicReference<Integer>(limitation));
    }

    public void setLimitation(Integer limitation) {
        this.limitation = limitation;
    }

    public String getMetaData() {
        return internalGetString(new AtomicReference<String>(metaData));
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getRankMode() {
        return internalGetString(new AtomicReference<String>(rankMode));
    }

    public void setRankMode(String rankMode) {
        this.rankMode = rankMode;
    }

    public String getRankType() {
        return internalGetString(new AtomicReference<String>(rankType));
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getSortType() {
        return internalGetString(new AtomicReference<String>(sortType));
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTitle() {
        return internalGetString(new AtomicReference<String>(title));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a boxed Boolean; if the helper passes a null through, a caller that unboxes it to
     * boolean gets a NullPointerException.
     */
    public Boolean isActive() {
        return internalGetBoolean(new AtomicReference<Boolean>(active));
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public ApplicationMiniResponse getApplication() {
        // Wrapped in a fresh AtomicReference like the other getters, with the class token passed
        // alongside.
        return internalGetCustomObj(new AtomicReference<ApplicationMiniResponse>(application), ApplicationMiniResponse.class);
    }

    public void setApplication(ApplicationMiniResponse application) {
        this.application = application;
    }
}
