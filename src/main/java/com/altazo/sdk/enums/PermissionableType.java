/*
 * Declares a single constant, ALBUM, and no fields or methods.
 */
package com.altazo.sdk.enums;

public enum PermissionableType {
    ALBUM;
}
