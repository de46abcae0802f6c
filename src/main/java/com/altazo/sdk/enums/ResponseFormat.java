/*
 * Declares a single constant, JSON, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ResponseFormat {
    JSON;
}
