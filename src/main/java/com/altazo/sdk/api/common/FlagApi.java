/*
 * Builds the one call that reports a flagable object: createCall gets the caller's query map, the
 * method name, the /flag/create path, POST, the AltazoResponse result type and a lambda declaring
 * every accepted parameter. The optional callDelegate arguments are passed through unchanged.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Represents the API for flags (reports of inappropriate content).
 */
public class FlagApi extends AltazoApi
{
    public FlagApi(Altazo altazo)
    {
        super(altazo);
        // TAG is inherited from AltazoApi and is set after super so that it carries this
        // subclass's name.
        TAG = FlagApi.class.getSimpleName();
    }

    /**
     * Flags a flagable object (an album, a note...) as inappropriate.
     */
    public AltazoApiCall<AltazoResponse> createFlag(Map<String, Object> queries, Object... callDelegate)
    {
        return createCall(this,
                queries,
                "createFlag",
                "/flag/create",
                RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                         // deviceId and accountId each name the other in orRequired, so they are
                         // declared as an either-or pair rather than as two separate requirements.
                         builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                         builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                         builder.buildParam("flagableType", ClassNameApiMap.class).isRequired();
                         builder.buildParam("flagableId", Long.class).isRequired();
                         builder.buildParam("flagDescription", String.class);
                         builder.buildParam("appKey", String.class);
        return builder;},
                callDelegate);
    }
}
