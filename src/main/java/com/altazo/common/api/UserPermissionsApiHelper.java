/*
 * Sends permission grants and permission searches to the SDK's UserPermissionsApi. Both calls
 * build their request in the same way: named arguments through helper.params, the callback through
 * helper.wrap, and the call that results through helper.run. A fresh api object is made over the
 * helper's SDK instance for each call, so nothing is kept between calls except the shared helper.
 */
package com.altazo.common.api;

import com.altazo.sdk.api.common.UserPermissionsApi;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;

import java.util.List;

/**
 * Permission calls of {@link AltazoApiHelper}, run through {@link UserPermissionsApi}.
 */
public class UserPermissionsApiHelper {

    private final AltazoApiHelper helper;

    UserPermissionsApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    /**
     * The api object is made for each call rather than kept, so it always wraps the SDK instance
     * that the helper returns at that moment.
     */
    private UserPermissionsApi api() {
        return new UserPermissionsApi(helper.altazo());
    }

    /**
     * The SDK method called is addUsersToPermissionable; connection groups and connection accounts
     * go in as two separate id lists, and pending is sent beside the rights.
     */
    public void performAddConnectionsToPermissionable(PermissionableType permissionableType,
                                                      Long permissionableId,
                                                      Boolean read,
                                                      Boolean write,
                                                      Boolean delete,
                                                      Boolean add,
                                                      Boolean admin,
                                                      List<Long> connectionGroupIds,
                                                      List<Long> connectionAccountIds,
                                                      Boolean pending,
                                                      IOnFinished<AltazoResponse> callback) {
        // Each right is a nullable Boolean and is handed to params unchanged, so a null right is
        // sent as null and not as false.
        helper.run(api().addUsersToPermissionable(helper.params(
                "permissionableType", permissionableType,
                "permissionableId", permissionableId,
                "read", read,
                "write", write,
                "delete", delete,
                "add", add,
                "admin", admin,
                "connectionGroupIds", connectionGroupIds,
                "connectionAccountIds", connectionAccountIds,
                "pending", pending), helper.wrap(callback)));
    }

    /**
     * Lists the permission entries of one permissionable. The start and limit values are passed
     * for paging, keyword narrows the list, and includeRegular and includePending are sent as they
     * are given.
     */
    public void search(Long connectionAccountId,
                       PermissionableType permissionableType,
                       Long permissionableId,
                       String keyword,
                       Integer start,
                       Integer limit,
                       Boolean includeRegular,
                       Boolean includePending,
                       IOnFinished<UserPermissionsSearchResponse> callback) {
        helper.run(api().searchPermissionables(helper.params(
                "connectionAccountId", connectionAccountId,
                "permissionableType", permissionableType,
                "permissionableId", permissionableId,
                "keyword", keyword,
                "start", start,
                "limit", limit,
                "includeRegular", includeRegular,
                "includePending", includePending), helper.wrap(callback)));
    }
}
