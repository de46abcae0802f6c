/*
 * Declares two constants, AND and OR, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum AudienceOperator {
    AND,
    OR;
}
