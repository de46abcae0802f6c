/*
 * Builds request calls for the collection endpoints the same way: each method passes the query map
 * to createCall with a fixed path under /consumer/collection, the POST type, a response class and
 * a builder lambda that declares the accepted parameters. Unlike the asset calls, these lambdas
 * list accountId before deviceId. They take location only as an android Location, with no separate
 * latitude or longitude, and none of them declares a default value. The constructor only sets TAG
 * after the parent call.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AssetCollectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.responses.AssetCollectionListResponse;
import com.altazo.sdk.responses.AssetCollectionResponse;

import java.util.Map;

public class AssetCollectionApi extends AltazoApi
{
    /**
     * Hands the Altazo instance to the parent first, as Java requires, then replaces TAG with
     * "AssetCollectionApi".
     */
    public AssetCollectionApi(Altazo altazo)
    {
        super(altazo);
        TAG = AssetCollectionApi.class.getSimpleName();
    }

    /**
     * One endpoint, /consumer/collection, serves both the add and the update case. Only
     * collectionType is required besides the id pair, and collectionId is optional, so the
     * declarations themselves do not tell the two cases apart.
     */
    public AltazoApiCall<AssetCollectionResponse> addOrUpdateAssetCollection(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/consumer/collection",
                RequestType.POST,
                AssetCollectionResponse.class,
                (builder) -> {
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("collectionType", String.class).isRequired();
                         builder.buildParam("collectionId", Long.class);
                         builder.buildParam("title", String.class);
                         builder.buildParam("coverAssetId", Long.class);
                         // startDate and endDate are both declared as Long values.
                         builder.buildParam("startDate", Long.class);
                         builder.buildParam("endDate", Long.class);
                         // isList makes tags a list of String values.
                         builder.buildParam("tags", String.class).isList();
                         builder.buildParam("description", String.class);
                         // The four public permission flags are independent Booleans, none
                         // defaulted. Visibility follows as a separate enum parameter.
                         builder.buildParam("publicRead", Boolean.class);
                         builder.buildParam("publicWrite", Boolean.class);
                         builder.buildParam("publicDelete", Boolean.class);
                         builder.buildParam("publicAdd", Boolean.class);
                         builder.buildParam("locationDescription", String.class);
                         builder.buildParam("visibility", Visibility.class);
                         builder.buildParam("location", Location.class);
        return builder;},
                callDelegate);
    }

    /**
     * Requires collectionId and parses into AssetCollectionResponse, the same class
     * addOrUpdateAssetCollection returns.
     */
    public AltazoApiCall<AssetCollectionResponse> getAssetCollection(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/consumer/collection/get",
                RequestType.POST,
                AssetCollectionResponse.class,
                (builder) -> {
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("collectionId", Long.class).isRequired();
                         builder.buildParam("location", Location.class);
        return builder;},
                callDelegate);
    }

    /**
     * Parses into AssetCollectionListResponse. Every filter and paging parameter is optional with
     * no default, unlike the defaults searchAssets declares for start, limit and sorting.
     */
    public AltazoApiCall<AssetCollectionListResponse> searchAssetCollections(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/consumer/collection/search",
                RequestType.POST,
                AssetCollectionListResponse.class,
                (builder) -> {
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("appId", String.class);
                         builder.buildParam("collectionType", String.class);
                         builder.buildParam("ownerId", Long.class);
                         builder.buildParam("keyword", String.class);
                         // filters is a list of Ownership enum values, so several can be sent in
                         // one query.
                         builder.buildParam("filters", Ownership.class).isList();
                         builder.buildParam("sortField", AssetCollectionApiMap.class);
                         builder.buildParam("descending", Boolean.class);
                         builder.buildParam("start", Integer.class);
                         builder.buildParam("limit", Integer.class);
                         builder.buildParam("dateCreated", Long.class);
                         builder.buildParam("location", Location.class);
        return builder;},
                callDelegate);
    }
}
