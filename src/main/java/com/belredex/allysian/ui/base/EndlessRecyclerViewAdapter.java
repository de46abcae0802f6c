/*
 * Adapter that passes everything through to a wrapped adapter and, while keepOnAppending is true,
 * adds one extra row after its items. Binding that row asks the listener for more once, until
 * onDataReady arrives.
 */
package com.belredex.allysian.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and, while more data may come, shows one "loading more" row after its items.
 * When that row is bound the listener is asked for the next page; onDataReady says whether
 * another page may follow.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Marks the extra row; wrapped view types must differ from Integer.MIN_VALUE.
     */
    private static final int TYPE_PENDING = Integer.MIN_VALUE;

    private final Context context;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener listener;
    private final int pendingLayout;
    private boolean keepOnAppending;
    /**
     * True from the load request until onDataReady, so rebinding the extra row does not request
     * the same page twice.
     */
    private boolean dataPending;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped,
                                      RequestToLoadMoreListener listener, @LayoutRes int pendingLayout,
                                      boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        this.pendingLayout = pendingLayout;
        this.keepOnAppending = keepOnAppending;
        // Only whole-set changes of the wrapped adapter are passed on; range notifications are not
        // overridden here.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** A page arrived: the pending row stays only when more may follow. */
    public void onDataReady(boolean hasMore) {
        dataPending = false;
        keepOnAppending = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 10 wrapped items and more expected the count is 11; the extra row sits at position
        // 10.
        return wrapped.getItemCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the wrapped items is the extra row; all others keep the
        // wrapped adapter's type.
        return position == wrapped.getItemCount() ? TYPE_PENDING : wrapped.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            View view = LayoutInflater.from(context).inflate(pendingLayout, parent, false);
            // A plain holder over the pending layout; nothing is bound into it.
            return new RecyclerView.ViewHolder(view) { };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PENDING) {
            // Scrolling to the extra row triggers onLoadMoreRequested on its first bind only;
            // later binds wait until onDataReady clears the flag.
            if (!dataPending) {
                dataPending = true;
                listener.onLoadMoreRequested();
            }
            return;
        }
        // Wrapped rows come first, so positions match the wrapped adapter unchanged.
        wrapped.onBindViewHolder(holder, position);
    }
}
