package com.altazo.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter whose rows are made by presenters: each item is added with the presenter
 * class that shows it. Rows can be tapped and checked; the adapter keeps the checked positions.
 */
public class AltazoRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, View view, int position);
    }

    public interface OnItemCheckedChangeListener<T> {
        void onItemCheckedChange(T item, View view, int position, boolean checked);
    }

    public interface OnItemEmbeddedClickListener<T> {
        void onItemEmbeddedClick(T item, View view, int position);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<AltazoRecyclerPresenter<T, ?>> itemPresenters = new ArrayList<>();
    private final List<AltazoRecyclerPresenter<T, ?>> presenters = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemCheckedChangeListener<T> onItemCheckedChangeListener;
    private OnItemEmbeddedClickListener<T> onItemEmbeddedClickListener;

    public AltazoRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener<T> listener) {
        this.onItemCheckedChangeListener = listener;
    }

    public void setOnItemEmbeddedClickListener(OnItemEmbeddedClickListener<T> listener) {
        this.onItemEmbeddedClickListener = listener;
    }

    /** Adds the items, each shown by the given presenter class (made once, with this adapter). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addAll(List<T> newItems, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        AltazoRecyclerPresenter<T, ?> presenter = presenterFor(presenterClass);
        int start = items.size();
        for (T item : newItems) {
            items.add(item);
            itemPresenters.add(presenter);
        }
        notifyItemRangeInserted(start, newItems.size());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private AltazoRecyclerPresenter<T, ?> presenterFor(Class<? extends AltazoRecyclerPresenter> presenterClass) {
        for (AltazoRecyclerPresenter<T, ?> presenter : presenters) {
            if (presenter.getClass() == presenterClass) {
                return presenter;
            }
        }
        try {
            Constructor<? extends AltazoRecyclerPresenter> constructor = presenterClass.getConstructor(AltazoRecyclerAdapter.class);
            AltazoRecyclerPresenter<T, ?> presenter = constructor.newInstance(this);
            presenters.add(presenter);
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make " + presenterClass.getName(), e);
        }
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    /** Marks a row checked or not, without telling the checked-change listener. */
    public void setSelected(int position, boolean isSelected, boolean notify) {
        if (isSelected) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        if (notify) {
            notifyItemChanged(position);
        }
    }

    /** A row was checked or unchecked by the user: recorded, then reported to the listener. */
    public void onItemCheckedChange(T item, View view, int position, boolean checked) {
        setSelected(position, checked, false);
        if (onItemCheckedChangeListener != null) {
            onItemCheckedChangeListener.onItemCheckedChange(item, view, position, checked);
        }
    }

    void onItemEmbeddedClick(T item, View view, int position) {
        if (onItemEmbeddedClickListener != null) {
            onItemEmbeddedClickListener.onItemEmbeddedClick(item, view, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return presenters.indexOf(itemPresenters.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return presenters.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = items.get(position);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(items.get(at), v, at);
            }
        });
        ((AltazoRecyclerPresenter) itemPresenters.get(position)).bindViewHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
