/*
 * Declares two constants, CLOUDINDEX and RDS, with no other members.
 */
package com.altazo.sdk.enums;

public enum SearchIndexMode {
    CLOUDINDEX,
    RDS;
}
