/*
 * Declares a single constant, SEEN, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum CompletableActionType {
    SEEN;
}
