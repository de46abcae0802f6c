/*
 * Runs each submitted Runnable on one static pool shared by every JobExecutor instance. The
 * threads are daemon threads named "job_executor", so they do not keep the process alive.
 */
package com.belredex.allysian.domain.base.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs use cases off the main thread, on a small shared pool.
 */
public class JobExecutor implements Executor {

    /**
     * Three core threads; ThreadPoolExecutor starts threads beyond the core only when the queue
     * refuses a task, which this unbounded LinkedBlockingQueue does not, so work queues behind
     * three threads. Threads above the core end after 10 idle seconds.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "job_executor");
                thread.setDaemon(true);
                return thread;
            });

    @Override
    public void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
