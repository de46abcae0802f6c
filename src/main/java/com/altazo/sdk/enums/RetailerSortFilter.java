/*
 * Declares a single constant, RETAILER_LOCATION_NAME, and no other members.
 */
package com.altazo.sdk.enums;

public enum RetailerSortFilter {
    RETAILER_LOCATION_NAME;
}
