/*
 * Describes the single route-computation call: computePath passes the caller's vars, the
 * /pathing/compute path, POST and WrappedPathingResponse to the inherited createCall, along with a
 * parameter-declaring lambda, and returns the unsent AltazoApiCall.
 */
package com.altazo.sdk.api.location;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MeasurementSystem;
import com.altazo.sdk.responses.WrappedPathingResponse;

import java.util.Map;

public class PathingApi extends AltazoApi {

    {
        TAG = PathingApi.class.getSimpleName();
    }

    public PathingApi(Altazo client) {
        super(client);
    }

    public AltazoApiCall<WrappedPathingResponse> computePath(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/pathing/compute",
                AltazoApi.RequestType.POST,
                WrappedPathingResponse.class,
                params -> {
                    // Only data is required. units takes a MeasurementSystem constant, while
                    // reducePath and directions are optional flags with no declared default.
                    params.buildParam("data", String.class).isRequired();
                    params.buildParam("units", MeasurementSystem.class);
                    params.buildParam("reducePath", Boolean.class);
                    params.buildParam("directions", Boolean.class);
                    return params;
                },
                modifiers);
    }
}
