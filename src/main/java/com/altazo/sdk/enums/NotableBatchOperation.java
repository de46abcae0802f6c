/*
 * Declares a single constant, DELETE_ALL_NOTES_IN_NOTABLE, and no other members.
 */
package com.altazo.sdk.enums;

public enum NotableBatchOperation {
    DELETE_ALL_NOTES_IN_NOTABLE;
}
