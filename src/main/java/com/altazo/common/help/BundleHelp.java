/*
 * Builds argument bundles fluently and reads values back with fallbacks to a default. Either
 * bundle may be null and is then skipped, so processArgs can use these readers both on a first
 * start, with no saved state, and after a restore.
 */
package com.altazo.common.help;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Builds argument bundles fluently and reads values from a fragment's arguments or its saved
 * state (the saved state wins).
 */
public final class BundleHelp {

    private BundleHelp() {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Long getLong(Bundle arguments, Bundle savedInstanceState, String key, Long defaultValue) {
        // containsKey is checked first because getLong returns 0 for a missing key, which could
        // not be told apart from a stored 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            return savedInstanceState.getLong(key);
        }
        if (arguments != null && arguments.containsKey(key)) {
            return arguments.getLong(key);
        }
        return defaultValue;
    }

    public static <T extends Parcelable> T getParcelable(Bundle arguments, Bundle savedInstanceState, String key, T defaultValue) {
        // A missing key and a stored null both read as null here, so either case falls through to
        // the arguments and then to defaultValue.
        T value = getParcelable(savedInstanceState, key);
        if (value == null) {
            value = getParcelable(arguments, key);
        }
        return value != null ? value : defaultValue;
    }

    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        // T is not checked at this point, so a stored value of another Parcelable type surfaces as
        // a ClassCastException where the caller assigns the result.
        return bundle == null ? null : bundle.<T>getParcelable(key);
    }

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, null);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        // Bundle.getString with a default returns that default both for a missing key and for a
        // key stored as null.
        return bundle == null ? defaultValue : bundle.getString(key, defaultValue);
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /** A null value leaves the key out. */
        public Builder putLong(String key, Long value) {
            // Bundle.putLong takes a primitive, so a null Long would throw on unboxing; skipping
            // it leaves the key absent, and getLong later returns its default.
            if (value != null) {
                bundle.putLong(key, value);
            }
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public Builder putAll(Bundle values) {
            if (values != null) {
                bundle.putAll(values);
            }
            return this;
        }

        /**
         * Returns the builder's own bundle, so any later puts on the builder also appear in a
         * bundle that was already handed out.
         */
        public Bundle getBundle() {
            return bundle;
        }
    }
}
