// Stand-in for the city picker's WheelView (not served by any registry): a vertical list drawn with the current item
// in a marked middle row; dragging or tapping a row changes the current item and tells the listeners.
package com.lljjcoder.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private ArrayWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Drag distance not yet turned into item changes. */
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean dragged;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(200, 200, 200));
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float textSizePx() {
        int sp = adapter != null ? adapter.getTextSize() : 18;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        if (getHeight() > 0 && visibleItems > 0) {
            return getHeight() / (float) visibleItems;
        }
        return textSizePx() * 2.4f;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Shows the adapter's items; the current item is kept when it still exists. */
    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (textSizePx() * 2.4f * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float centerTop = (getHeight() - itemH) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemH, getWidth(), centerTop + itemH, linePaint);
        if (adapter == null) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float rowCenter = getHeight() / 2f + (i - currentItem) * itemH + scrollOffset;
            textPaint.setColor(i == currentItem ? Color.rgb(30, 30, 30) : Color.rgb(150, 150, 150));
            canvas.drawText(text.toString(), getWidth() / 2f, rowCenter - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float itemH = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down by half a row moves to the item above, and up to the one below
                while (scrollOffset > itemH / 2f && currentItem > 0) {
                    scrollOffset -= itemH;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemH / 2f && currentItem < itemsCount() - 1) {
                    scrollOffset += itemH;
                    setCurrentItem(currentItem + 1);
                }
                scrollOffset = Math.max(-itemH / 2f, Math.min(itemH / 2f, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // a tap on a row picks that row
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemH);
                    setCurrentItem(currentItem + rows);
                    performClick();
                }
                scrollOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
