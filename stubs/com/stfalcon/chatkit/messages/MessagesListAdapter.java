/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves. Holds the messages,
 * newest at position 0 (the bottom of the reversed list), picks each one's holder through
 * MessageHolders, counts selected messages in selection mode and forwards load-more requests.
 */
package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MessageHolders holders;
    private final String senderId;
    private final List<Wrapper<MESSAGE>> items = new ArrayList<>();

    private int selectedItemsCount;
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private final ImageLoader imageLoader;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Wrapper<MESSAGE> wrapper = items.get(position);
        holders.bind(holder, wrapper.item, wrapper.isSelected, imageLoader,
                v -> onClick(wrapper, holder), v -> onLongClick(wrapper, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    /**
     * Adds a message at the bottom of the list and scrolls to it when asked.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Unlike ChatKit, no date header is inserted when this message starts a new day, so
        // exactly one item is added at position 0.
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages at the top of the list; with reverse the given list is taken from its
     * last message to its first.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        // The copy leaves the caller's list untouched. ChatKit reverses the given list in place
        // and also adds date headers between days.
        List<MESSAGE> ordered = new ArrayList<>(messages);
        if (reverse) java.util.Collections.reverse(ordered);
        int oldSize = items.size();
        for (MESSAGE message : ordered) {
            items.add(new Wrapper<>(message));
        }
        notifyItemRangeInserted(oldSize, ordered.size());
    }

    public void clear(boolean notifyDataSetChanged) {
        items.clear();
        selectedItemsCount = 0;
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null. Use `disableSelectionMode()` if you want tp disable selection mode");
        }
        this.selectionListener = selectionListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void onLoadMore(int page, int total) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, total);
        }
    }

    private void onClick(Wrapper<MESSAGE> wrapper, RecyclerView.ViewHolder holder) {
        // A tap outside selection mode does nothing here. ChatKit passes it on to its message
        // click listeners, which this stub lacks.
        if (selectionListener != null && selectedItemsCount > 0) {
            toggleSelection(wrapper, holder);
        }
    }

    private boolean onLongClick(Wrapper<MESSAGE> wrapper, RecyclerView.ViewHolder holder) {
        if (selectionListener == null) {
            return false;
        }
        toggleSelection(wrapper, holder);
        return true;
    }

    private void toggleSelection(Wrapper<MESSAGE> wrapper, RecyclerView.ViewHolder holder) {
        wrapper.isSelected = !wrapper.isSelected;
        selectedItemsCount += wrapper.isSelected ? 1 : -1;
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
        selectionListener.onSelectionChanged(selectedItemsCount);
    }

    private static class Wrapper<DATA> {
        final DATA item;
        boolean isSelected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    /**
     * Told how many messages are selected after each change.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    /**
     * Asked for older messages when the user scrolls near the top of the list.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
