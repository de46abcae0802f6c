/*
 * Declares a single constant, ID, and no fields or methods.
 */
package com.altazo.sdk.enums;

public enum NoteApiMap {
    ID;
}
