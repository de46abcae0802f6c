/*
 * Declares a single constant, CUSTOM, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum EVENTS {
    CUSTOM;
}
