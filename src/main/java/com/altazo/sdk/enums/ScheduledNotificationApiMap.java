/*
 * Declares a single constant, CREATED, and no fields or methods.
 */
package com.altazo.sdk.enums;

public enum ScheduledNotificationApiMap {
    CREATED;
}
