/*
 * Wraps two POST calls on a permissionable object, which is named by a PermissionableType and an
 * id. One call grants permissions to connections and connection groups, and the other pages
 * through the permissions already held. Both declare their parameters in a lambda passed to
 * AltazoApi's createCall along with the caller's query map, and both pair deviceId with accountId
 * through orRequired.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;

import java.util.Map;

/**
 * Represents the API for the permissions accounts hold on a permissionable object (an album's
 * members, admins and pending invitees).
 */
public class UserPermissionsApi extends AltazoApi
{
    public UserPermissionsApi(Altazo altazo)
    {
        super(altazo);
        // Inherited TAG, set after super so that it names this subclass.
        TAG = UserPermissionsApi.class.getSimpleName();
    }

    /**
     * Gives the listed connections (and the members of the listed connection groups) the given
     * permissions on a permissionable object; pending ones are invited until they accept.
     */
    public AltazoApiCall<AltazoResponse> addUsersToPermissionable(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "addUsersToPermissionable",
                "/consumer/permissions/add",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("permissionableType", PermissionableType.class).isRequired();
                         builder.buildParam("permissionableId", Long.class).isRequired();
                         // Only read defaults to true, while write, delete, add and admin default
                         // to false, so a call that sets no flags grants read alone.
                         builder.buildParam("read", Boolean.class).defaultValue(true);
                         builder.buildParam("write", Boolean.class).defaultValue(false);
                         builder.buildParam("delete", Boolean.class).defaultValue(false);
                         builder.buildParam("add", Boolean.class).defaultValue(false);
                         builder.buildParam("admin", Boolean.class).defaultValue(false);
                         // Both id parameters are declared with isList, so each one accepts
                         // several ids at once.
                         builder.buildParam("connectionGroupIds", Long.class).isList();
                         builder.buildParam("connectionAccountIds", Long.class).isList();
                         // pending defaults to false, so the grant is an invitation only when the
                         // caller sets it.
                         builder.buildParam("pending", Boolean.class).defaultValue(false);
        return builder;},
                callDelegate);
    }

    /**
     * Searches the permissions held on a permissionable object.
     */
    public AltazoApiCall<UserPermissionsSearchResponse> searchPermissionables(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "searchPermissionables",
                "/permissions/search",
                RequestType.POST,
                UserPermissionsSearchResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("connectionAccountId", Long.class);
                         builder.buildParam("permissionableType", PermissionableType.class).isRequired();
                         builder.buildParam("permissionableId", Long.class).isRequired();
                         builder.buildParam("keyword", String.class);
                         // Paging defaults to start 0 and limit 20 when the caller sets neither.
                         builder.buildParam("start", Integer.class).defaultValue(0);
                         builder.buildParam("limit", Integer.class).defaultValue(20);
                         // By default only regular holders are searched: includeRegular is true
                         // and includePending is false, so pending invitees appear only when
                         // includePending is set.
                         builder.buildParam("includeRegular", Boolean.class).defaultValue(true);
                         builder.buildParam("includePending", Boolean.class).defaultValue(false);
        return builder;},
                callDelegate);
    }
}
