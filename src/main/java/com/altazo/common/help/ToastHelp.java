package com.altazo.common.help;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.SkylabApplication;

/**
 * Short messages over any screen, shown from the application's context on the main thread.
 */
public final class ToastHelp {

    private ToastHelp() {
    }

    /** An error told to the user. */
    public static void textError(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /** A short notice told to the user. */
    public static void textShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** The message a server gave with a refused call; an empty one shows nothing. */
    public static void showServerMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        if (TextUtils.isEmpty(message) || SkylabApplication.getInstance() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(SkylabApplication.getInstance(), message, duration).show());
    }
}
