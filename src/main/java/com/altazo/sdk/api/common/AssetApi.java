/*
 * Builds request calls for the asset endpoints. Each non-deprecated method hands the caller's
 * query map to the inherited createCall, together with a fixed path, the POST request type, the
 * response class to parse into, and a lambda that declares every accepted parameter. That lambda
 * receives a builder, registers each name with its Java type and flags (required, list, file
 * upload, deprecated or a default value), and returns the same builder. The deprecated media-named
 * methods add nothing of their own: they forward their arguments to the asset-named methods, so
 * both names reach the same endpoint. Beyond setting TAG in the constructor, the class keeps no
 * state of its own.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.DefaultAlbumType;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class AssetApi extends AltazoApi
{
    /**
     * Passes the shared Altazo instance to the parent, then overwrites the inherited TAG with this
     * class's simple name, "AssetApi". The assignment has to follow super(), because Java requires
     * the parent constructor call to come first.
     */
    public AssetApi(Altazo altazo)
    {
        super(altazo);
        TAG = AssetApi.class.getSimpleName();
    }

    /**
     * Kept only as an alias: it forwards the same query map and delegates to createAsset, so it
     * returns exactly the call createAsset builds.
     */
    @Deprecated
    public AltazoApiCall<AssetResponse> addMedia(Map<String, Object> queries, Object... callDelegate)
    {
        return createAsset(queries, callDelegate);
    }

    /**
     * Alias that forwards unchanged to createAssetFinished and returns its call.
     */
    @Deprecated
    public AltazoApiCall<AltazoResponse> addMediaFinished(Map<String, Object> queries, Object... callDelegate)
    {
        return createAssetFinished(queries, callDelegate);
    }

    /**
     * Declares the widest parameter set in the class and parses the reply into AssetResponse.
     * Media content is declared in three parallel shapes: an uploaded file (media), a URL
     * (mediaUrl), or an inline string with its own file name and content type. The attachedMedia
     * group repeats the same three shapes for a second item. None of these is marked required, so
     * the builder states no rule that any one of them must be present.
     */
    public AltazoApiCall<AssetResponse> createAsset(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/asset/create",
                RequestType.POST,
                AssetResponse.class,
                (builder) -> {
                         // deviceId and accountId are both flagged isRequired, and each names the
                         // other through orRequired. Most methods in these files open with this
                         // same pair, with deviceId typed as String and accountId as Long.
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("albumId", Long.class);
                         // collectionId is still declared here but flagged isDeprecated, alongside
                         // the unflagged albumId.
                         builder.buildParam("collectionId", Long.class).isDeprecated();
                         // addToDefaultAlbum is typed as the DefaultAlbumType enum rather than as
                         // a Boolean like addToMediaLibrary below it.
                         builder.buildParam("addToDefaultAlbum", DefaultAlbumType.class);
                         builder.buildParam("addToMediaLibrary", Boolean.class);
                         builder.buildParam("versionCode", Integer.class);
                         builder.buildParam("versionName", String.class);
                         builder.buildParam("metaData", String.class);
                         builder.buildParam("caption", String.class);
                         // Typed as String yet flagged isFileUpload, unlike its mediaUrl and
                         // mediaString siblings, which carry no upload flag.
                         builder.buildParam("media", String.class).isFileUpload();
                         builder.buildParam("mediaUrl", String.class);
                         builder.buildParam("mediaString", String.class);
                         builder.buildParam("mediaStringFileName", String.class);
                         builder.buildParam("mediaStringContentType", String.class);
                         builder.buildParam("attachedMedia", String.class).isFileUpload();
                         builder.buildParam("attachedMediaUrl", String.class);
                         builder.buildParam("attachedMediaString", String.class);
                         builder.buildParam("attachedMediaStringFileName", String.class);
                         builder.buildParam("attachedMediaStringContentType", String.class);
                         builder.buildParam("locationDescription", String.class);
                         builder.buildParam("app", String.class).isDeprecated();
                         builder.buildParam("appKey", String.class);
                         // isList declares searchTags as a list of String values under one name,
                         // rather than a single String.
                         builder.buildParam("searchTags", String.class).isList();
                         // Location can be declared either as an android Location object or as
                         // separate latitude and longitude doubles. None of the three is required.
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }

    /**
     * Targets a path under /consumer/media rather than /asset and parses into the plain
     * AltazoResponse. Unlike createAsset, it requires albumId as well as the id pair.
     */
    public AltazoApiCall<AltazoResponse> createAssetFinished(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/consumer/media/add/finished",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("albumId", Long.class).isRequired();
                         // Combines isRequired with isList, so the required value is a list of
                         // Long ids rather than a single id.
                         builder.buildParam("assetIds", Long.class).isRequired().isList();
        return builder;},
                callDelegate);
    }

    /**
     * Only assetId is required beyond the id pair. The remaining parameters are the optional
     * location trio also declared by createAsset.
     */
    public AltazoApiCall<AltazoResponse> deleteAsset(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/asset/delete",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("assetId", Long.class).isRequired();
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }

    /**
     * Parses into AssetFullResponse, the only method here to use that class. The asset is
     * addressed by the required assetId.
     */
    public AltazoApiCall<AssetFullResponse> getAsset(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/asset/get",
                RequestType.POST,
                AssetFullResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("assetId", Long.class).isRequired();
                         // Declares false as the default for noteDescending, the one defaulted
                         // parameter of this call.
                         builder.buildParam("noteDescending", Boolean.class).defaultValue(false);
        return builder;},
                callDelegate);
    }

    /**
     * Alias that forwards unchanged to getAsset and returns its call.
     */
    @Deprecated
    public AltazoApiCall<AssetFullResponse> getMedia(Map<String, Object> queries, Object... callDelegate)
    {
        return getAsset(queries, callDelegate);
    }

    /**
     * Uses /asset/remove, a separate path from deleteAsset's /asset/delete. It takes optional
     * albumId and collectionId next to the required assetId.
     */
    public AltazoApiCall<AltazoResponse> removeAsset(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/asset/remove",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("albumId", Long.class);
                         // collectionId carries no isDeprecated flag here, unlike in createAsset.
                         builder.buildParam("collectionId", Long.class);
                         builder.buildParam("assetId", Long.class).isRequired();
                         // removeFromDefaultAlbums declares false as its default.
                         builder.buildParam("removeFromDefaultAlbums", Boolean.class).defaultValue(false);
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }

    /**
     * Alias that forwards unchanged to removeAsset and returns its call.
     */
    @Deprecated
    public AltazoApiCall<AltazoResponse> removeMedia(Map<String, Object> queries, Object... callDelegate)
    {
        return removeAsset(queries, callDelegate);
    }

    /**
     * Parses into AssetSearchResponse. Apart from the id pair, every parameter is optional, and
     * seven of them declare defaults.
     */
    public AltazoApiCall<AssetSearchResponse> searchAssets(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/asset/search",
                RequestType.POST,
                AssetSearchResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         // albumIds and assetIds are both lists of Long, so one query can name
                         // several albums or assets.
                         builder.buildParam("albumIds", Long.class).isList();
                         builder.buildParam("assetIds", Long.class).isList();
                         builder.buildParam("mediaType", MediaType.class);
                         builder.buildParam("mimeType", String.class);
                         builder.buildParam("versionCode", Integer.class);
                         builder.buildParam("versionName", String.class);
                         // updatedSince and updatedBefore are both declared as Long values.
                         builder.buildParam("updatedSince", Long.class);
                         builder.buildParam("updatedBefore", Long.class);
                         builder.buildParam("keyword", String.class);
                         // Example: a map holding only deviceId leaves all seven defaults in
                         // force: sortField UPDATED, descending true, searchMediaLibrary false,
                         // activeOnly true, returnApp false, start 0 and limit 20.
                         builder.buildParam("sortField", AssetApiMap.class).defaultValue(AssetApiMap.UPDATED);
                         builder.buildParam("descending", Boolean.class).defaultValue(true);
                         builder.buildParam("searchMediaLibrary", Boolean.class).defaultValue(false);
                         builder.buildParam("activeOnly", Boolean.class).defaultValue(true);
                         builder.buildParam("returnApp", Boolean.class).defaultValue(false);
                         builder.buildParam("start", Integer.class).defaultValue(0);
                         builder.buildParam("limit", Integer.class).defaultValue(20);
        return builder;},
                callDelegate);
    }

    /**
     * Mirrors createAsset's media, attachment, tag and location groups, but requires assetId and
     * adds attachedAssetId. It does not declare collectionId, app, addToDefaultAlbum or
     * addToMediaLibrary.
     */
    public AltazoApiCall<AltazoResponse> updateAsset(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "updateAsset",
                "/asset/update",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("assetId", Long.class).isRequired();
                         builder.buildParam("albumId", Long.class);
                         builder.buildParam("attachedAssetId", Long.class);
                         builder.buildParam("versionCode", Integer.class);
                         builder.buildParam("versionName", String.class);
                         builder.buildParam("metaData", String.class);
                         builder.buildParam("caption", String.class);
                         builder.buildParam("media", String.class).isFileUpload();
                         builder.buildParam("mediaUrl", String.class);
                         builder.buildParam("mediaString", String.class);
                         builder.buildParam("mediaStringFileName", String.class);
                         builder.buildParam("mediaStringContentType", String.class);
                         builder.buildParam("attachedMedia", String.class).isFileUpload();
                         builder.buildParam("attachedMediaUrl", String.class);
                         builder.buildParam("attachedMediaString", String.class);
                         builder.buildParam("attachedMediaStringFileName", String.class);
                         builder.buildParam("attachedMediaStringContentType", String.class);
                         builder.buildParam("locationDescription", String.class);
                         builder.buildParam("searchTags", String.class).isList();
                         builder.buildParam("appKey", String.class);
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }

    /**
     * Alias that forwards unchanged to updateAsset and returns its call.
     */
    @Deprecated
    public AltazoApiCall<AltazoResponse> updateMedia(Map<String, Object> queries, Object... callDelegate)
    {
        return updateAsset(queries, callDelegate);
    }
}
