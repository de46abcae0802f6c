package com.belredex.allysian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.rest.RestStub;

/**
 * The stub backend on loopback with the app's settings pointed at it: the app starts with the backend's
 * address (backend.url) and its app key (app.key), as SkylabApplication reads them.
 */
public final class AppBackend {

    private AppBackend() {
    }

    /** Starts a stub backend on a free port and sets the app's settings to it and to the app key. */
    public static RestStub start(String appKey) throws IOException {
        RestStub backend = new RestStub(0).start();
        System.setProperty("backend.url", backend.baseUrl());
        System.setProperty("app.key", appKey);
        return backend;
    }

    /** Stops the backend and clears the settings. */
    public static void stop(RestStub backend) {
        backend.stop();
        System.clearProperty("backend.url");
        System.clearProperty("app.key");
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", met);
    }
}
