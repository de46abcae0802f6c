/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which no registry serves. A RecyclerView that
 * shows a MessagesListAdapter bottom-up (newest message at the bottom) and asks the adapter for
 * older messages when the user scrolls within five items of the oldest one.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    private static final int VISIBLE_THRESHOLD = 5;

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Style attributes in attrs only reach RecyclerView here, while ChatKit reads its message list
     * style from them.
     */
    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Use {@link #setAdapter(MessagesListAdapter)} instead.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to MessagesList. Use #setAdapter(MessagesListAdapter) instead.");
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        // The stub sets no item animator at all, while ChatKit keeps a default animator with only
        // its change animations turned off.
        setItemAnimator(null);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            private int currentPage = 0;
            private int previousTotalItemCount = 0;
            private boolean loading = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount < previousTotalItemCount) {
                    currentPage = 0;
                    previousTotalItemCount = totalItemCount;
                    if (totalItemCount == 0) {
                        loading = true;
                    }
                }
                if (loading && totalItemCount > previousTotalItemCount) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;
                }
                if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
                    currentPage++;
                    adapter.onLoadMore(currentPage, totalItemCount);
                    loading = true;
                }
            }
        });
        super.setAdapter(adapter);
    }
}
