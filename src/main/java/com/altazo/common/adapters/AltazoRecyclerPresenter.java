package com.altazo.common.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Defines how one kind of row of an AltazoRecyclerAdapter is made (layout, holder) and filled.
 */
public abstract class AltazoRecyclerPresenter<T, VH extends BaseViewHolder> {

    protected final AltazoRecyclerAdapter<T> adapter;

    public AltazoRecyclerPresenter(AltazoRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    protected VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(getLayout(), parent);
    }

    public abstract void bindViewHolder(VH holder, T item, int position);

    protected abstract VH createViewHolder(int itemViewType, ViewGroup parent);

    protected abstract int getLayout();

    /**
     * A tap on a view inside the row reaches the adapter's item click listener with that view,
     * so the listener can tell it from a tap on the row.
     */
    protected void applyEmbeddedItemOnClickSupport(VH holder, T item, View view, int position) {
        view.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            adapter.dispatchItemClick(item, v, current != -1 ? current : position);
        });
    }
}
