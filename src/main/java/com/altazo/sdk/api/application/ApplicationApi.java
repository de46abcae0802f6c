/*
 * Defines the SDK's application endpoints as factory methods, each returning an AltazoApiCall
 * typed to the response class it expects. Every method hands the inherited createCall its caller's
 * parameter map, a path under /application, RequestType.POST, that response class and a lambda,
 * and forwards its varargs extras unchanged. The lambda gets a builder, declares each accepted
 * parameter with its Java type and any list, required, either-or or default setting, and returns
 * the same builder. The methods share nothing but the Altazo instance passed to the superclass and
 * the inherited TAG.
 */
package com.altazo.sdk.api.application;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AdSize;
import com.altazo.sdk.enums.ApplicationApiMap;
import com.altazo.sdk.enums.ModuleType;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ScoringType;
import com.altazo.sdk.enums.TrilatProcessingType;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.ApplicationResponse;
import com.altazo.sdk.responses.ApplicationSearchResponse;
import com.altazo.sdk.responses.ApplicationShortSearchResponse;
import com.altazo.sdk.responses.PlacementSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedPlacementResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds no fields of its own. Its methods neither read nor write state in this class, so they do
 * not depend on one another and can be called in any order.
 */
public class ApplicationApi extends AltazoApi {

    /**
     * Java runs the superclass constructor first, so the TAG assignment that follows replaces
     * whatever value the superclass gave it with "ApplicationApi".
     */
    public ApplicationApi(Altazo pAltazo) {
        super(pAltazo);
        TAG = ApplicationApi.class.getSimpleName();
    }

