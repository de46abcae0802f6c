/*
 * Declares eight plain constants with no fields or methods of their own.
 */
package com.altazo.sdk.enums;

public enum Ownership {
    ALL,
    ALL_PUBLIC,
    FEATURED,
    FOLLOWER,
    FOLLOWING,
    MINE,
    PUBLIC,
    SHARED;
}
