/*
 * Builds request calls that add or remove a like through createCall, both parsing into
 * LikableResponse. The liked item is always addressed by a required likableType, a ClassNameApiMap
 * enum, together with a required likableId. Adding declares more parameters than removing: a
 * permissionable pair, the like flag and app fields.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.LikableResponse;

import java.util.Map;

public class LikeApi extends AltazoApi
{
    /**
     * Calls the parent constructor first, then sets TAG to "LikeApi".
     */
    public LikeApi(Altazo altazo)
    {
        super(altazo);
        TAG = LikeApi.class.getSimpleName();
    }

    /**
     * Posts to /like with the id pair, the required target, and optional permission, app and
     * location parameters.
     */
    public AltazoApiCall<LikableResponse> addLike(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/like",
                RequestType.POST,
                LikableResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("likableType", ClassNameApiMap.class).isRequired();
                         builder.buildParam("likableId", Long.class).isRequired();
                         // permissionableType and permissionableId form an optional pair: an enum
                         // for the type and a Long for the id.
                         builder.buildParam("permissionableType", PermissionableType.class);
                         builder.buildParam("permissionableId", Long.class);
                         // like declares true as its default.
                         builder.buildParam("like", Boolean.class).defaultValue(true);
                         // app and gameType are both flagged deprecated, while appKey next to them
                         // is not.
                         builder.buildParam("app", String.class).isDeprecated();
                         builder.buildParam("gameType", String.class).isDeprecated();
                         builder.buildParam("appKey", String.class);
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }

    /**
     * Posts to /like/delete. It declares only the id pair, the required target and location,
     * without the like flag, permissionable pair or app fields that addLike takes.
     */
    public AltazoApiCall<LikableResponse> removeLike(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/like/delete",
                RequestType.POST,
                LikableResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("likableType", ClassNameApiMap.class).isRequired();
                         builder.buildParam("likableId", Long.class).isRequired();
                         builder.buildParam("location", Location.class);
                         builder.buildParam("latitude", Double.class);
                         builder.buildParam("longitude", Double.class);
        return builder;},
                callDelegate);
    }
}
