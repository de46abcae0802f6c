/*
 * Keeps one logger per playfield key in a lazily created static map, each writing through
 * android.util.Log under a tag derived from the key.
 */
package com.altazo.playfield.networkcore;

import android.util.Log;

import java.util.HashMap;

/**
 * Logger for one playfield key.
 */
public class PFLog {

    private static HashMap<String, PFLog> instances;

    private final String mTag;

    public static synchronized PFLog getInstance(String key) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (!instances.containsKey(key)) {
            instances.put(key, new PFLog(key));
        }
        return instances.get(key);
    }

    private PFLog(String key) {
        // A null or empty key gives the tag "PFLog"; the key "abc" gives "PFLog-abc".
        mTag = key == null || key.isEmpty() ? "PFLog" : "PFLog-" + key;
    }

    public void v(String msg) {
        Log.v(mTag, msg);
    }

    public void d(String msg) {
        Log.d(mTag, msg);
    }

    public void i(String msg) {
        Log.i(mTag, msg);
    }

    public void w(String msg) {
        Log.w(mTag, msg);
    }

    public void e(String msg) {
        Log.e(mTag, msg);
    }

    public void e(String msg, Throwable t) {
        Log.e(mTag, msg, t);
    }
}
