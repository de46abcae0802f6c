/*
 * Declares two constants, FEMALE and NULL, with no other members.
 */
package com.altazo.sdk.enums;

public enum AudienceGender {
    FEMALE,
    NULL;
}
