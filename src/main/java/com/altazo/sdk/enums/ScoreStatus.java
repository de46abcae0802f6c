/*
 * Declares one constant, NULL, and no fields or methods at all.
 */
package com.altazo.sdk.enums;

public enum ScoreStatus {
    NULL;
}
