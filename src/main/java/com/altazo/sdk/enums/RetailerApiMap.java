/*
 * Declares a single constant, NAME, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum RetailerApiMap {
    NAME;
}
