/*
 * Declares a single constant, ID, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum CompletableActionApiMap {
    ID;
}
