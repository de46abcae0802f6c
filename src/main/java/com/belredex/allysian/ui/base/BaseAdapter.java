/*
 * Holds the list shown by a RecyclerView and binds each position's item into its BaseHolder;
 * subclasses create the holders, using the inflater.
 */
package com.belredex.allysian.ui.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items, each shown by a BaseHolder.
 */
public abstract class BaseAdapter<T, VH extends BaseHolder<T>> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater inflater;
    protected List<T> dataSource = new ArrayList<>();

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setDataSource(List<T> dataSource) {
        // Null becomes an empty list; otherwise the caller's list itself is kept, so later changes
        // to it show only after another notify.
        this.dataSource = dataSource != null ? dataSource : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(dataSource.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
