/*
 * Declares one constant, NULL, with no fields, constructors or methods.
 */
package com.altazo.sdk.enums;

public enum RankMode {
    NULL;
}
