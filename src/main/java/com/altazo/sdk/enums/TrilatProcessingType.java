/*
 * Declares a single constant, FINGERPRINT, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum TrilatProcessingType {
    FINGERPRINT;
}
