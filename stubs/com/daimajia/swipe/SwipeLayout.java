/*
 * Stand-in for SwipeLayout (com.daimajia.swipe), which no registry serves. A FrameLayout whose
 * last child is the surface and whose first child is the bottom (actions) view laid out at the
 * right edge: dragging the surface to the left reveals the bottom view; on release it opens when
 * dragged past half of the bottom view's width, else it closes. Listeners hear each step.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset(getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX());
    }

    /**
     * Disabling here also closes an open layout; SwipeLayout's setSwipeEnabled only sets the flag.
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled && open) {
            close();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Only the first child can be the bottom view, and it is always revealed from the right edge;
     * SwipeLayout can hold bottom views for other drag edges as well.
     */
    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            int width = right - left;
            bottomView.layout(width - w, bottomView.getTop(), width, bottomView.getTop() + bottomView.getMeasuredHeight());
        }
        applyOffset(open ? -getDragDistance() : 0);
    }

    private void applyOffset(float offset) {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.setTranslationX(offset);
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? getDragDistance() + offset : 0);
        }
        for (SwipeListener l : swipeListeners) {
            l.onUpdate(this, (int) offset, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        downX = x;
        startOffset = getSurfaceView().getTranslationX();
        getParent().requestDisallowInterceptTouchEvent(true);
        for (SwipeListener l : swipeListeners) {
            if (open) l.onStartClose(this);
            else l.onStartOpen(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getX() - downX) <= touchSlop) return true;
                    startDrag(ev.getX());
                }
                float offset = Math.max(-getDragDistance(), Math.min(0, startOffset + ev.getX() - downX));
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return super.onTouchEvent(ev);
                dragging = false;
                // Velocities are always reported as 0 here; SwipeLayout passes the release
                // velocity measured by its drag helper.
                for (SwipeListener l : swipeListeners) {
                    l.onHandRelease(this, 0, 0);
                }
                // The choice rests only on distance: for a bottom view 200 px wide, the layout
                // opens once the surface is more than 100 px to the left. SwipeLayout also weighs
                // the release velocity.
                if (-getSurfaceView().getTranslationX() > getDragDistance() / 2f) open();
                else close();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * The offset jumps at once and onOpen fires immediately; SwipeLayout's open() and close()
     * animate by default and report the end state after the animation.
     */
    public void open() {
        applyOffset(-getDragDistance());
        open = true;
        for (SwipeListener l : swipeListeners) {
            l.onOpen(this);
        }
    }

    public void close() {
        applyOffset(0);
        open = false;
        for (SwipeListener l : swipeListeners) {
            l.onClose(this);
        }
    }
}
