package com.altazo.common.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the library's fragments: reads its arguments before the view is made (processArgs),
 * inflates the layout a subclass names in rLayout (getLayoutR), gives a main-thread Handler and
 * refreshes once when its view first comes up, unless it waits for a location fix first.
 */
public class SupportAppFragment extends Fragment {

    public String TAG = SupportAppFragment.class.getSimpleName();
    protected int rLayout;
    /**
     * When set, the first refresh is left to the host, which calls onRefresh() once a location
     * fix is at hand.
     */
    protected boolean waitForLocationServiceBeforeRefresh = false;

    private Handler handler;
    private boolean refreshedOnStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.processArgs(getArguments(), savedInstanceState);
    }

    /**
     * Reads the fragment's arguments (or the saved state); called from onCreate, before the view
     * is made.
     */
    protected void processArgs(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.refreshedOnStart && !this.waitForLocationServiceBeforeRefresh) {
            this.refreshedOnStart = true;
            this.onRefresh();
        }
    }

    /**
     * Loads the fragment's content again; called on first start and on a user refresh.
     */
    public void onRefresh() {
    }

    public int getLayoutR() {
        return this.rLayout;
    }

    public Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        return this.handler;
    }
}
