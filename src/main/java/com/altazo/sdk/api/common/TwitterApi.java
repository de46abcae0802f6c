/*
 * Builds the single Twitter login request. loginTwitter passes the args map, "/twitter/login",
 * POST and ProfileResponse to the inherited createCall, along with a lambda that declares the
 * accepted parameters.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.data.AltazoTypeToken;
import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.Map;

public class TwitterApi extends AltazoApi {
    public TwitterApi(Altazo altazo) {
        super(altazo);
        // Sets the inherited TAG to "TwitterApi".
        this.TAG = TwitterApi.class.getSimpleName();
    }

    public AltazoApiCall<ProfileResponse> loginTwitter(Map<String,Object> args, Object ...callParams ) {
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/twitter/login", RequestType.POST,
                ProfileResponse.class, (pb) -> {
                        // None of these parameters is marked required or given a default.
                        // responseFilters is a list of ProfileFilters enum values.
                        pb.buildParam("deviceId", String.class);
                        pb.buildParam("accessToken", String.class);
                        pb.buildParam("accessTokenSecret", String.class);
                        pb.buildParam("appKey", String.class);
                        pb.buildParam("responseFilters", ProfileFilters.class).isList();
                        pb.buildParam("location", Location.class);
                        return pb;
        }, callParams);
    }

}
