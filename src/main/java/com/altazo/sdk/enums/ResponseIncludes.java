/*
 * Declares six plain constants with no fields or methods of their own.
 */
package com.altazo.sdk.enums;

public enum ResponseIncludes {
    ASSETS,
    CATEGORIES,
    FILTERS,
    OFFERS,
    QRCODE,
    RETAILER;
}
