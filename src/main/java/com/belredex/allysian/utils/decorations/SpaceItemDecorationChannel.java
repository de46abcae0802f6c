/*
 * Gives every row of a RecyclerView the same pixel margins on all four sides.
 */
package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed spacing around each row of the channel and tournament lists (pixels).
 */
public class SpaceItemDecorationChannel extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemDecorationChannel(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, first and last included, so neighbouring rows sit top
        // plus bottom apart; with top 8 and bottom 8, that is 16 pixels.
        outRect.set(left, top, right, bottom);
    }
}
