package com.altazo.sdk.helpers;

import android.util.Log;

/**
 * Thin wrapper around android.util.Log used by the SDK and the app.
 */
public final class LogCat {

    private LogCat() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
