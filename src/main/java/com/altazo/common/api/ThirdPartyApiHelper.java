/*
 * Forwards a third-party credential lookup to the SDK's ThirdPartyApi. Each argument goes into
 * helper.params under its name, the caller's callback passes through helper.wrap, and helper.run
 * is handed the call that results. A new api object is made for each call over the helper's SDK
 * instance.
 */
package com.altazo.common.api;

import com.altazo.sdk.api.common.ThirdPartyApi;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;

/**
 * Third-party credential calls of {@link AltazoApiHelper}, run through {@link ThirdPartyApi}.
 */
public class ThirdPartyApiHelper {

    /**
     * The shared helper that supplies the SDK instance and the params, wrap and run steps; it is
     * set once by the package-private constructor.
     */
    private final AltazoApiHelper helper;

    ThirdPartyApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    public void performGetCredential(String thirdPartyToken,
                                     Long thirdPartyCredentialId,
                                     String thirdPartySecret,
                                     String networkUID,
                                     boolean autoCreateAccount,
                                     IOnFinished<ThirdPartyProfileResponse> callback) {
        // Parameter names are written as strings, each followed by its value, so a misspelled name
        // is not caught when compiling.
        helper.run(new ThirdPartyApi(helper.altazo()).getCredential(helper.params(
                "thirdPartyToken", thirdPartyToken,
                "thirdPartyCredentialId", thirdPartyCredentialId,
                "thirdPartySecret", thirdPartySecret,
                "networkUID", networkUID,
                "autoCreateAccount", autoCreateAccount), helper.wrap(callback)));
    }
}
