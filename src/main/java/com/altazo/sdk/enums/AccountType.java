package com.altazo.sdk.enums;

public enum AccountType {
    MEMBER,
    NULL;

    /** The constant of this name, or null for null or an unknown name. */
    public static AccountType valueOfOrNull(String name) {
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
