/*
 * Declares two plain constants, CREATED and UPDATED, with no other members.
 */
package com.altazo.sdk.enums;

public enum AssetApiMap {
    CREATED,
    UPDATED;
}
