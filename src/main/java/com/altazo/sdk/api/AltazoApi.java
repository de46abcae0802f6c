package com.altazo.sdk.api;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.interfaces.IParamRequester;

import java.util.Map;

/**
 * Base of the Api classes: each method declares its parameters and gets a call to run.
 */
public abstract class AltazoApi {

    public static enum RequestType { POST }

    protected String TAG = AltazoApi.class.getSimpleName();
    protected final Altazo altazo;

    public AltazoApi(Altazo altazo) {
        this.altazo = altazo;
    }

    protected <T> AltazoApiCall<T> createCall(AltazoApi api, Map<String, Object> params, String callName, String path,
                                              RequestType requestType, Class<T> responseClass,
                                              IParamRequester paramRequester, Object... extras) {
        ParamBuilder builder = paramRequester.x(new ParamBuilder());
        return new AltazoApiCall<>(api.altazo, api.TAG, callName, path, requestType, responseClass, builder, params, extras);
    }
}
