package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.AudienceOperator;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumListResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Collections;
import java.util.Map;

public class AlbumApi extends AltazoApi {
    public AlbumApi(Altazo altazo) {
        super(altazo);
        TAG = AlbumApi.class.getSimpleName();
    }

    @Deprecated
    public AltazoApiCall<AlbumResponse> addAlbum(Map<String, Object> data, Object... args) {
        return createAlbum(data, args);
    }

    public AltazoApiCall<AlbumResponse> createAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/add", RequestType.POST, AlbumResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("title", String.class).isRequired();
                    builder.buildParam("assetsToAdd", Long.class).isList();
                    builder.buildParam("media", String.class).isFileUpload();
                    builder.buildParam("mediaUrl", String.class);
                    builder.buildParam("assetId", Long.class).alternativeKey("coverAssetId");
                    builder.buildParam("attachedMedia", String.class).isFileUpload();
                    builder.buildParam("attachedMediaURL", String.class);
                    builder.buildParam("coverAssetNullable", Boolean.class).defaultValue(true);
                    builder.buildParam("includeCoverInAssetList", Boolean.class).defaultValue(false);
                    builder.buildParam("startDate", Long.class);
                    builder.buildParam("endDate", Long.class);
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("description", String.class);
                    builder.buildParam("albumType", String.class);
                    builder.buildParam("albumTypeId", Long.class);
                    builder.buildParam("subType", String.class).isList();
                    builder.buildParam("publicRead", Boolean.class).defaultValue(false);
                    builder.buildParam("publicWrite", Boolean.class).defaultValue(false);
                    builder.buildParam("publicDelete", Boolean.class).defaultValue(false);
                    builder.buildParam("publicAdd", Boolean.class).defaultValue(false);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("locationDescription", String.class);
                    builder.buildParam("visibility", Visibility.class).defaultValue(Visibility.PRIVATE);
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class);
                    builder.buildParam("state", String.class);
                    builder.buildParam("postalCode", String.class);
                    builder.buildParam("fullAddress", String.class);
                    builder.buildParam("anonymous", Boolean.class).defaultValue(false);
                    builder.buildParam("metaData", String.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("categoryFilterIds", Long.class).isList();
                    builder.buildParam("audienceIds", Long.class).isList();
                    builder.buildParam("includeAllAppUsersAsMembers", Boolean.class);
                    builder.buildParam("includeAudiencesAsMembers", Boolean.class);
                    builder.buildParam("audienceOperator", AudienceOperator.class);
                    builder.buildParam("approvalStatus", ApprovalStatus.class).defaultValue(ApprovalStatus.APPROVED);
                    return builder;
                }, args);
    }

    /**
     * Adds the specified connections to an Album.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> addConnectionsToAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/user/add", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId owned by the user making the request.
                    builder.buildParam("albumId", Long.class).isRequired(); //The ID of the Album to which member(s) will be added.
                    builder.buildParam("read", Boolean.class).defaultValue(true); //If true, member accounts will be given read permission. Default is true
                    builder.buildParam("write", Boolean.class).defaultValue(false); //If true, member accounts will be given write permission. Default is false
                    builder.buildParam("delete", Boolean.class).defaultValue(false); //If true, member accounts will be given delete permission. Default is false
                    builder.buildParam("add", Boolean.class).defaultValue(false); //If true, member accounts will be given the add permission. Default is false
                    builder.buildParam("connections", Long.class).isList(); //Comma separated array of account IDs
                    builder.buildParam("connectionGroups", Long.class).isList(); //Array of userConnectionGroup IDs
                    builder.buildParam("includeFriendGroup", Boolean.class).defaultValue(false);
                    return builder;
                }, args);
    }

    /**
     * Sets the approval status of an Album.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> approveAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/approve", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId of the account approving the Album.
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId of the account approving the Album.
                    builder.buildParam("albumId", Long.class).isRequired(); //The albumId of the Album to be approved.
                    builder.buildParam("approvalStatus", ApprovalStatus.class).defaultValue(ApprovalStatus.APPROVED);
                    return builder;
                }, args);
    }

    /**
     * Returns assets, notes, members, and general information about an Album.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AlbumFullResponse> getAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/get", RequestType.POST, AlbumFullResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); // The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); // The accountId owned by the user making the request.
                    builder.buildParam("albumId", Long.class).isRequired(); // The ID of the Album to retrieve.
                    builder.buildParam("likePreviewSize", Integer.class).defaultValue(20); // Limits the like list preview
                    builder.buildParam("assetPreviewSize", Integer.class).defaultValue(50); // Limits the asset list preview
                    builder.buildParam("notePreviewSize", Integer.class).defaultValue(20); // Limits the note list preview
                    builder.buildParam("connectionPreviewSize", Integer.class).defaultValue(20); // Limits the connection list preview
                    builder.buildParam("audiencePreviewSize", Integer.class).defaultValue(20); // Limits the audience list preview
                    return builder;
                }, args);
    }

    /**
     * Removes the account (as identified with accountId or deviceId) from the Album identified by albumId.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> leaveAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/user/leave", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId of the account to remove from the Album.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId of the account to remove from the Album.
                    builder.buildParam("albumId", Long.class).isRequired(); //The albumId of the Album from which the user account will be removed.
                    return builder;
                }, args);
    }

    /**
     * Deactivates an Album.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> removeAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/remove", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId of the user performing this operation.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId of the user performing this operation.
                    builder.buildParam("albumId", Long.class).isRequired(); //The album ID of Album to be removed.
                    return builder;
                }, args);
    }

    /**
     * Removes the specified accounts/connectionGroups from the Album identified by albumId.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> removeConnectionsFromAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/user/remove", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId owned by the user making the request, this is required if "deviceId" is not set.
                    builder.buildParam("albumId", Long.class).isRequired(); //The Album ID of the Album from which account(s) will be removed.
                    builder.buildParam("connections", Long.class).isList();
                    builder.buildParam("connectionGroups", Long.class).isList(); //Array of userConnectionGroup IDs
                    builder.buildParam("removeFriendGroup", Boolean.class).defaultValue(false);
                    return builder;
                }, args);
    }

    /**
     * Searches Albums matching the filter and search criteria specified in the parameters.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AlbumFullSearchResponse> searchAlbums(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/album/search", RequestType.POST, AlbumFullSearchResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId owned by the user making the request.
                    builder.buildParam("connectionAccountId", Long.class); //A connection account id to find albums of that connection.
                    builder.buildParam("ownerId", Long.class); //If specified, only show albums owned by this ID.
                    builder.buildParam("albumIds", Long.class).isList(); //If specified, limit search to the albums whose ids match what's provided in the array.
                    builder.buildParam("mediaId", Long.class); //If specified, returns all albums associated with this media id.
                    builder.buildParam("keyword", String.class); //The keyword to search on.
                    builder.buildParam("filter", Ownership.class).isList(); //Ownership filters; multiple values can be used in the same request.
                    builder.buildParam("albumType", String.class).isList(); //Include all albums of specified type
                    builder.buildParam("albumTypeId", Long.class); //Include all albums of specified type id
                    builder.buildParam("subType", String.class).isList(); //Include all albums of specified sub type
                    builder.buildParam("includeInactive", Boolean.class).defaultValue(false); //Include inactive albums in search results
                    builder.buildParam("sortField", AlbumApiMap.class).defaultValue(AlbumApiMap.ALBUM_CREATED); // Sort Results
                    builder.buildParam("descending", Boolean.class).defaultValue(true); // Sort Results
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.buildParam("limitPerAlbumType", Integer.class); //If set, limits the number of albums returned per albumType
                    builder.buildParam("dateCreated", Long.class); //If this parameter exists, only those Albums created after the datetime will be included.
                    builder.buildParam("updatedSince", Long.class); //Include albums that have been updated since this datetime
                    builder.buildParam("updatedBefore", Long.class); //Include albums that have been updated before this datetime
                    builder.buildParam("createdSince", Long.class); //Include albums that have been created since this datetime
                    builder.buildParam("createdBefore", Long.class); //Include albums that have been created before this datetime
                    builder.buildParam("startedSince", Long.class); //Include albums that have a start date/time since this date/time
                    builder.buildParam("startedBefore", Long.class); //Include albums that have a start date/time before this date/time
                    builder.buildParam("endedSince", Long.class); //Include albums that have an end date/time since this date/time
                    builder.buildParam("endedBefore", Long.class); //Include albums that have an end date/time before this date/time
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class); //If latitude is included, the longitude must be included and a range query will be done
                    builder.buildParam("longitude", Double.class); //If longitude is included, the latitude must be included and a range query will be done
                    builder.buildParam("range", Double.class).defaultValue(25); //The range in kilometers around the supplied latitude and longitude. Default is 25.
                    builder.buildParam("appKey", String.class); //If set, only albums that have this appKey are returned.
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("categoryFilterIds", Long.class).isList();
                    builder.buildParam("audienceIds", Long.class).isList();
                    builder.buildParam("includeLiked", Boolean.class).defaultValue(false); //If true, the returned objects will include whether the object is liked by the requester.
                    builder.buildParam("includeFavorited", Boolean.class).defaultValue(false); //If true, the returned objects will include whether the object is favorited by the requester.
                    builder.buildParam("includePermissions", Boolean.class).defaultValue(false); //If true, the returned objects will include the permissions list.
                    builder.buildParam("includeCompletable", Boolean.class).defaultValue(false); //Include completable albums in search results
                    builder.buildParam("likePreviewSize", Integer.class).defaultValue(0); //Limits the like list preview
                    builder.buildParam("assetPreviewSize", Integer.class).defaultValue(0); //Limits the asset list preview
                    builder.buildParam("notePreviewSize", Integer.class).defaultValue(0); //Limits the note list preview
                    builder.buildParam("connectionPreviewSize", Integer.class).defaultValue(0); //Limits the connection list preview
                    builder.buildParam("audiencePreviewSize", Integer.class).defaultValue(0); //Limits the audience list preview
                    builder.buildParam("searchMode", SearchIndexMode.class); // The index mode for the search
                    builder.buildParam("stackSearch", Boolean.class).defaultValue(false); // Groups results into stacks
                    builder.buildParam("stackWindowSize", Integer.class); // Limits how many responses can come from a given stack
                    builder.buildParam("minStackPerPage", Integer.class).defaultValue(20);
                    builder.buildParam("stackPaginationIdentifier", String.class); // Passed from page to page when paging through stacked results
                    builder.buildParam("stackDetails", Boolean.class).defaultValue(false); // If true, return the raw stack details for every stack on a page
                    builder.buildParam("flagCountMinimum", Long.class); // Objects flagged more than this many times are excluded
                    builder.buildParam("removeFlaggedContent", Boolean.class).defaultValue(true); //Set this parameter to false to return flagged content
                    return builder;
                }, args);
    }

    @Deprecated
    public AltazoApiCall<AlbumListResponse> searchAlbumsByDistance(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/distanceSearch", RequestType.POST, AlbumListResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId owned by the user making the request.
                    builder.buildParam("ownerId", Long.class);
                    builder.buildParam("keyword", String.class).alternativeKey(""); //The keyword to search on.
                    builder.buildParam("filter", Ownership.class).isList().defaultValue(Collections.singletonList(Ownership.MINE));//Ownership filters; multiple values can be used in the same request.
                    builder.buildParam("albumType", String.class).isList();//Include all albums of specified type
                    builder.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
                    builder.buildParam("limit", Integer.class).alternativeKey("").defaultValue(0);
                    builder.buildParam("dateCreated", Long.class);//If this parameter exists, only those Albums created after the datetime will be included.
                    builder.buildParam("location", Location.class).isRequired().orRequired("latitude", "longitude");
                    builder.buildParam("latitude", Double.class).isRequired().orRequired("location");//Required unless location is given
                    builder.buildParam("longitude", Double.class).isRequired().orRequired("location");//Required unless location is given
                    builder.buildParam("range", Double.class).isRequired();//The range in kilometers around the supplied location.
                    builder.buildParam("gameType", String.class);
                    return builder;
                }, args);
    }

    /**
     * Updates a specific Album with the supplied information.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AlbumResponse> updateAlbum(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/update", RequestType.POST, AlbumResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("albumId", Long.class).isRequired();
                    builder.buildParam("assetsToAdd", Long.class).isList();
                    builder.buildParam("assetsToRemove", Long.class).isList();
                    builder.buildParam("assetId", Long.class).alternativeKey("coverAssetId");
                    builder.buildParam("media", String.class).isFileUpload();
                    builder.buildParam("mediaUrl", String.class);
                    builder.buildParam("active", Boolean.class);
                    builder.buildParam("title", String.class);
                    builder.buildParam("startDate", Long.class);
                    builder.buildParam("endDate", Long.class);
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("description", String.class);
                    builder.buildParam("albumType", String.class);
                    builder.buildParam("albumTypeId", Long.class);
                    builder.buildParam("subType", String.class).isList();
                    builder.buildParam("publicRead", Boolean.class);
                    builder.buildParam("publicWrite", Boolean.class);
                    builder.buildParam("publicDelete", Boolean.class);
                    builder.buildParam("publicAdd", Boolean.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("locationDescription", String.class);
                    builder.buildParam("visibility", Visibility.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class);
                    builder.buildParam("state", String.class);
                    builder.buildParam("postalCode", String.class);
                    builder.buildParam("fullAddress", String.class);
                    builder.buildParam("anonymous", Boolean.class);
                    builder.buildParam("metaData", String.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("categoryFilterIds", Long.class).isList();
                    builder.buildParam("audienceIds", Long.class).isList();
                    builder.buildParam("audienceIdsToAdd", Long.class).isList();
                    builder.buildParam("audienceIdsToRemove", Long.class).isList();
                    builder.buildParam("includeAllAppUsersAsMembers", Boolean.class);
                    builder.buildParam("includeAudiencesAsMembers", Boolean.class);
                    builder.buildParam("audienceOperator", AudienceOperator.class);
                    return builder;
                }, args);
    }

    /**
     * Updates the notification settings of the requesting account for a given album ID.
     * @param data request parameters, see below
     * @param args optional callbacks passed on to the call
     */
    public AltazoApiCall<AltazoResponse> updateAlbumNotifications(Map<String, Object> data, Object... args) {
        return createCall(this, data, AltazoTypeToken.unscramble(""), "/consumer/album/notifications", RequestType.POST, AltazoResponse.class,
                builder -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId"); //The deviceId owned by the user making the request.
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId"); //The accountId to update.
                    builder.buildParam("albumId", Long.class).isRequired(); //The albumId of an Album that the requesting account is a member of.
                    builder.buildParam("blocked", Boolean.class).defaultValue(false);
                    builder.buildParam("notifications", Boolean.class).defaultValue(true); //Whether notifications are enabled for this album.
                    return builder;
                }, args);
    }
}
