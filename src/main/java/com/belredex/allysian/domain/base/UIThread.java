package com.belredex.allysian.domain.base;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Where use cases hand back their results: the main thread.
 */
public class UIThread {

    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
