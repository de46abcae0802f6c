/*
 * Holds app-level account data from a response: point and ticket totals, rank, scoring type,
 * completed and in-progress achievement lists, terms-acceptance state, an opaque blob string and
 * push, SMS and email flags, layered on the AltazoSimpleResponse base. @Since is Gson's versioning
 * annotation, so a Gson instance built with setVersion below a field's value skips that field. For
 * Android Parcel transfer, the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, each after the superclass part. equals and hashCode read the raw
 * fields in one shared order, while the public getters pass each field through an inherited
 * internalGet* helper.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ScoringType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfoResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<AppInfoResponse> CREATOR = new Creator<AppInfoResponse>() {
        @Override
        public AppInfoResponse createFromParcel(Parcel in) {
            return new AppInfoResponse(in);
        }

        @Override
        public AppInfoResponse[] newArray(int size) {
            return new AppInfoResponse[size];
        }
    };
    /**
     * Java serialization checks this value, so a stream written with a different serialVersionUID
     * fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 820778962016436621L;
    /**
     * Starts as an empty list, but it can still become null through the setter or when a null list
     * is written to and read back from a Parcel.
     */
    @Since(2.0)
    protected List<AchievementProgressResponse>
            completedAchievements = new ArrayList<>();
    @Since(1.4)
    protected Long maxPoints;
    @Since(1.4)
    protected Long maxTickets;
    @Since(1.1)
    protected Long points;
    @Since(1.4)
    protected Float pointsToTicketModifier;
    @Since(1.7)
    protected PurchaseItemListResponse purchaseItemListResponse;
    protected String rank;
    @Since(2.0)
    protected Boolean requiresTermsAcceptance;
    @Since(1.4)
    protected ScoringType scoringType;
    @Since(2.0)
    protected Long termsAcceptedDate;
    @Since(1.1)
    protected Long ticketsAvailable;
    @Since(1.1)
    protected Long ticketsEarned;
    @Since(1.1)
    protected Long ticketsPurchased;
    @Since(1.1)
    protected Long ticketsUsed;
    @Since(2.0)
    protected List<AchievementProgressResponse>
            wipAchievements = new ArrayList<>();
    @Since(3.15)
    protected String appBlob;
    @Since(3.15)
    protected Boolean enablePush;
    @Since(3.15)
    protected Boolean enableSMS;
    @Since(3.15)
    protected Boolean enableEmail;

    public AppInfoResponse() {
    }

    /**
     * The superclass must consume its share of the Parcel first, and every read below must match
     * the type and position of the matching write in writeToParcel; one mismatch shifts every
     * later read onto the wrong bytes.
     */
    protected AppInfoResponse(Parcel in) {
        super(in);
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list survives the round trip as null, not as an empty list.
        completedAchievements =
                in.createTypedArrayList(AchievementProgressResponse.CREATOR);
        maxPoints = (Long) in.readValue(Long.class.getClassLoader());
        maxTickets = (Long) in.readValue(Long.class.getClassLoader());
        points = (Long) in.readValue(Long.class.getClassLoader());
        pointsToTicketModifier = (Float) in.readValue(Float.class.getClassLoader());
        purchaseItemListResponse = in.readParcelable(PurchaseItemListResponse.class.getClassLoader());
        rank = in.readString();
        requiresTermsAcceptance = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // An int stands for the enum: -1 means null, any other value is an index into
        // ScoringType.values(). A constant written as 2 is read back as values()[2], so this only
        // holds while both sides declare the constants in the same order.
        int tmpScoringType = in.readInt();
        scoringType = tmpScoringType == -1 ? null : ScoringType.values()[tmpScoringType];
        termsAcceptedDate = (Long) in.readValue(Long.class.getClassLoader());
        ticketsAvailable = (Long) in.readValue(Long.class.getClassLoader());
        ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
        ticketsPurchased = (Long) in.readValue(Long.class.getClassLoader());
        ticketsUsed = (Long) in.readValue(Long.class.getClassLoader());
        wipAchievements =
                in.createTypedArrayList(AchievementProgressResponse.CREATOR);
        appBlob = in.readString();
        enablePush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enableSMS = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enableEmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Each field is assigned by reference, so the two achievement lists and
     * purchaseItemListResponse are shared with the source object, and changes to their contents
     * show in both.
     */
    public AppInfoResponse(AppInfoResponse other) {
        super(other);
        this.completedAchievements = other.completedAchievements;
        this.maxPoints = other.maxPoints;
        this.maxTickets = other.maxTickets;
        this.points = other.points;
        this.pointsToTicketModifier = other.pointsToTicketModifier;
        this.purchaseItemListResponse = other.purchaseItemListResponse;
        this.rank = other.rank;
        this.requiresTermsAcceptance = other.requiresTermsAcceptance;
        this.scoringType = other.scoringType;
        this.termsAcceptedDate = other.termsAcceptedDate;
        this.ticketsAvailable = other.ticketsAvailable;
        this.ticketsEarned = other.ticketsEarned;
        this.ticketsPurchased = other.ticketsPurchased;
        this.ticketsUsed = other.ticketsUsed;
        this.wipAchievements = other.wipAchievements;
        this.appBlob = other.appBlob;
        this.enablePush = other.enablePush;
        this.enableSMS = other.enableSMS;
        this.enableEmail = other.enableEmail;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, and the order of the writes below must match the reads in
        // the Parcel constructor field for field.
        super.writeToParcel(dest, flags);
        // writeTypedList writes each element through its own writeToParcel, and a null list is
        // written as a marker so that it reads back as null.
        dest.writeTypedList(completedAchievements);
        // writeValue records a type tag before each value, so null boxed Long, Float and Boolean
        // fields survive the round trip; readValue in the constructor relies on that tag.
        dest.writeValue(maxPoints);
        dest.writeValue(maxTickets);
        dest.writeValue(points);
        dest.writeValue(pointsToTicketModifier);
        dest.writeParcelable(purchaseItemListResponse, flags);
        dest.writeString(rank);
        dest.writeValue(requiresTermsAcceptance);
        // Writes the ordinal, or -1 for null, which the Parcel constructor maps back through
        // ScoringType.values().
        dest.writeInt(scoringType == null ? -1 : scoringType.ordinal());
        dest.writeValue(termsAcceptedDate);
        dest.writeValue(ticketsAvailable);
        dest.writeValue(ticketsEarned);
        dest.writeValue(ticketsPurchased);
        dest.writeValue(ticketsUsed);
        dest.writeTypedList(wipAchievements);
        dest.writeString(appBlob);
        dest.writeValue(enablePush);
        dest.writeValue(enableSMS);
        dest.writeValue(enableEmail);
    }

    /**
     * The getClass() check means an instance never equals an object of a subclass, even when every
     * field matches.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference returns true before any field is compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass fields are compared before any field declared here.
        if (!super.equals(o)) return false;

        AppInfoResponse that = (AppInfoResponse) o;

        // Null-safe comparison used for every object field: equal when both are null or when
        // equals holds, unequal when only one side is null.
        if (completedAchievements != null ? !completedAchievements.equals(that.completedAchievements)
                : that.completedAchievements != null) return false;
        if (maxPoints != null ? !maxPoints.equals(that.maxPoints) : that.maxPoints != null)
            return false;
        if (maxTickets != null ? !maxTickets.equals(that.maxTickets) : that.maxTickets != null)
            return false;
        if (points != null ? !points.equals(that.points) : that.points != null) return false;
        if (pointsToTicketModifier != null ? !pointsToTicketModifier.equals(that.pointsToTicketModifier)
                : that.pointsToTicketModifier != null) return false;
        if (purchaseItemListResponse != null ? !purchaseItemListResponse.equals(that.purchaseItemListResponse)
                : that.purchaseItemListResponse != null) return false;
        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (requiresTermsAcceptance != null ? !requiresTermsAcceptance.equals(that.requiresTermsAcceptance)
                : that.requiresTermsAcceptance != null) return false;
        // Enum constants are singletons, so comparing references is enough here and also covers
        // null on either side.
        if (scoringType != that.scoringType) return false;

        if (termsAcceptedDate != null ? !termsAcceptedDate.equals(that.termsAcceptedDate)
                : that.termsAcceptedDate != null) return false;
        if (ticketsAvailable != null ? !ticketsAvailable.equals(that.ticketsAvailable)
                : that.ticketsAvailable != null) return false;
        if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null)
            return false;
        if (ticketsPurchased != null ? !ticketsPurchased.equals(that.ticketsPurchased)
                : that.ticketsPurchased != null) return false;
        if (ticketsUsed != null ? !ticketsUsed.equals(that.ticketsUsed) : that.ticketsUsed != null)
            return false;
        if (wipAchievements != null ? !wipAchievements.equals(that.wipAchievements) : that.wipAchievements != null)
            return false;
        if (appBlob != null ? !appBlob.equals(that.appBlob) : that.appBlob != null) return false;
        if (enablePush != null ? !enablePush.equals(that.enablePush) : that.enablePush != null) return false;
        if (enableSMS != null ? !enableSMS.equals(that.enableSMS) : that.enableSMS != null) return false;
        return enableEmail != null ? enableEmail.equals(that.enableEmail) : that.enableEmail == null;
    }

    /**
     * Builds the text from the fields in declaration order, each preceded by a label string
     * produced by AltazoTypeToken.unscramble, with the superclass text last; a quote character
     * follows the rank and appBlob values.
     */
    @Override
    public String toString() {
        return AltazoTypeToken.unscramble("")
                + completedAchievements
                + AltazoTypeToken.unscramble("") + maxPoints
                + AltazoTypeToken.unscramble("") + maxTickets
                + AltazoTypeToken.unscramble("") + points
                + AltazoTypeToken.unscramble("") + pointsToTicketModifier
                + AltazoTypeToken.unscramble("") + purchaseItemListResponse
                + AltazoTypeToken.unscramble("") + rank + '\''
                + AltazoTypeToken.unscramble("") + requiresTermsAcceptance
                + AltazoTypeToken.unscramble("") + scoringType
                + AltazoTypeToken.unscramble("") + termsAcceptedDate
                + AltazoTypeToken.unscramble("") + ticketsAvailable
                + AltazoTypeToken.unscramble("") + ticketsEarned
                + AltazoTypeToken.unscramble("") + ticketsPurchased
                + AltazoTypeToken.unscramble("") + ticketsUsed
                + AltazoTypeToken.unscramble("") + wipAchievements
                + AltazoTypeToken.unscramble("") + appBlob + '\''
                + AltazoTypeToken.unscramble("") + enablePush
                + AltazoTypeToken.unscramble("") + enableSMS
                + AltazoTypeToken.unscramble("") + enableEmail
                + AltazoTypeToken.unscramble("") + super.toString();
    }

    /**
     * Getters return the field passed through an inherited helper, not the raw field, while
     * equals, hashCode and writeToParcel read the raw fields directly.
     */
    public String getAppBlob() {
        return internalGetString(appBlob);
    }

    public void setAppBlob(String appBlob) {
        this.appBlob = appBlob;
    }

    public List<AchievementProgressResponse> getCompletedAchievements() {
        return internalGetList(completedAchievements);
    }

    public void setCompletedAchievements(List<AchievementProgressResponse> completedAchievements) {
        this.completedAchievements = completedAchievements;
    }

    /**
     * Passes maxPoints through internalGetCount, while getMaxTickets, getTicketsAvailable,
     * getTicketsPurchased and getTicketsUsed use internalGetLong; points and ticketsEarned also go
     * through internalGetCount.
     */
    public Long getMaxPoints() {
        return internalGetCount(maxPoints);
    }

    /**
     * The parameter is a primitive long, autoboxed on assignment, so this setter can never store
     * null; the same holds for the other long and float setters.
     */
    public void setMaxPoints(long maxPoints) {
        this.maxPoints = maxPoints;
    }

    public Long getMaxTickets() {
        return internalGetLong(maxTickets);
    }

    public void setMaxTickets(long maxTickets) {
        this.maxTickets = maxTickets;
    }

    public Long getPoints() {
        return internalGetCount(points);
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public Float getPointsToTicketModifier() {
        return internalGetFloat(pointsToTicketModifier);
    }

    public void setPointsToTicketModifier(float pointsToTicketModifier) {
        this.pointsToTicketModifier = pointsToTicketModifier;
    }

    /**
     * The matching setter is setPurchaseItemlistResponse, further down.
     */
    public PurchaseItemListResponse getPurchaseItemListResponse() {
        return internalGetCustomObj(purchaseItemListResponse, PurchaseItemListResponse.class);
    }

    public String getRank() {
        return internalGetString(rank);
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * ScoringType.NULL is passed to the helper alongside the field.
     */
    public ScoringType getScoringType() {
        return internalGetEnum(scoringType, ScoringType.NULL);
    }

    public void setScoringType(ScoringType scoringType) {
        this.scoringType = scoringType;
    }

    public Long getTermsAcceptedDate() {
        return internalGetTimestamp(termsAcceptedDate);
    }

    /**
     * This setter takes a boxed Long, unlike the other numeric setters, so null can be stored.
     */
    public void setTermsAcceptedDate(Long termsAcceptedDate) {
        this.termsAcceptedDate = termsAcceptedDate;
    }

    public Long getTicketsAvailable() {
        return internalGetLong(ticketsAvailable);
    }

    public void setTicketsAvailable(long ticketsAvailable) {
        this.ticketsAvailable = ticketsAvailable;
    }

    public Long getTicketsEarned() {
        return internalGetCount(ticketsEarned);
    }

    public void setTicketsEarned(long ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }

    public Long getTicketsPurchased() {
        return internalGetLong(ticketsPurchased);
    }

    public void setTicketsPurchased(long ticketsPurchased) {
        this.ticketsPurchased = ticketsPurchased;
    }

    public Long getTicketsUsed() {
        return internalGetLong(ticketsUsed);
    }

    public void setTicketsUsed(long ticketsUsed) {
        this.ticketsUsed = ticketsUsed;
    }

    public List<AchievementProgressResponse> getWipAchievements() {
        return internalGetList(wipAchievements);
    }

    public void setWipAchievements(List<AchievementProgressResponse> wipAchievements) {
        this.wipAchievements = wipAchievements;
    }

    /**
     * Mixes the superclass hash with the 19 fields in the same order equals compares them, with 0
     * for null. With a superclass hash h and every field null the result is h times 31 to the 19th
     * power, wrapped to 32 bits by int overflow. Enum hashCode is the object's identity hash, so
     * the result can differ between processes when scoringType is set.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (completedAchievements != null ? completedAchievements.hashCode() : 0);
        result = 31 * result + (maxPoints != null ? maxPoints.hashCode() : 0);
        result = 31 * result + (maxTickets != null ? maxTickets.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (pointsToTicketModifier != null ? pointsToTicketModifier.hashCode() : 0);
        result = 31 * result + (purchaseItemListResponse != null ? purchaseItemListResponse.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (requiresTermsAcceptance != null ? requiresTermsAcceptance.hashCode() : 0);
        result = 31 * result + (scoringType != null ? scoringType.hashCode() : 0);
        result = 31 * result + (termsAcceptedDate != null ? termsAcceptedDate.hashCode() : 0);
        result = 31 * result + (ticketsAvailable != null ? ticketsAvailable.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        result = 31 * result + (ticketsPurchased != null ? ticketsPurchased.hashCode() : 0);
        result = 31 * result + (ticketsUsed != null ? ticketsUsed.hashCode() : 0);
        result = 31 * result + (wipAchievements != null ? wipAchievements.hashCode() : 0);
        result = 31 * result + (appBlob != null ? appBlob.hashCode() : 0);
        result = 31 * result + (enablePush != null ? enablePush.hashCode() : 0);
        result = 31 * result + (enableSMS != null ? enableSMS.hashCode() : 0);
        result = 31 * result + (enableEmail != null ? enableEmail.hashCode() : 0);
        return result;
    }

    /**
     * Return boxed Boolean values from internalGetBoolean, not primitive booleans, so callers
     * unboxing the result should be ready for null.
     */
    public Boolean isEnableEmail() {
        return internalGetBoolean(enableEmail);
    }

    public Boolean isEnablePush() {
        return internalGetBoolean(enablePush);
    }

    public Boolean isEnableSMS() {
        return internalGetBoolean(enableSMS);
    }

    /**
     * Getter for requiresTermsAcceptance; it is named after the field and has no is or get prefix.
     */
    public Boolean requiresTermsAcceptance() {
        return internalGetBoolean(requiresTermsAcceptance);
    }

    public void setEnableEmail(Boolean enableEmail) {
        this.enableEmail = enableEmail;
    }

    public void setEnablePush(Boolean enablePush) {
        this.enablePush = enablePush;
    }

    public void setEnableSMS(Boolean enableSMS) {
        this.enableSMS = enableSMS;
    }

    /**
     * Assigns purchaseItemListResponse, the field read by getPurchaseItemListResponse.
     */
    public void setPurchaseItemlistResponse(PurchaseItemListResponse purchaseItemlistResponse) {
        this.purchaseItemListResponse = purchaseItemlistResponse;
    }

    /**
     * Takes a boxed Boolean, so null can be stored, as with the three notification flag setters
     * above.
     */
    public void setRequiresTermsAcceptance(Boolean requiresTermsAcceptance) {
        this.requiresTermsAcceptance = requiresTermsAcceptance;
    }
}
