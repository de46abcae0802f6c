package com.altazo.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs a {@link CancelableCallable} on an executor and hands its result to a
 * callback on the main thread.
 */
public class AsyncRunner {

    private static final String TAG = "AsyncRunner";

    public interface Callback<T> {
        void onComplete(T result);
    }

    /**
     * @return {@code true} if the task was submitted to the executor
     */
    public static <T> boolean execute(final CancelableCallable<T> task, final Callback<T> onDone,
                                      Executor executor) {
        if (task == null || executor == null) {
            return false;
        }
        try {
            executor.execute(() -> {
                T result = null;
                try {
                    result = task.call();
                } catch (RuntimeException e) {
                    Log.e(TAG, "task failed", e);
                }
                if (onDone != null) {
                    final T finalResult = result;
                    new Handler(Looper.getMainLooper()).post(() -> onDone.onComplete(finalResult));
                }
            });
            return true;
        } catch (RejectedExecutionException e) {
            Log.e(TAG, "task rejected", e);
            return false;
        }
    }
}
