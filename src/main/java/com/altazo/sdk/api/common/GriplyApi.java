/*
 * Builds the single call for /griply/create through createCall, declaring its parameters in a
 * builder lambda and parsing the reply into AltazoResponse.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class GriplyApi extends AltazoApi
{
    /**
     * Calls the parent constructor first, then sets TAG to "GriplyApi".
     */
    public GriplyApi(Altazo altazo)
    {
        super(altazo);
        TAG = GriplyApi.class.getSimpleName();
    }

    /**
     * url and accountId are the only required parameters. appKey, associatedId, associatedType and
     * Type are optional.
     */
    public AltazoApiCall<AltazoResponse> createGriply(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                AltazoTypeToken.unscramble(""),
                "/griply/create",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         builder.buildParam("url", String.class).isRequired();
                         // accountId is required with no orRequired partner, and no deviceId is
                         // declared, unlike the id pair used in the other files.
                         builder.buildParam("accountId", Long.class).isRequired();
                         builder.buildParam("appKey", String.class);
                         builder.buildParam("associatedId", Long.class);
                         builder.buildParam("associatedType", String.class);
                         builder.buildParam("Type", String.class);
        return builder;},
                callDelegate);
    }
}
