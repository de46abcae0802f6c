/*
 * Declares a single constant, ALL, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ModuleType {
    ALL;
}
