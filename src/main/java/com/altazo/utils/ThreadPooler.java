package com.altazo.utils;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide pool for background tasks. Threads are made as tasks arrive and
 * end after a minute idle, so long-running tasks never wait for one another.
 */
public class ThreadPooler {

    private static ThreadPooler instance;

    private final ThreadPoolExecutor mExecutor;

    public static synchronized ThreadPooler getInstance() {
        if (instance == null) {
            instance = new ThreadPooler();
        }
        return instance;
    }

    private ThreadPooler() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "ThreadPooler-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        mExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), factory);
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return mExecutor;
    }
}
