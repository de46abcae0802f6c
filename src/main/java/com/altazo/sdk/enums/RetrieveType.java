/*
 * Declares a single constant, GET_ALL, with no fields or methods.
 */
package com.altazo.sdk.enums;

public enum RetrieveType {
    GET_ALL;
}
