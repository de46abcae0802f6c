/*
 * Wraps two region lookups, one fetching by id and one doing a text search. Each forwards vars and
 * modifiers, together with its path, POST and response class, to the inherited createCall and
 * returns the AltazoApiCall it builds.
 */
package com.altazo.sdk.api.location;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.WrappedRegionListResponse;
import com.altazo.sdk.responses.WrappedRegionResponse;

import java.util.Map;

public class RegionApi extends AltazoApi{

    {
        TAG = RegionApi.class.getSimpleName();
    }

    public RegionApi(Altazo client) {
        super(client);
    }

    public AltazoApiCall<WrappedRegionResponse> getRegion(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/region/get",
                AltazoApi.RequestType.POST,
                WrappedRegionResponse.class,
                params -> {
                    // Unlike the other calls in this document, neither region call declares an
                    // accountId; regionId alone is required here.
                    params.buildParam("regionId", Long.class).isRequired();
                    return params;
                },
                modifiers);
    }

    public AltazoApiCall<WrappedRegionListResponse> searchRegions(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/region/search",
                AltazoApi.RequestType.POST,
                WrappedRegionListResponse.class,
                params -> {
                    // query is mandatory, while start and limit are optional Integers with no
                    // declared default, so the page bounds are left entirely to the caller's vars.
                    params.buildParam("query", String.class).isRequired();
                    params.buildParam("start", Integer.class);
                    params.buildParam("limit", Integer.class);
                    return params;
                },
                modifiers);
    }
}
