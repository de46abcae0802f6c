package com.altazo.sdk.exceptions;

/**
 * Why a call did not end Valid: a parameter check, an HTTP status (its code is in the message), IO or JSON.
 */
public class AltazoException extends Exception {

    public AltazoException(String message) {
        super(message);
    }

    public AltazoException(String message, Throwable cause) {
        super(message, cause);
    }
}
