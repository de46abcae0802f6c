package com.belredex.allysian.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view it drives between bindView and unbindView; view() is null outside that span.
 */
public abstract class Presenter<V extends MvpView> {
    private V view;
    /** The requests the presenter runs for its view; dropped when the view is unbound. */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void bindView(V view) {
        this.view = view;
    }

    public void unbindView(V view) {
        if (this.view == view) {
            this.view = null;
            subscriptions.clear();
        }
    }

    protected V view() {
        return view;
    }
}
