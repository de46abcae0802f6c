package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;

import java.util.Map;

/**
 * Represents the API for third-party credentials (an outside network's token, such as a verified
 * phone number, standing for an account).
 */
public class ThirdPartyApi extends AltazoApi
{
    public ThirdPartyApi(Altazo altazo)
    {
        super(altazo);
        TAG = ThirdPartyApi.class.getSimpleName();
    }

    /**
     * Logs in with a third-party credential: the account it belongs to (or the one named by
     * accountId among its associated accounts) is returned with its profile. With
     * autoCreateAccount a new account is made for the credential when none is named. When no
     * account is resolved the profile's account id is 0 and the associated accounts are listed.
     */
    public AltazoApiCall<ThirdPartyProfileResponse> getCredential(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "getCredential",
                "/thirdparty/credential/get",
                RequestType.POST,
                ThirdPartyProfileResponse.class,
                (builder) -> {
                         builder.buildParam("deviceId", String.class);
                         builder.buildParam("accountId", Long.class);
                         builder.buildParam("thirdPartyToken", String.class).isRequired();
                         builder.buildParam("thirdPartyCredentialId", Long.class);
                         builder.buildParam("thirdPartySecret", String.class);
                         builder.buildParam("networkUID", String.class).isRequired();
                         builder.buildParam("autoCreateAccount", Boolean.class).defaultValue(false);
                         builder.buildParam("appKey", String.class);
        return builder;},
                callDelegate);
    }
}
