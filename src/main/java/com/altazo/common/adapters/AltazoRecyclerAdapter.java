/*
 * Keeps items in insertion order and, for each item, the index of the presenter that draws it.
 * That index is also the RecyclerView view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all reach the same presenter. Presenters are built by reflection the first time
 * their class is passed to addAll and are kept for the adapter's life, even across clear. Checked
 * rows are held as a set of positions that presenters update through onItemCheckedChange. Row taps
 * go through dispatchItemClick to the item click listener.
 */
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
 * A list adapter whose rows are made and filled by row presenters: addAll(items, PresenterClass)
 * appends items shown by that presenter (one presenter instance per class, built with this
 * adapter). Taps on a row, or on a view a presenter registers inside it, reach the item click
 * listener.
 */
public class AltazoRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, View view, int position);
    }

    public interface OnItemCheckedChangeListener<T> {
        void onItemCheckedChange(T item, View view, int position, boolean checked);
    }

    protected final Context context;
    private final List<T> items = new ArrayList<>();
    /**
     * Runs parallel to items: entry i is the presenter index of item i, and both lists grow and
     * clear together.
     */
    private final List<Integer> itemPresenters = new ArrayList<>();
    /**
     * The list index is the view type; entries are never removed, so a type number stays valid
     * after clear.
     */
    private final List<AltazoRecyclerPresenter<T, BaseViewHolder>> presenters = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Keyed by adapter position, not by item; only clear empties it.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnItemCheckedChangeListener<T> onItemCheckedChangeListener;

    public AltazoRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener<T> onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    /** Marks a row checked or not, without telling the checked-change listener. */
    public void setSelected(int position, boolean isSelected, boolean notify) {
        if (isSelected) {
            selected.add(position);
        } else {
            // Set.remove(Object) gets the boxed position as a value, so the entry for that
            // position goes; removing an absent one does nothing.
            selected.remove(position);
        }
        if (notify) {
            notifyItemChanged(position);
        }
    }

    /** A row presenter reports that the user checked or unchecked a row. */
    public void onItemCheckedChange(T item, View view, int position, boolean checked) {
        // Records the state without notifyItemChanged, so this call does not rebind the row.
        setSelected(position, checked, false);
        if (onItemCheckedChangeListener != null) {
            onItemCheckedChangeListener.onItemCheckedChange(item, view, position, checked);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addAll(List<T> newItems, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        int type = -1;
        for (int i = 0; i < presenters.size(); i++) {
            // Classes are compared exactly, so a subclass of a presenter already in use gets its
            // own view type; with one instance per class, at most one index matches.
            if (presenters.get(i).getClass() == presenterClass) type = i;
        }
        if (type == -1) {
            try {
                // The presenter class needs a public constructor taking exactly
                // AltazoRecyclerAdapter; if it has none or cannot be instantiated, the
                // IllegalArgumentException below is thrown and nothing is added.
                Constructor<? extends AltazoRecyclerPresenter> constructor = presenterClass.getConstructor(AltazoRecyclerAdapter.class);
                presenters.add(constructor.newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot build row presenter " + presenterClass.getName(), e);
            }
            // The new presenter's index becomes its view type, e.g. the third distinct class added
            // gets type 2.
            type = presenters.size() - 1;
        }
        // Example: with 4 items present and 3 new ones, rows 4 to 6 are announced as inserted; an
        // empty list announces a zero-length range.
        int start = items.size();
        for (T item : newItems) {
            items.add(item);
            itemPresenters.add(type);
        }
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        itemPresenters.clear();
        selected.clear();
        // Presenters are not cleared, so view types from before the clear stay valid.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemPresenters.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return presenters.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = items.get(position);
        // Set on every bind so it captures this bind's item; the adapter position is read at tap
        // time, and the bound position is used only when the holder has NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            dispatchItemClick(item, v, current != RecyclerView.NO_POSITION ? current : position);
        });
        // Runs after the row listener is set, so a presenter may replace it or add listeners on
        // inner views through applyEmbeddedItemOnClickSupport.
        presenters.get(itemPresenters.get(position)).bindViewHolder(holder, item, position);
    }

    void dispatchItemClick(T item, View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, view, position);
        }
    }
}
