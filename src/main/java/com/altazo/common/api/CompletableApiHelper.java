/*
 * Sends completable actions. performCreateAction records an action against a target named by its
 * type and id, and performUpdateAction changes an existing action found by its own id. Both pass
 * their arguments through helper.params, which drops nulls, and report through the wrapped
 * callback.
 */
package com.altazo.common.api;

import com.altazo.sdk.api.common.CompletableActionApi;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

/**
 * Completable action calls of {@link AltazoApiHelper}, run through {@link CompletableActionApi}.
 */
public class CompletableApiHelper {

    private final AltazoApiHelper helper;

    CompletableApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    private CompletableActionApi api() {
        return new CompletableActionApi(helper.altazo());
    }

    public void performCreateAction(ClassNameApiMap completableType,
                                    Long completableId,
                                    CompletableActionType action,
                                    String metaData,
                                    Integer notificationCount,
                                    IOnFinished<WrappedCompletableActionResponse> callback) {
        // metaData and notificationCount are optional; a null leaves them out of the request.
        helper.run(api().createAction(helper.params(
                "completableType", completableType,
                "completableId", completableId,
                "action", action,
                "metaData", metaData,
                "notificationCount", notificationCount), helper.wrap(callback)));
    }

    public void performUpdateAction(Long completableActionId,
                                    CompletableActionType action,
                                    String metaData,
                                    Integer notificationCount,
                                    IOnFinished<WrappedCompletableActionResponse> callback) {
        // The target's type and id are not sent here; only completableActionId identifies what is
        // updated.
        helper.run(api().updateAction(helper.params(
                "completableActionId", completableActionId,
                "action", action,
                "metaData", metaData,
                "notificationCount", notificationCount), helper.wrap(callback)));
    }
}
