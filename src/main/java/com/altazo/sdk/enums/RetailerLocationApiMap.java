/*
 * Declares a single constant, NAME, and no fields or methods.
 */
package com.altazo.sdk.enums;

public enum RetailerLocationApiMap {
    NAME;
}
