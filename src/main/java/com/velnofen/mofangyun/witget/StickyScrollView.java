/*
 * Collects the sticky-tagged views after each layout. It picks the pinned one after every layout,
 * scroll or stickTop change, and paints it again at stickTop over the scrolled content. A touch
 * that starts inside the pinned band is shifted by the gap between the copy and the real view, so
 * the real view gets the whole gesture. Scroll changes reach one optional listener after the
 * pinned view is updated.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that reports its scroll position and pins views tagged "sticky" (android:tag) once
 * they scroll up to stickTop: the pinned view is drawn at stickTop, and touches there go to it.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    private OnScrollChangedListener onScrollListener;
    /**
     * Defaults to 0, which pins views at this view's top edge.
     */
    private int stickTop;
    private final List<View> stickyViews = new ArrayList<>();
    /**
     * This is null when no sticky view has reached stickTop. Both drawing and touch handling read
     * it.
     */
    private View currentStickyView;
    /**
     * The pinned view a touch started on, until that touch ends.
     */
    private View touchStickyView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Distance from the top of this view at which sticky views stop, in pixels.
     */
    public void setStickTop(int stickTop) {
        this.stickTop = stickTop;
        updateStickyView();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list is rebuilt on every layout, because layout can add, remove or move tagged
        // views.
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickyView();
    }

    private void findStickyViews(View view) {
        // The children of a tagged view are not searched, so a sticky view nested inside another
        // sticky view is never collected.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyView();
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * The pinned view is the lowest sticky view whose top has reached stickTop.
     */
    private void updateStickyView() {
        View sticky = null;
        for (View view : stickyViews) {
            // The list is in tree order and the loop keeps the last match. With stickTop 100 and
            // scrollY 500, a view at content top 450 gives -50 and is pinned, while one at 800
            // gives 300 and is not.
            if (getTopInContent(view) - getScrollY() <= stickTop) {
                sticky = view;
            }
        }
        currentStickyView = sticky;
    }

    private int getTopInContent(View view) {
        // Adding parents' tops up to this ScrollView gives the view's top within the scrolled
        // content, which does not depend on scrollY.
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = (View) parent.getParent();
        }
        return top;
    }

    private int getLeftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            left += parent.getLeft();
            parent = (View) parent.getParent();
        }
        return left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentStickyView != null) {
            canvas.save();
            // The canvas here is in content coordinates, so adding scrollY places the copy
            // stickTop below the visible top. Only the horizontal position comes from the real
            // view.
            canvas.translate(getLeftInContent(currentStickyView), getScrollY() + stickTop);
            // The clip keeps the copy to the view's own bounds.
            canvas.clipRect(0, 0, currentStickyView.getWidth(), currentStickyView.getHeight());
            currentStickyView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The choice is made only on ACTION_DOWN; every later event of that gesture follows it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getY is relative to this view's visible area, so the check compares it against the
            // pinned band on screen.
            boolean onSticky = currentStickyView != null && ev.getY() >= stickTop
                    && ev.getY() <= stickTop + currentStickyView.getHeight();
            touchStickyView = onSticky ? currentStickyView : null;
        }
        if (touchStickyView != null) {
            // Move the touch from the pinned copy to where the view really is.
            float offset = getTopInContent(touchStickyView) - getScrollY() - stickTop;
            // With a content top of 450, scrollY 500 and stickTop 100, the offset is -150. A touch
            // at y 120, 20 px into the copy, moves to -30, which is 20 px into the real view at
            // -50.
            ev.offsetLocation(0, offset);
            boolean handled = super.dispatchTouchEvent(ev);
            // The shift is undone so the caller gets the event back with its own coordinates.
            ev.offsetLocation(0, -offset);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // The redirection ends with the gesture; the next ACTION_DOWN decides again.
                touchStickyView = null;
            }
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the same arguments ScrollView passes to onScrollChanged, after the pinned view has
     * been updated.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
