/*
 * Builds request calls for the completable action endpoints (search, create, update and get), each
 * through createCall with a fixed path under /completable/action, the POST type and a builder
 * lambda of parameters. Create, update and get all parse into WrappedCompletableActionResponse,
 * while search parses into CompletableActionSearchResponse. A new action is addressed by
 * completableType plus completableId, while update and get address an existing one by
 * completableActionId.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.responses.CompletableActionSearchResponse;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

import java.util.Map;

public class CompletableActionApi extends AltazoApi
{
    /**
     * Calls the parent constructor first, then sets TAG to "CompletableActionApi".
     */
    public CompletableActionApi(Altazo altazo)
    {
        super(altazo);
        TAG = CompletableActionApi.class.getSimpleName();
    }

    /**
     * Every parameter is optional, and four declare defaults.
     */
    public AltazoApiCall<CompletableActionSearchResponse> searchActions(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/completable/action/search",
                RequestType.POST,
                CompletableActionSearchResponse.class,
                (builder) -> {
                         // Neither deviceId nor accountId is flagged here, unlike in the other
                         // three methods of this class.
                         builder.buildParam("deviceId", String.class);
                         builder.buildParam("accountId", Long.class);
                         // ownerAccountId is declared apart from accountId, as a second Long.
                         builder.buildParam("ownerAccountId", Long.class);
                         builder.buildParam("completableType", ClassNameApiMap.class);
                         // completableIds is a list of Long, so one search can name several
                         // targets.
                         builder.buildParam("completableIds", Long.class).isList();
                         // Example: with no paging or sort keys in the map, the declared defaults
                         // are sortField ID, descending false, start 0 and limit 20.
                         builder.buildParam("sortField", CompletableActionApiMap.class).defaultValue(CompletableActionApiMap.ID);
                         builder.buildParam("descending", Boolean.class).defaultValue(false);
                         builder.buildParam("start", Integer.class).defaultValue(0);
                         builder.buildParam("limit", Integer.class).defaultValue(20);
        return builder;},
                callDelegate);
    }

    /**
     * Requires the target's type, as a ClassNameApiMap enum, and its Long id. action, metaData and
     * notificationCount are optional.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> createAction(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/completable/action/create",
                RequestType.POST,
                WrappedCompletableActionResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("completableType", ClassNameApiMap.class).isRequired();
                         builder.buildParam("completableId", Long.class).isRequired();
                         builder.buildParam("action", CompletableActionType.class);
                         builder.buildParam("metaData", String.class);
                         builder.buildParam("notificationCount", Integer.class);
        return builder;},
                callDelegate);
    }

    /**
     * Addresses the action by the required completableActionId instead of type and id, and
     * declares the same three optional fields as createAction.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> updateAction(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/completable/action/update",
                RequestType.POST,
                WrappedCompletableActionResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("completableActionId", Long.class).isRequired();
                         builder.buildParam("action", CompletableActionType.class);
                         builder.buildParam("metaData", String.class);
                         builder.buildParam("notificationCount", Integer.class);
        return builder;},
                callDelegate);
    }

    /**
     * The smallest declaration in this class: the id pair plus the required completableActionId.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> getAction(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/completable/action/get",
                RequestType.POST,
                WrappedCompletableActionResponse.class,
                (builder) -> {
                 builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                 builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                 builder.buildParam("completableActionId", Long.class).isRequired();
        return builder;},
                callDelegate);
    }
}
