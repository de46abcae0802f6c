/*
 * Declares a single constant, PROFILE, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ProfileFilters {
    PROFILE;
}
