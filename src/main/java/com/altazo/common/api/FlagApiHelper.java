/*
 * Files a flag against one item, named by its type and id, with an optional description. Nulls are
 * dropped by helper.params, and the result reaches the wrapped callback.
 */
package com.altazo.common.api;

import com.altazo.sdk.api.common.FlagApi;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Flag calls of {@link AltazoApiHelper}, run through {@link FlagApi}.
 */
public class FlagApiHelper {

    private final AltazoApiHelper helper;

    FlagApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    public void performCreateFlag(ClassNameApiMap flagableType,
                                  Long flagableId,
                                  String flagDescription,
                                  IOnFinished<AltazoResponse> callback) {
        // A new FlagApi is built over the Altazo singleton for each flag.
        helper.run(new FlagApi(helper.altazo()).createFlag(helper.params(
                "flagableType", flagableType,
                "flagableId", flagableId,
                "flagDescription", flagDescription), helper.wrap(callback)));
    }
}
