/*
 * Holds one application's settings as a flat set of nullable boxed-number, Boolean and String
 * fields, on top of the state AltazoResponse keeps. An instance is made empty, copied field by
 * field, or rebuilt from an Android Parcel. writeToParcel and the Parcel constructor let the
 * superclass go first and then walk the same field list in the same order, so the two must change
 * together. Each getter passes its field through an inherited internalGet* helper chosen by type.
 * equals and hashCode cover the same fields and both start from the superclass result, so objects
 * that compare equal also hash alike.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Two separate transport paths exist here: Java serialization works from the fields themselves,
 * while Parcel transport depends on the hand-written order in writeToParcel and the Parcel
 * constructor.
 */
public class ApplicationResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * A fixed serialVersionUID stops Java deserialization from rejecting a stream only because
     * fields were added or removed. Fields missing from the stream come back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Android finds this static CREATOR by name to rebuild an ApplicationResponse from a Parcel.
     */
    public static final Parcelable.Creator<ApplicationResponse> CREATOR = new Parcelable.Creator<ApplicationResponse>() {
        @Override
        public ApplicationResponse createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which must read in exactly the order
            // writeToParcel wrote.
            return new ApplicationResponse(in);
        }

        @Override
        public ApplicationResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null, ready for Parcel to
            // fill when it reads arrays of this type.
            return new ApplicationResponse[size];
        }
    };

    /**
     * Every field is a boxed type or String, so each can be null for "not present". The copy
     * constructor, the Parcel code, equals and hashCode all accept null in every field.
     */
    protected Long applicationId;
    protected String appKey;
    protected String appName;
    protected String about;
    protected String bundleId;
    protected Long appIconAssetId;
    protected Long appLogoAssetId;
    protected String facebookAppId;
    protected String facebookAppSecret;
    protected String googleApiKey;
    protected Boolean updateEULADate;
    protected String eulaVersion;
    protected String landingPageUrl;
    protected Boolean showInActivities;
    protected String activityDescription;
    protected String inviteWelcomeText;
    protected String invitePageUrl;
    protected String urlScheme;
    /**
     * platforms, downloadUrls and categoryIds are each held as one String. Nothing in this class
     * splits or parses them.
     */
    protected String platforms;
    protected String downloadUrls;
    protected String categoryIds;
    protected String scoringType;
    protected Integer hintCost;
    protected Integer maxScore;
    /**
     * ticketsPerPoint, buildVersion and apiVersion are the Float fields. They are compared and
     * hashed through Float.equals and Float.hashCode further down.
     */
    protected Float ticketsPerPoint;
    protected Boolean hasGameData;
    protected Boolean publicNotifications;
    protected Boolean useMatchingAlgorithm;
    protected Boolean globalTickets;
    protected Float buildVersion;
    protected Float apiVersion;
    protected Boolean active;
    protected String placementName;
    protected String placementDescription;
    protected String placementSize;
    protected Integer placementHeight;
    protected Integer placementWidth;
    protected Integer placementRefreshInterval;
    protected Boolean createObjectStore;
    protected Boolean publicContentApproval;
    protected Boolean productionMode;
    protected Integer minimumSessionLength;
    protected Integer sessionGapLength;
    protected Boolean localAdsEnabled;
    protected String trilatProcessingType;
    protected Integer maxSampleSize;
    /**
     * minRSSI is the only Double field. It is written and read as Double, not Float, in the Parcel
     * code.
     */
    protected Double minRSSI;
    protected Boolean enableOutsideAdjustments;
    protected String modules;
    protected Integer authorizedCount;
    protected String authorizedServers;
    protected String metaData;
    protected String placementMetaData;
    protected Boolean ipsFloor;
    protected Boolean enableAPNSBadge;
    protected Boolean includeInReport;

    /**
     * Leaves every field declared here null.
     */
    public ApplicationResponse() {
    }

    /**
     * Makes a shallow copy that shares each reference. This is harmless because String and the
     * boxed number and Boolean types are immutable. copy must not be null, since reading its
     * fields would throw NullPointerException. A field added to the class has to be added here
     * too, or copies silently leave it null.
     */
    public ApplicationResponse(ApplicationResponse copy) {
        // Superclass state is copied before the fields declared here, in the same order the Parcel
        // constructor uses.
        super(copy);
        applicationId = copy.applicationId;
        appKey = copy.appKey;
        appName = copy.appName;
        about = copy.about;
        bundleId = copy.bundleId;
        appIconAssetId = copy.appIconAssetId;
        appLogoAssetId = copy.appLogoAssetId;
        facebookAppId = copy.facebookAppId;
        facebookAppSecret = copy.facebookAppSecret;
        googleApiKey = copy.googleApiKey;
        updateEULADate = copy.updateEULADate;
        eulaVersion = copy.eulaVersion;
        landingPageUrl = copy.landingPageUrl;
        showInActivities = copy.showInActivities;
        activityDescription = copy.activityDescription;
        inviteWelcomeText = copy.inviteWelcomeText;
        invitePageUrl = copy.invitePageUrl;
        urlScheme = copy.urlScheme;
        platforms = copy.platforms;
        downloadUrls = copy.downloadUrls;
        categoryIds = copy.categoryIds;
        scoringType = copy.scoringType;
        hintCost = copy.hintCost;
        maxScore = copy.maxScore;
        ticketsPerPoint = copy.ticketsPerPoint;
        hasGameData = copy.hasGameData;
        publicNotifications = copy.publicNotifications;
        useMatchingAlgorithm = copy.useMatchingAlgorithm;
        globalTickets = copy.globalTickets;
        buildVersion = copy.buildVersion;
        apiVersion = copy.apiVersion;
        active = copy.active;
        placementName = copy.placementName;
        placementDescription = copy.placementDescription;
        placementSize = copy.placementSize;
        placementHeight = copy.placementHeight;
        placementWidth = copy.placementWidth;
        placementRefreshInterval = copy.placementRefreshInterval;
        createObjectStore = copy.createObjectStore;
        publicContentApproval = copy.publicContentApproval;
        productionMode = copy.productionMode;
        minimumSessionLength = copy.minimumSessionLength;
        sessionGapLength = copy.sessionGapLength;
        localAdsEnabled = copy.localAdsEnabled;
        trilatProcessingType = copy.trilatProcessingType;
        maxSampleSize = copy.maxSampleSize;
        minRSSI = copy.minRSSI;
        enableOutsideAdjustments = copy.enableOutsideAdjustments;
        modules = copy.modules;
        authorizedCount = copy.authorizedCount;
        authorizedServers = copy.authorizedServers;
        metaData = copy.metaData;
        placementMetaData = copy.placementMetaData;
        ipsFloor = copy.ipsFloor;
        enableAPNSBadge = copy.enableAPNSBadge;
        includeInReport = copy.includeInReport;
    }

    /**
     * Must call super(in) first and then read exactly the sequence writeToParcel writes. Use
     * readString where it used writeString and readValue where it used writeValue. One read out of
     * place shifts every later read onto the wrong bytes.
     */
    protected ApplicationResponse(Parcel in) {
        super(in);
        // readValue returns Object, so each boxed field is cast. A null written by writeValue
        // reads back as null. A cast that differs from the type that was written throws
        // ClassCastException.
        applicationId = (Long) in.readValue(Long.class.getClassLoader());
        // readString gives back null when writeString was given null, so empty and absent strings
        // stay distinct.
        appKey = in.readString();
        appName = in.readString();
        about = in.readString();
        bundleId = in.readString();
        // The two asset ids follow the four strings, matching the position of their writeValue
        // calls.
        appIconAssetId = (Long) in.readValue(Long.class.getClassLoader());
        appLogoAssetId = (Long) in.readValue(Long.class.getClassLoader());
        facebookAppId = in.readString();
        facebookAppSecret = in.readString();
        googleApiKey = in.readString();
        updateEULADate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eulaVersion = in.readString();
        landingPageUrl = in.readString();
        showInActivities = (Boolean) in.readValue(Boolean.class.getClassLoader());
        activityDescription = in.readString();
        inviteWelcomeText = in.readString();
        invitePageUrl = in.readString();
        urlScheme = in.readString();
        platforms = in.readString();
        downloadUrls = in.readString();
        categoryIds = in.readString();
        scoringType = in.readString();
        // hintCost and maxScore are read as Integer here and written with writeValue, so an absent
        // score stays null rather than 0.
        hintCost = (Integer) in.readValue(Integer.class.getClassLoader());
        maxScore = (Integer) in.readValue(Integer.class.getClassLoader());
        // The Float cast matches the boxed Float that writeValue recorded for ticketsPerPoint.
        ticketsPerPoint = (Float) in.readValue(Float.class.getClassLoader());
        hasGameData = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        useMatchingAlgorithm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        globalTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // buildVersion and apiVersion are read as Float, in that order, to match writeToParcel.
        buildVersion = (Float) in.readValue(Float.class.getClassLoader());
        apiVersion = (Float) in.readValue(Float.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The three placement strings come next, then the three placement Integers, in the same
        // order as the writes.
        placementName = in.readString();
        placementDescription = in.readString();
        placementSize = in.readString();
        placementHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        placementWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        placementRefreshInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        createObjectStore = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicContentApproval = (Boolean) in.readValue(Boolean.class.getClassLoader());
        productionMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minimumSessionLength = (Integer) in.readValue(Integer.class.getClassLoader());
        sessionGapLength = (Integer) in.readValue(Integer.class.getClassLoader());
        localAdsEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        trilatProcessingType = in.readString();
        maxSampleSize = (Integer) in.readValue(Integer.class.getClassLoader());
        // This must be read as Double, because writeValue recorded a Double. Reading it as Float
        // would throw ClassCastException.
        minRSSI = (Double) in.readValue(Double.class.getClassLoader());
        enableOutsideAdjustments = (Boolean) in.readValue(Boolean.class.getClassLoader());
        modules = in.readString();
        authorizedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        authorizedServers = in.readString();
        metaData = in.readString();
        placementMetaData = in.readString();
        ipsFloor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enableAPNSBadge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // This is the last field in the layout. New fields appended after it here and in
        // writeToParcel leave every earlier position unchanged.
        includeInReport = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Each getter returns the result of passing its raw field to an inherited helper chosen by
     * type, not the field itself. Here that helper is internalGetId.
     */
    public Long getApplicationId() {
        return internalGetId(applicationId);
    }

    public String getAppKey() {
        return internalGetString(appKey);
    }

    public String getAppName() {
        return internalGetString(appName);
    }

    public String getAbout() {
        return internalGetString(about);
    }

    public String getBundleId() {
        return internalGetString(bundleId);
    }

    /**
     * The asset ids use internalGetId, as applicationId does, rather than a separate Long helper.
     */
    public Long getAppIconAssetId() {
        return internalGetId(appIconAssetId);
    }

    public Long getAppLogoAssetId() {
        return internalGetId(appLogoAssetId);
    }

    public String getFacebookAppId() {
        return internalGetString(facebookAppId);
    }

    public String getFacebookAppSecret() {
        return internalGetString(facebookAppSecret);
    }

    public String getGoogleApiKey() {
        return internalGetString(googleApiKey);
    }

    /**
     * Boolean fields go through internalGetBoolean, and the getter returns its Boolean result.
     */
    public Boolean getUpdateEULADate() {
        return internalGetBoolean(updateEULADate);
    }

    public String getEulaVersion() {
        return internalGetString(eulaVersion);
    }

    public String getLandingPageUrl() {
        return internalGetString(landingPageUrl);
    }

    public Boolean getShowInActivities() {
        return internalGetBoolean(showInActivities);
    }

    public String getActivityDescription() {
        return internalGetString(activityDescription);
    }

    public String getInviteWelcomeText() {
        return internalGetString(inviteWelcomeText);
    }

    public String getInvitePageUrl() {
        return internalGetString(invitePageUrl);
    }

    public String getUrlScheme() {
        return internalGetString(urlScheme);
    }

    public String getPlatforms() {
        return internalGetString(platforms);
    }

    public String getDownloadUrls() {
        return internalGetString(downloadUrls);
    }

    public String getCategoryIds() {
        return internalGetString(categoryIds);
    }

    public String getScoringType() {
        return internalGetString(scoringType);
    }

    /**
     * Integer fields such as hintCost go through internalGetInteger.
     */
    public Integer getHintCost() {
        return internalGetInteger(hintCost);
    }

    public Integer getMaxScore() {
        return internalGetInteger(maxScore);
    }

    /**
     * The three Float fields (ticketsPerPoint, buildVersion, apiVersion) go through
     * internalGetFloat.
     */
    public Float getTicketsPerPoint() {
        return internalGetFloat(ticketsPerPoint);
    }

    public Boolean getHasGameData() {
        return internalGetBoolean(hasGameData);
    }

    public Boolean getPublicNotifications() {
        return internalGetBoolean(publicNotifications);
    }

    public Boolean getUseMatchingAlgorithm() {
        return internalGetBoolean(useMatchingAlgorithm);
    }

    public Boolean getGlobalTickets() {
        return internalGetBoolean(globalTickets);
    }

    public Float getBuildVersion() {
        return internalGetFloat(buildVersion);
    }

    public Float getApiVersion() {
        return internalGetFloat(apiVersion);
    }

    public Boolean getActive() {
        return internalGetBoolean(active);
    }

    public String getPlacementName() {
        return internalGetString(placementName);
    }

    public String getPlacementDescription() {
        return internalGetString(placementDescription);
    }

    public String getPlacementSize() {
        return internalGetString(placementSize);
    }

    public Integer getPlacementHeight() {
        return internalGetInteger(placementHeight);
    }

    public Integer getPlacementWidth() {
        return internalGetInteger(placementWidth);
    }

    public Integer getPlacementRefreshInterval() {
        return internalGetInteger(placementRefreshInterval);
    }

    public Boolean getCreateObjectStore() {
        return internalGetBoolean(createObjectStore);
    }

    public Boolean getPublicContentApproval() {
        return internalGetBoolean(publicContentApproval);
    }

    public Boolean getProductionMode() {
        return internalGetBoolean(productionMode);
    }

    public Integer getMinimumSessionLength() {
        return internalGetInteger(minimumSessionLength);
    }

    public Integer getSessionGapLength() {
        return internalGetInteger(sessionGapLength);
    }

    public Boolean getLocalAdsEnabled() {
        return internalGetBoolean(localAdsEnabled);
    }

    public String getTrilatProcessingType() {
        return internalGetString(trilatProcessingType);
    }

    public Integer getMaxSampleSize() {
        return internalGetInteger(maxSampleSize);
    }

    /**
     * This is the one getter that uses internalGetDouble, matching minRSSI being the only Double
     * field.
     */
    public Double getMinRSSI() {
        return internalGetDouble(minRSSI);
    }

    public Boolean getEnableOutsideAdjustments() {
        return internalGetBoolean(enableOutsideAdjustments);
    }

    public String getModules() {
        return internalGetString(modules);
    }

    public Integer getAuthorizedCount() {
        return internalGetInteger(authorizedCount);
    }

    public String getAuthorizedServers() {
        return internalGetString(authorizedServers);
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public String getPlacementMetaData() {
        return internalGetString(placementMetaData);
    }

    public Boolean getIpsFloor() {
        return internalGetBoolean(ipsFloor);
    }

    public Boolean getEnableAPNSBadge() {
        return internalGetBoolean(enableAPNSBadge);
    }

    /**
     * This is the last getter. Each field declared above has exactly one getter and no setter, so
     * values change only through the constructors.
     */
    public Boolean getIncludeInReport() {
        return internalGetBoolean(includeInReport);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) being the first step of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // Boxed fields go through writeValue, which records a type tag before the value. That lets
        // a null survive the round trip and lets readValue hand back the same boxed type.
        dest.writeValue(applicationId);
        // String fields go through writeString, which also handles null. The Parcel constructor
        // must read each one with readString at the same position.
        dest.writeString(appKey);
        dest.writeString(appName);
        dest.writeString(about);
        dest.writeString(bundleId);
        dest.writeValue(appIconAssetId);
        dest.writeValue(appLogoAssetId);
        dest.writeString(facebookAppId);
        dest.writeString(facebookAppSecret);
        dest.writeString(googleApiKey);
        dest.writeValue(updateEULADate);
        dest.writeString(eulaVersion);
        dest.writeString(landingPageUrl);
        dest.writeValue(showInActivities);
        dest.writeString(activityDescription);
        dest.writeString(inviteWelcomeText);
        dest.writeString(invitePageUrl);
        dest.writeString(urlScheme);
        dest.writeString(platforms);
        dest.writeString(downloadUrls);
        dest.writeString(categoryIds);
        dest.writeString(scoringType);
        dest.writeValue(hintCost);
        dest.writeValue(maxScore);
        // ticketsPerPoint is written as a Float. The matching read casts to Float.
        dest.writeValue(ticketsPerPoint);
        dest.writeValue(hasGameData);
        dest.writeValue(publicNotifications);
        dest.writeValue(useMatchingAlgorithm);
        dest.writeValue(globalTickets);
        dest.writeValue(buildVersion);
        dest.writeValue(apiVersion);
        dest.writeValue(active);
        // This placement block must stay in the same position and order as its reads in the Parcel
        // constructor.
        dest.writeString(placementName);
        dest.writeString(placementDescription);
        dest.writeString(placementSize);
        dest.writeValue(placementHeight);
        dest.writeValue(placementWidth);
        dest.writeValue(placementRefreshInterval);
        dest.writeValue(createObjectStore);
        dest.writeValue(publicContentApproval);
        dest.writeValue(productionMode);
        dest.writeValue(minimumSessionLength);
        dest.writeValue(sessionGapLength);
        dest.writeValue(localAdsEnabled);
        dest.writeString(trilatProcessingType);
        dest.writeValue(maxSampleSize);
        // minRSSI is written as a Double and must be read back with a Double cast.
        dest.writeValue(minRSSI);
        dest.writeValue(enableOutsideAdjustments);
        dest.writeString(modules);
        dest.writeValue(authorizedCount);
        dest.writeString(authorizedServers);
        dest.writeString(metaData);
        dest.writeString(placementMetaData);
        dest.writeValue(ipsFloor);
        dest.writeValue(enableAPNSBadge);
        // This is the final write. Any new field appended after it needs its read appended at the
        // end of the Parcel constructor as well.
        dest.writeValue(includeInReport);
    }

    @Override
    public boolean equals(Object o) {
        // Same reference means equal, so no field needs comparing.
        if (this == o) return true;
        // AltazoResponse.equals decides first. When it returns false, no field declared here is
        // looked at.
        if (!super.equals(o)) return false;
        // The cast follows only a true result from super.equals.
        ApplicationResponse that = (ApplicationResponse) o;
        // Each check treats two nulls as equal and a null against a non-null as different, else
        // uses the field's own equals. It returns false at the first field that differs.
        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null) return false;
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (about != null ? !about.equals(that.about) : that.about != null) return false;
        if (bundleId != null ? !bundleId.equals(that.bundleId) : that.bundleId != null) return false;
        if (appIconAssetId != null ? !appIconAssetId.equals(that.appIconAssetId) : that.appIconAssetId != null) return false;
        if (appLogoAssetId != null ? !appLogoAssetId.equals(that.appLogoAssetId) : that.appLogoAssetId != null) return false;
        if (facebookAppId != null ? !facebookAppId.equals(that.facebookAppId) : that.facebookAppId != null) return false;
        if (facebookAppSecret != null ? !facebookAppSecret.equals(that.facebookAppSecret) : that.facebookAppSecret != null) return false;
        if (googleApiKey != null ? !googleApiKey.equals(that.googleApiKey) : that.googleApiKey != null) return false;
        if (updateEULADate != null ? !updateEULADate.equals(that.updateEULADate) : that.updateEULADate != null) return false;
        if (eulaVersion != null ? !eulaVersion.equals(that.eulaVersion) : that.eulaVersion != null) return false;
        if (landingPageUrl != null ? !landingPageUrl.equals(that.landingPageUrl) : that.landingPageUrl != null) return false;
        if (showInActivities != null ? !showInActivities.equals(that.showInActivities) : that.showInActivities != null) return false;
        if (activityDescription != null ? !activityDescription.equals(that.activityDescription) : that.activityDescription != null) return false;
        if (inviteWelcomeText != null ? !inviteWelcomeText.equals(that.inviteWelcomeText) : that.inviteWelcomeText != null) return false;
        if (invitePageUrl != null ? !invitePageUrl.equals(that.invitePageUrl) : that.invitePageUrl != null) return false;
        if (urlScheme != null ? !urlScheme.equals(that.urlScheme) : that.urlScheme != null) return false;
        if (platforms != null ? !platforms.equals(that.platforms) : that.platforms != null) return false;
        if (downloadUrls != null ? !downloadUrls.equals(that.downloadUrls) : that.downloadUrls != null) return false;
        if (categoryIds != null ? !categoryIds.equals(that.categoryIds) : that.categoryIds != null) return false;
        if (scoringType != null ? !scoringType.equals(that.scoringType) : that.scoringType != null) return false;
        if (hintCost != null ? !hintCost.equals(that.hintCost) : that.hintCost != null) return false;
        if (maxScore != null ? !maxScore.equals(that.maxScore) : that.maxScore != null) return false;
        // Float.equals compares bit patterns. Two NaN values count as equal, while 0.0f and -0.0f
        // count as different, unlike the == operator.
        if (ticketsPerPoint != null ? !ticketsPerPoint.equals(that.ticketsPerPoint) : that.ticketsPerPoint != null) return false;
        if (hasGameData != null ? !hasGameData.equals(that.hasGameData) : that.hasGameData != null) return false;
        if (publicNotifications != null ? !publicNotifications.equals(that.publicNotifications) : that.publicNotifications != null) return false;
        if (useMatchingAlgorithm != null ? !useMatchingAlgorithm.equals(that.useMatchingAlgorithm) : that.useMatchingAlgorithm != null) return false;
        if (globalTickets != null ? !globalTickets.equals(that.globalTickets) : that.globalTickets != null) return false;
        if (buildVersion != null ? !buildVersion.equals(that.buildVersion) : that.buildVersion != null) return false;
        if (apiVersion != null ? !apiVersion.equals(that.apiVersion) : that.apiVersion != null) return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (placementName != null ? !placementName.equals(that.placementName) : that.placementName != null) return false;
        if (placementDescription != null ? !placementDescription.equals(that.placementDescription) : that.placementDescription != null) return false;
        if (placementSize != null ? !placementSize.equals(that.placementSize) : that.placementSize != null) return false;
        if (placementHeight != null ? !placementHeight.equals(that.placementHeight) : that.placementHeight != null) return false;
        if (placementWidth != null ? !placementWidth.equals(that.placementWidth) : that.placementWidth != null) return false;
        if (placementRefreshInterval != null ? !placementRefreshInterval.equals(that.placementRefreshInterval) : that.placementRefreshInterval != null) return false;
        if (createObjectStore != null ? !createObjectStore.equals(that.createObjectStore) : that.createObjectStore != null) return false;
        if (publicContentApproval != null ? !publicContentApproval.equals(that.publicContentApproval) : that.publicContentApproval != null) return false;
        if (productionMode != null ? !productionMode.equals(that.productionMode) : that.productionMode != null) return false;
        if (minimumSessionLength != null ? !minimumSessionLength.equals(that.minimumSessionLength) : that.minimumSessionLength != null) return false;
        if (sessionGapLength != null ? !sessionGapLength.equals(that.sessionGapLength) : that.sessionGapLength != null) return false;
        if (localAdsEnabled != null ? !localAdsEnabled.equals(that.localAdsEnabled) : that.localAdsEnabled != null) return false;
        if (trilatProcessingType != null ? !trilatProcessingType.equals(that.trilatProcessingType) : that.trilatProcessingType != null) return false;
        if (maxSampleSize != null ? !maxSampleSize.equals(that.maxSampleSize) : that.maxSampleSize != null) return false;
        // Double.equals follows the same bit-pattern rule for minRSSI. NaN equals NaN, and 0.0
        // differs from -0.0.
        if (minRSSI != null ? !minRSSI.equals(that.minRSSI) : that.minRSSI != null) return false;
        if (enableOutsideAdjustments != null ? !enableOutsideAdjustments.equals(that.enableOutsideAdjustments) : that.enableOutsideAdjustments != null) return false;
        if (modules != null ? !modules.equals(that.modules) : that.modules != null) return false;
        if (authorizedCount != null ? !authorizedCount.equals(that.authorizedCount) : that.authorizedCount != null) return false;
        if (authorizedServers != null ? !authorizedServers.equals(that.authorizedServers) : that.authorizedServers != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        if (placementMetaData != null ? !placementMetaData.equals(that.placementMetaData) : that.placementMetaData != null) return false;
        if (ipsFloor != null ? !ipsFloor.equals(that.ipsFloor) : that.ipsFloor != null) return false;
        if (enableAPNSBadge != null ? !enableAPNSBadge.equals(that.enableAPNSBadge) : that.enableAPNSBadge != null) return false;
        // The last field's result is returned directly. Objects reach this line only if every
        // earlier field matched.
        return includeInReport != null ? includeInReport.equals(that.includeInReport) : that.includeInReport == null;
    }

    @Override
    public int hashCode() {
        // The hash starts from the superclass hash, so two objects that equals treats alike start
        // from the same value.
        int result = super.hashCode();
        // Each field folds in as result = 31 * result + fieldHash, with null counting as 0. For
        // example, from a running value r and an applicationId of 5L (Long hash 5), the result
        // becomes 31r + 5. int overflow wraps silently, which is expected here.
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (about != null ? about.hashCode() : 0);
        result = 31 * result + (bundleId != null ? bundleId.hashCode() : 0);
        result = 31 * result + (appIconAssetId != null ? appIconAssetId.hashCode() : 0);
        result = 31 * result + (appLogoAssetId != null ? appLogoAssetId.hashCode() : 0);
        result = 31 * result + (facebookAppId != null ? facebookAppId.hashCode() : 0);
        result = 31 * result + (facebookAppSecret != null ? facebookAppSecret.hashCode() : 0);
        result = 31 * result + (googleApiKey != null ? googleApiKey.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false. A null Boolean adds 0, so true,
        // false and null all hash differently.
        result = 31 * result + (updateEULADate != null ? updateEULADate.hashCode() : 0);
        result = 31 * result + (eulaVersion != null ? eulaVersion.hashCode() : 0);
        result = 31 * result + (landingPageUrl != null ? landingPageUrl.hashCode() : 0);
        result = 31 * result + (showInActivities != null ? showInActivities.hashCode() : 0);
        result = 31 * result + (activityDescription != null ? activityDescription.hashCode() : 0);
        result = 31 * result + (inviteWelcomeText != null ? inviteWelcomeText.hashCode() : 0);
        result = 31 * result + (invitePageUrl != null ? invitePageUrl.hashCode() : 0);
        result = 31 * result + (urlScheme != null ? urlScheme.hashCode() : 0);
        result = 31 * result + (platforms != null ? platforms.hashCode() : 0);
        result = 31 * result + (downloadUrls != null ? downloadUrls.hashCode() : 0);
        result = 31 * result + (categoryIds != null ? categoryIds.hashCode() : 0);
        result = 31 * result + (scoringType != null ? scoringType.hashCode() : 0);
        result = 31 * result + (hintCost != null ? hintCost.hashCode() : 0);
        result = 31 * result + (maxScore != null ? maxScore.hashCode() : 0);
        // Float.hashCode is built from the same bits Float.equals compares. NaN and the signed
        // zeros therefore stay consistent between equals and hashCode.
        result = 31 * result + (ticketsPerPoint != null ? ticketsPerPoint.hashCode() : 0);
        result = 31 * result + (hasGameData != null ? hasGameData.hashCode() : 0);
        result = 31 * result + (publicNotifications != null ? publicNotifications.hashCode() : 0);
        result = 31 * result + (useMatchingAlgorithm != null ? useMatchingAlgorithm.hashCode() : 0);
        result = 31 * result + (globalTickets != null ? globalTickets.hashCode() : 0);
        result = 31 * result + (buildVersion != null ? buildVersion.hashCode() : 0);
        result = 31 * result + (apiVersion != null ? apiVersion.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (placementName != null ? placementName.hashCode() : 0);
        result = 31 * result + (placementDescription != null ? placementDescription.hashCode() : 0);
        result = 31 * result + (placementSize != null ? placementSize.hashCode() : 0);
        result = 31 * result + (placementHeight != null ? placementHeight.hashCode() : 0);
        result = 31 * result + (placementWidth != null ? placementWidth.hashCode() : 0);
        result = 31 * result + (placementRefreshInterval != null ? placementRefreshInterval.hashCode() : 0);
        result = 31 * result + (createObjectStore != null ? createObjectStore.hashCode() : 0);
        result = 31 * result + (publicContentApproval != null ? publicContentApproval.hashCode() : 0);
        result = 31 * result + (productionMode != null ? productionMode.hashCode() : 0);
        result = 31 * result + (minimumSessionLength != null ? minimumSessionLength.hashCode() : 0);
        result = 31 * result + (sessionGapLength != null ? sessionGapLength.hashCode() : 0);
        result = 31 * result + (localAdsEnabled != null ? localAdsEnabled.hashCode() : 0);
        result = 31 * result + (trilatProcessingType != null ? trilatProcessingType.hashCode() : 0);
        result = 31 * result + (maxSampleSize != null ? maxSampleSize.hashCode() : 0);
        // Double.hashCode folds the 64-bit pattern into an int by XOR-ing its two halves. Like
        // Double.equals, it works from the bit pattern.
        result = 31 * result + (minRSSI != null ? minRSSI.hashCode() : 0);
        result = 31 * result + (enableOutsideAdjustments != null ? enableOutsideAdjustments.hashCode() : 0);
        result = 31 * result + (modules != null ? modules.hashCode() : 0);
        result = 31 * result + (authorizedCount != null ? authorizedCount.hashCode() : 0);
        result = 31 * result + (authorizedServers != null ? authorizedServers.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (placementMetaData != null ? placementMetaData.hashCode() : 0);
        result = 31 * result + (ipsFloor != null ? ipsFloor.hashCode() : 0);
        result = 31 * result + (enableAPNSBadge != null ? enableAPNSBadge.hashCode() : 0);
        // The hash uses the same fields, in the same order, as equals. A field added to one of the
        // two must be added to the other, or equal objects could hash differently.
        result = 31 * result + (includeInReport != null ? includeInReport.hashCode() : 0);
        return result;
    }
}
