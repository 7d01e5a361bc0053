// Stand-in for MPAndroidChart's Chart (not served by any registry): a View that holds its data, legend, marker and
// selection, and draws them plainly in onDraw; the chart kinds below draw their own values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private Description description = new Description();
    private Legend legend = new Legend();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;

    protected Highlight highlight;
    protected Entry highlightedEntry;

    /** Animation progress, 0..1, along x and along y. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downX;
    private float downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.mData = data;
        this.highlight = null;
        this.highlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Draws the values in from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animator.start();
    }

    /** Grows the values up from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    protected static String formatNumber(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    // ---- what each chart kind supplies ----

    /** One line of the legend: a series' (or slice's) label and colour. */
    protected static class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    protected abstract List<LegendItem> getLegendEntries();

    /** Draws axes and values inside the given area. */
    protected abstract void drawContent(Canvas canvas, RectF content);

    /** The value under a tap, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Where the marker points for a selected value, or null. */
    protected abstract float[] getMarkerPosition(Highlight h, Entry e);

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fixed text is shown here, also when the data has no entries; MPAndroidChart shows its
        // text, set by setNoDataText, only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(120, 120, 120));
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (legend.isEnabled()) {
            drawLegend(canvas, content);
        }
        drawContent(canvas, content);
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(description.getYOffset()), textPaint);
        }
        if (marker != null && highlight != null && highlightedEntry != null) {
            float[] pos = getMarkerPosition(highlight, highlightedEntry);
            if (pos != null) {
                marker.refreshContent(highlightedEntry, highlight);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /** Draws the legend and, when it is outside the data, takes its room from content. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<LegendItem> entries = getLegendEntries();
        if (entries.isEmpty()) {
            return;
        }
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textH = fm.descent - fm.ascent;
        float form = dp(legend.getFormSize());
        float formGap = dp(4);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float lineH = Math.max(form, textH);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        List<Float> widths = new ArrayList<>();
        float legendW = 0;
        for (LegendItem e : entries) {
            float w = form + formGap + textPaint.measureText(e.label);
            widths.add(w);
            legendW = vertical ? Math.max(legendW, w) : legendW + w;
        }
        float legendH;
        if (vertical) {
            legendH = entries.size() * lineH + (entries.size() - 1) * ySpace;
        } else {
            legendW += (entries.size() - 1) * xSpace;
            legendH = lineH;
        }

        float xOff = dp(legend.getXOffset());
        float yOff = dp(legend.getYOffset());
        float left = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? content.right - xOff - legendW : content.left + xOff;
        // Any alignment other than CENTER draws at the top here, and only a horizontal legend
        // aligned to the top takes room from the content; MPAndroidChart also places a legend
        // aligned to the bottom at the bottom and makes room for it there.
        float top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER
                ? content.centerY() - legendH / 2f : content.top + yOff;

        float x = left;
        float y = top;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).label;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(entries.get(i).color);
            float cy = y + lineH / 2f;
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, cy, form / 2f, paint);
            } else {
                canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
            }
            canvas.drawText(label, x + form + formGap, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            if (vertical) {
                y += lineH + ySpace;
            } else {
                x += widths.get(i) + xSpace;
            }
        }

        if (!legend.isDrawInsideEnabled()) {
            if (vertical) {
                if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    content.right -= legendW + 2 * xOff;
                } else {
                    content.left += legendW + 2 * xOff;
                }
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += legendH + 2 * yOff;
            }
        }
    }

    // ---- taps select a value ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled; MPAndroidChart's bar and line charts also drag and zoom by touch
        // by default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    selectValue(h);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the value of h, or clears the selection for null or the value already selected. */
    private void selectValue(Highlight h) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null || (highlightedEntry == e)) {
            highlight = null;
            highlightedEntry = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlight = h;
            highlightedEntry = e;
            if (selectionListener != null) {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }
}
