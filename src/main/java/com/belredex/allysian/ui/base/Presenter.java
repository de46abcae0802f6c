package com.belredex.allysian.ui.base;

/**
 * Holds the view it drives between bindView and unbindView; view() is null outside that span.
 */
public abstract class Presenter<V extends MvpView> {
    private V view;

    public void bindView(V view) {
        this.view = view;
    }

    public void unbindView(V view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    protected V view() {
        return view;
    }
}
