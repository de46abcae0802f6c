package com.altazo.sdk.helpers;

import android.util.Log;

/**
 * Logging helper: writes to the Android log.
 */
public class LogCat {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
