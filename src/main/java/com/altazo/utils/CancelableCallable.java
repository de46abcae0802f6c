package com.altazo.utils;

import java.util.concurrent.Callable;

/**
 * A task run by {@link AsyncRunner}; {@link #call()} throws no checked exception.
 */
public abstract class CancelableCallable<T> implements Callable<T> {

    @Override
    public abstract T call();
}
