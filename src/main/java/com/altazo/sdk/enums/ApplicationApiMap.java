/*
 * Declares a single constant, UPDATED, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ApplicationApiMap {
    UPDATED;
}
