package com.altazo.sdk.interfaces;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;

/**
 * The result of a call, handed over on the main thread with the extras the caller passed to the call.
 */
public interface IOnFinished<T> {
    void onFinished(AltazoApiCall.Status status, T response, AltazoException exception, Object... extras);
}
