/*
 * Declares an enum type with no constants, so it has no values.
 */
package com.altazo.sdk.enums;

public enum ResponseGroup {
    ;
}
