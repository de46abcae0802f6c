/*
 * Declares one constant, NULL, and no fields, constructors or methods.
 */
package com.altazo.sdk.enums;

public enum AchievementTierType {
    NULL;
}
