/*
 * Runs on each scroll event of the list it is attached to, so the refresh layout's enabled state
 * follows the list position. Before the first scroll event the layout keeps whatever state it
 * already had.
 */
package com.belredex.allysian.utils.listener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets the pull-to-refresh gesture start only while the list is scrolled to its top.
 */
public class SwipeRefreshLayoutToggleScrollListener extends RecyclerView.OnScrollListener {

    private final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshLayoutToggleScrollListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (swipeRefreshLayout != null) {
            // canScrollVertically(-1) is false when nothing lies above the visible rows, so the
            // negation turns refresh on exactly at the top.
            swipeRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
