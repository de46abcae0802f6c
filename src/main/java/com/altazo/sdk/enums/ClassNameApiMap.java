/*
 * Declares a single constant, ALBUM, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ClassNameApiMap {
    ALBUM;
}
