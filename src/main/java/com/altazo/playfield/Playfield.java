package com.altazo.playfield;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.altazo.shared.IBackgroundHandler;

import java.util.HashMap;

/**
 * A playfield: the peers, network and messenger sharing one key. Also gives the
 * playfield layer its main-thread and background-thread handlers.
 */
public class Playfield {

    private static HashMap<String, Playfield> instances;
    private static Handler sMainHandler;
    private static HandlerThread sBackgroundThread;
    private static Handler sBackgroundHandler;

    private final String mKey;

    public static synchronized Playfield getInstance(String key) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (!instances.containsKey(key)) {
            instances.put(key, new Playfield(key));
        }
        return instances.get(key);
    }

    private Playfield(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * @return a handler on the main looper
     */
    public static synchronized Handler mainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        if (sMainHandler == null || sMainHandler.getLooper() != mainLooper) {
            sMainHandler = new Handler(mainLooper);
        }
        return sMainHandler;
    }

    /**
     * Hands a handler bound to the playfield's background thread to the
     * callback, starting the thread on first use.
     */
    public static void backgroundHandler(IBackgroundHandler callback) {
        Handler handler;
        synchronized (Playfield.class) {
            if (sBackgroundThread == null || !sBackgroundThread.isAlive()) {
                sBackgroundThread = new HandlerThread("Playfield-background");
                sBackgroundThread.start();
                sBackgroundHandler = new Handler(sBackgroundThread.getLooper());
            }
            handler = sBackgroundHandler;
        }
        callback.onBackgroundHandlerDelivery(handler);
    }
}
