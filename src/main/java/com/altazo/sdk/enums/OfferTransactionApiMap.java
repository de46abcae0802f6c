/*
 * Declares a single constant, CREATED, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum OfferTransactionApiMap {
    CREATED;
}
