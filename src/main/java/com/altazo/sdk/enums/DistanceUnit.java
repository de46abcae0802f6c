/*
 * Declares a single constant, MILES, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum DistanceUnit {
    MILES;
}
