package com.altazo.common.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the rows of one kind in an AltazoRecyclerAdapter.
 */
public abstract class AltazoRecyclerPresenter<T, VH extends BaseViewHolder> {

    protected final AltazoRecyclerAdapter<T> adapter;

    public AltazoRecyclerPresenter(AltazoRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** The row's layout, handed to createViewHolder as its view type. */
    protected abstract int getLayout();

    protected abstract VH createViewHolder(int itemViewType, ViewGroup parent);

    protected VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(getLayout(), parent);
    }

    public abstract void bindViewHolder(VH holder, T item, int position);

    /** A tap on a view inside the row goes to the adapter's embedded-click listener. */
    protected void applyEmbeddedItemOnClickSupport(VH holder, T item, View view, int position) {
        if (view != null) {
            view.setOnClickListener(v -> adapter.onItemEmbeddedClick(item, v, position));
        }
    }
}