    /**
     * Declares the widest parameter set in the class. Only appName is marked required, and five
     * declarations carry defaults: modules as a one-element list holding ModuleType.ALL,
     * authorizedCount 1, ipsFloor false, and enableAPNSBadge and includeInReport true.
     */
    public AltazoApiCall<ApplicationResponse> createApplication(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/create", AltazoApi.RequestType.POST, ApplicationResponse.class, pBuilder -> {
            pBuilder.buildParam("deviceId", String.class);
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("appName", String.class).isRequired();
            pBuilder.buildParam("about", String.class);
            pBuilder.buildParam("bundleId", String.class);
            pBuilder.buildParam("appIconAssetId", Long.class);
            pBuilder.buildParam("appLogoAssetId", Long.class);
            pBuilder.buildParam("facebookAppId", String.class);
            pBuilder.buildParam("facebookAppSecret", String.class);
            pBuilder.buildParam("googleApiKey", String.class);
            pBuilder.buildParam("updateEULADate", Boolean.class);
            pBuilder.buildParam("eulaVersion", String.class);
            pBuilder.buildParam("landingPageUrl", String.class);
            pBuilder.buildParam("showInActivities", Boolean.class);
            pBuilder.buildParam("activityDescription", String.class);
            pBuilder.buildParam("inviteWelcomeText", String.class);
            pBuilder.buildParam("invitePageUrl", String.class);
            pBuilder.buildParam("urlScheme", String.class);
            // Here platforms is a single String, but getApplicationList declares it as a list of
            // PlatformType. A value built for one method's map does not have the same shape for
            // the other.
            pBuilder.buildParam("platforms", String.class);
            pBuilder.buildParam("downloadUrls", String.class);
            // categoryIds and modules are the only declarations in this method marked isList.
            pBuilder.buildParam("categoryIds", Long.class).isList();
            pBuilder.buildParam("scoringType", ScoringType.class);
            pBuilder.buildParam("hintCost", Integer.class);
            pBuilder.buildParam("maxScore", Integer.class);
            pBuilder.buildParam("ticketsPerPoint", Float.class);
            pBuilder.buildParam("hasGameData", Boolean.class);
            pBuilder.buildParam("publicNotifications", Boolean.class);
            pBuilder.buildParam("useMatchingAlgorithm", Boolean.class);
            pBuilder.buildParam("globalTickets", Boolean.class);
            pBuilder.buildParam("buildVersion", Float.class);
            pBuilder.buildParam("apiVersion", Float.class);
            // These placement-prefixed declarations mirror the name, description, size, height,
            // width and refreshInterval that createApplicationPlacement declares, so one create
            // request can also describe a placement.
            pBuilder.buildParam("placementName", String.class);
            pBuilder.buildParam("placementDescription", String.class);
            pBuilder.buildParam("placementSize", AdSize.class);
            pBuilder.buildParam("placementHeight", Integer.class);
            pBuilder.buildParam("placementWidth", Integer.class);
            pBuilder.buildParam("placementRefreshInterval", Integer.class);
            pBuilder.buildParam("createObjectStore", Boolean.class);
            pBuilder.buildParam("publicContentApproval", Boolean.class);
            pBuilder.buildParam("productionMode", Boolean.class);
            pBuilder.buildParam("minimumSessionLength", Integer.class);
            pBuilder.buildParam("sessionGapLength", Integer.class);
            pBuilder.buildParam("localAdsEnabled", Boolean.class);
            pBuilder.buildParam("", String.class);
            pBuilder.buildParam("trilatProcessingType", TrilatProcessingType.class);
            pBuilder.buildParam("maxSampleSize", Integer.class);
            pBuilder.buildParam("minRSSI", Double.class);
            pBuilder.buildParam("enableOutsideAdjustments", Boolean.class);
            // Arrays.asList returns a fixed-size list. Code that later adds to this default in
            // place would throw UnsupportedOperationException.
            pBuilder.buildParam("modules", ModuleType.class).isList().defaultValue(Arrays.asList(ModuleType.ALL));
            pBuilder.buildParam("authorizedCount", Integer.class).defaultValue(1);
            pBuilder.buildParam("authorizedServers", String.class);
            pBuilder.buildParam("metaData", String.class);
            pBuilder.buildParam("placementMetaData", String.class);
            pBuilder.buildParam("ipsFloor", Boolean.class).defaultValue(false);
            pBuilder.buildParam("enableAPNSBadge", Boolean.class).defaultValue(true);
            pBuilder.buildParam("includeInReport", Boolean.class).defaultValue(true);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * appKey and size are the two required declarations. accountId and deviceId are plain optional
     * entries here, not the either-or pair used by getApplicationPlacement.
     */
    public AltazoApiCall<WrappedPlacementResponse> createApplicationPlacement(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/placement/create", RequestType.POST, WrappedPlacementResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("deviceId", String.class);
            pBuilder.buildParam("appKey", String.class).isRequired();
            pBuilder.buildParam("name", String.class);
            pBuilder.buildParam("description", String.class);
            pBuilder.buildParam("size", AdSize.class).isRequired();
            pBuilder.buildParam("height", Integer.class);
            pBuilder.buildParam("width", Integer.class);
            pBuilder.buildParam("refreshInterval", Integer.class);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Neither appKey nor applicationId is marked required or tied to the other with orRequired.
     * The caller chooses which of the two identifiers to put in the map.
     */
    public AltazoApiCall<ApplicationResponse> getApplication(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/get", RequestType.POST, ApplicationResponse.class, pBuilder -> {
            pBuilder.buildParam("appKey", String.class);
            pBuilder.buildParam("applicationId", Long.class);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * If the map is empty, the declared defaults give start 0, limit 20, sortField
     * ApplicationApiMap.UPDATED with descending true, activeOnly true and hasObjectStore false.
     * Every list declaration (platforms, deviceIds, deviceVersions, categoryIds, applicationIds)
     * has no default.
     */
    public AltazoApiCall<ApplicationShortSearchResponse> getApplicationList(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/list", RequestType.POST, ApplicationShortSearchResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("keyword", String.class).alternativeKey("");
            pBuilder.buildParam("platforms", PlatformType.class).isList();
            pBuilder.buildParam("deviceIds", String.class).isList();
            pBuilder.buildParam("deviceVersions", String.class).isList();
            pBuilder.buildParam("categoryIds", Long.class).isList();
            // sortField uses the same ApplicationApiMap enum that searchApplications uses for both
            // its sort key and its qSearchFields list.
            pBuilder.buildParam("sortField", ApplicationApiMap.class).defaultValue(ApplicationApiMap.UPDATED);
            pBuilder.buildParam("", Boolean.class);
            pBuilder.buildParam("publicNotifications", Boolean.class);
            pBuilder.buildParam("filterBillable", Boolean.class);
            pBuilder.buildParam("descending", Boolean.class).defaultValue(true);
            pBuilder.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
            pBuilder.buildParam("limit", Integer.class).alternativeKey("").defaultValue(20);
            pBuilder.buildParam("applicationIds", Long.class).isList();
            pBuilder.buildParam("hasObjectStore", Boolean.class).defaultValue(false);
            pBuilder.buildParam("activeOnly", Boolean.class).defaultValue(true);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * deviceId and accountId each name the other in orRequired, which declares them as an
     * either-or requirement. placementId is required with no alternative.
     */
    public AltazoApiCall<WrappedPlacementResponse> getApplicationPlacement(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/placement/get", RequestType.POST, WrappedPlacementResponse.class, pBuilder -> {
            pBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
            pBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
            pBuilder.buildParam("placementId", Long.class).isRequired();
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Only appKey is required. since is an optional Long, and paging defaults to 0 and 20, as in
     * getApplicationList, though here both are declared as Long rather than Integer.
     */
    public AltazoApiCall<AccountListResponse> getApplicationUsers(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/users", RequestType.POST, AccountListResponse.class, pBuilder -> {
            pBuilder.buildParam("appKey", String.class).isRequired();
            pBuilder.buildParam("keyword", String.class).alternativeKey("");
            pBuilder.buildParam("since", Long.class);
            pBuilder.buildParam("start", Long.class).alternativeKey("").defaultValue(0);
            pBuilder.buildParam("limit", Long.class).alternativeKey("").defaultValue(20);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Takes no parameter map. A fresh empty HashMap is passed in and the lambda returns the
     * builder without declaring anything, so the only caller input is pRequestExtras.
     */
    public AltazoApiCall<AltazoResponse> getApplicationVersions(Object... pRequestExtras) {
        return createCall(this, new HashMap<>(), AltazoTypeToken.unscramble(""), "/application/versions", RequestType.POST, AltazoResponse.class, pBuilder -> {
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Neither accountId nor appKey is marked required here. updateApplicationActive, by contrast,
     * requires both.
     */
    public AltazoApiCall<AltazoResponse> removeApplication(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/delete", RequestType.POST, AltazoResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("appKey", String.class);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Only placementId is required. accountId and deviceId lack the orRequired pairing that
     * getApplicationPlacement and searchApplicationPlacement declare.
     */
    public AltazoApiCall<AltazoResponse> removeApplicationPlacement(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/placement/delete", RequestType.POST, AltazoResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("deviceId", String.class);
            pBuilder.buildParam("placementId", Long.class).isRequired();
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Uses the same accountId/deviceId either-or pairing as getApplicationPlacement, plus a
     * required appKey. Its limit default of 100 is five times the 20 used by getApplicationList
     * and getApplicationUsers.
     */
    public AltazoApiCall<PlacementSearchResponse> searchApplicationPlacement(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/placement/search", RequestType.POST, PlacementSearchResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
            pBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
            pBuilder.buildParam("appKey", String.class).isRequired();
            pBuilder.buildParam("start", Integer.class).defaultValue(0);
            pBuilder.buildParam("limit", Integer.class).defaultValue(100);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Declares no required parameters and no defaults, so start, limit, descending and every other
     * entry is optional. Any paging or ordering comes only from what the caller supplies.
     */
    public AltazoApiCall<ApplicationSearchResponse> searchApplications(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/search", RequestType.POST, ApplicationSearchResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("deviceId", String.class);
            // location is declared as an android.location.Location object, so the caller passes
            // one Location instance rather than separate coordinate values.
            pBuilder.buildParam("location", Location.class);
            pBuilder.buildParam("keyword", String.class);
            // qSearchFields is a list of ApplicationApiMap and sortField is a single one, so one
            // enum chooses both which fields to query and the sort key.
            pBuilder.buildParam("qSearchFields", ApplicationApiMap.class).isList();
            pBuilder.buildParam("sortField", ApplicationApiMap.class);
            pBuilder.buildParam("descending", Boolean.class);
            pBuilder.buildParam("start", Integer.class);
            pBuilder.buildParam("limit", Integer.class);
            pBuilder.buildParam("", Boolean.class);
            pBuilder.buildParam("publicNotifications", Boolean.class);
            pBuilder.buildParam("activeOnly", Boolean.class);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * Follows createApplication's parameter list, with these differences: appKey is required,
     * accountId/deviceId form an either-or pair, appName is no longer required, and active is
     * added. It leaves out the placement-prefixed fields, authorizedServers, placementMetaData and
     * ipsFloor.
     */
    public AltazoApiCall<ApplicationResponse> updateApplication(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/update", RequestType.POST, ApplicationResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
            pBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
            pBuilder.buildParam("appKey", String.class).isRequired();
            pBuilder.buildParam("appName", String.class);
            pBuilder.buildParam("about", String.class);
            pBuilder.buildParam("bundleId", String.class);
            pBuilder.buildParam("appIconAssetId", Long.class);
            pBuilder.buildParam("appLogoAssetId", Long.class);
            pBuilder.buildParam("facebookAppId", String.class);
            pBuilder.buildParam("facebookAppSecret", String.class);
            pBuilder.buildParam("googleApiKey", String.class);
            pBuilder.buildParam("updateEULADate", Boolean.class);
            pBuilder.buildParam("eulaVersion", String.class);
            pBuilder.buildParam("landingPageUrl", String.class);
            pBuilder.buildParam("showInActivities", Boolean.class);
            pBuilder.buildParam("activityDescription", String.class);
            pBuilder.buildParam("inviteWelcomeText", String.class);
            pBuilder.buildParam("invitePageUrl", String.class);
            pBuilder.buildParam("urlScheme", String.class);
            pBuilder.buildParam("platforms", String.class);
            pBuilder.buildParam("downloadUrls", String.class);
            pBuilder.buildParam("categoryIds", Long.class).isList();
            pBuilder.buildParam("scoringType", ScoringType.class);
            pBuilder.buildParam("hintCost", Integer.class);
            pBuilder.buildParam("maxScore", Integer.class);
            pBuilder.buildParam("ticketsPerPoint", Float.class);
            pBuilder.buildParam("hasGameData", Boolean.class);
            pBuilder.buildParam("publicNotifications", Boolean.class);
            pBuilder.buildParam("useMatchingAlgorithm", Boolean.class);
            pBuilder.buildParam("globalTickets", Boolean.class);
            pBuilder.buildParam("buildVersion", Float.class);
            pBuilder.buildParam("active", Boolean.class);
            pBuilder.buildParam("apiVersion", Float.class);
            pBuilder.buildParam("createObjectStore", Boolean.class);
            pBuilder.buildParam("publicContentApproval", Boolean.class);
            pBuilder.buildParam("productionMode", Boolean.class);
            pBuilder.buildParam("minimumSessionLength", Integer.class);
            pBuilder.buildParam("sessionGapLength", Integer.class);
            pBuilder.buildParam("localAdsEnabled", Boolean.class);
            pBuilder.buildParam("", String.class);
            pBuilder.buildParam("trilatProcessingType", TrilatProcessingType.class);
            pBuilder.buildParam("maxSampleSize", Integer.class);
            pBuilder.buildParam("minRSSI", Double.class);
            pBuilder.buildParam("enableOutsideAdjustments", Boolean.class);
            // These defaults (modules, authorizedCount, and below them enableAPNSBadge and
            // includeInReport) are declared for an update just as in createApplication. When
            // editing one list, keep the two in step.
            pBuilder.buildParam("modules", ModuleType.class).isList().defaultValue(Arrays.asList(ModuleType.ALL));
            pBuilder.buildParam("authorizedCount", Integer.class).defaultValue(1);
            pBuilder.buildParam("metaData", String.class);
            pBuilder.buildParam("enableAPNSBadge", Boolean.class).defaultValue(true);
            pBuilder.buildParam("includeInReport", Boolean.class).defaultValue(true);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * All three declarations are required, and accountId has no deviceId alternative here, unlike
     * updateApplication.
     */
    public AltazoApiCall<AltazoResponse> updateApplicationActive(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/active", RequestType.POST, AltazoResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class).isRequired();
            pBuilder.buildParam("appKey", String.class).isRequired();
            pBuilder.buildParam("active", Boolean.class).isRequired();
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * No declaration here is marked required, not even placementId. getApplicationPlacement and
     * removeApplicationPlacement both mark placementId required.
     */
    public AltazoApiCall<WrappedPlacementResponse> updateApplicationPlacement(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/placement/update", RequestType.POST, WrappedPlacementResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("deviceId", String.class);
            pBuilder.buildParam("placementId", Long.class);
            pBuilder.buildParam("name", String.class);
            pBuilder.buildParam("description", String.class);
            pBuilder.buildParam("size", AdSize.class);
            pBuilder.buildParam("height", Integer.class);
            pBuilder.buildParam("width", Integer.class);
            pBuilder.buildParam("refreshInterval", Integer.class);
            return pBuilder;
        }, pRequestExtras);
    }

    /**
     * appKey is the only required declaration. accountId and deviceId are optional entries with no
     * either-or pairing.
     */
    public AltazoApiCall<AltazoResponse> uploadApplicationCertificate(Map<String, Object> pRequestParams, Object... pRequestExtras) {
        return createCall(this, pRequestParams, AltazoTypeToken.unscramble(""), "/application/certificate/create", RequestType.POST, AltazoResponse.class, pBuilder -> {
            pBuilder.buildParam("accountId", Long.class);
            pBuilder.buildParam("deviceId", String.class);
            pBuilder.buildParam("appKey", String.class).isRequired();
            // certificate is the only declaration in the class marked isFileUpload, and it is
            // typed as a String.
            pBuilder.buildParam("certificate", String.class).isFileUpload();
            return pBuilder;
        }, pRequestExtras);
    }

}
