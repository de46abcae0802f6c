/*
 * Declares a single constant and no fields, constructors or methods.
 */
package com.altazo.sdk.enums;

public enum PurchaseType {
    ALTAZO;
}
