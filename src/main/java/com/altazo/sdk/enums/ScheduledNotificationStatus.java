/*
 * Declares four constants; their ordinals follow this listing, COMPLETE first.
 */
package com.altazo.sdk.enums;

public enum ScheduledNotificationStatus {
    COMPLETE,
    ERROR,
    NEW,
    PROCESSING;
}
