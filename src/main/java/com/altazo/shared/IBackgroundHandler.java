package com.altazo.shared;

import android.os.Handler;

/**
 * Receives a {@link Handler} bound to a background thread's looper.
 */
public interface IBackgroundHandler {
    void onBackgroundHandlerDelivery(Handler handler);
}
