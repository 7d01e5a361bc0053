// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): the x/y grid that LineChart and
// BarChart share: y axes scaled from the data, one x slot per whole x value, labels through the axis formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground = false;
    // Kept as set; this stand-in does not zoom.
    private boolean doubleTapToZoomEnabled = true;

    /** The plot area and value ranges of the last drawing, used for taps and the marker. */
    protected final RectF plot = new RectF();
    protected float xMin;
    protected float slotWidth;
    protected float yMin;
    protected float yTop;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    /** Screen x of the centre of an x value's slot. */
    protected float toPixelX(float x) {
        return plot.left + (x - xMin + 0.5f) * slotWidth;
    }

    /** Screen y of a value, scaled by the y animation. */
    protected float toPixelY(float y) {
        float v = yMin + (y - yMin) * phaseY;
        return plot.bottom - (v - yMin) / (yTop - yMin) * plot.height();
    }

    /** Label values from the axis minimum up past the data maximum, in even steps. */
    private List<Float> axisLabels(AxisBase axis) {
        float min = axis.hasCustomAxisMinimum() ? axis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float max = mData.getYMax();
        if (max <= min) {
            max = min + 1f;
        }
        int count = axis.getLabelCount();
        float step = (max - min) / (count - 1);
        float top = max;
        if (!axis.isForceLabelsEnabled()) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double residual = step / magnitude;
            double nice = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
            step = (float) (nice * magnitude);
            top = min + (float) Math.ceil((max - min) / step) * step;
        }
        List<Float> labels = new ArrayList<>();
        for (float v = min; v <= top + step / 1000f; v += step) {
            labels.add(v);
        }
        return labels;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        // Both y axes use the left axis's range and labels here; in MPAndroidChart each y axis is
        // scaled from the data sets that depend on it.
        List<Float> yLabels = axisLabels(axisLeft);
        yMin = yLabels.get(0);
        yTop = yLabels.get(yLabels.size() - 1);

        textPaint.setTextSize(sp(10));
        textPaint.setColor(Color.rgb(100, 100, 100));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textH = fm.descent - fm.ascent;
        float gap = dp(5);

        float leftW = 0;
        float rightW = 0;
        for (Float v : yLabels) {
            float w = textPaint.measureText(axisLeft.getFormattedLabel(v));
            if (axisLeft.isEnabled()) {
                leftW = Math.max(leftW, w + gap);
            }
            if (axisRight.isEnabled()) {
                rightW = Math.max(rightW, w + gap);
            }
        }
        plot.set(content.left + leftW, content.top + textH / 2f, content.right - rightW,
                content.bottom - (xAxis.isEnabled() ? textH + gap : 0));

        xMin = (float) Math.floor(mData.getXMin());
        int slots = (int) (Math.ceil(mData.getXMax()) - xMin) + 1;
        slotWidth = plot.width() / Math.max(1, slots);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // y grid and labels
        for (Float v : yLabels) {
            float py = plot.bottom - (v - yMin) / (yTop - yMin) * plot.height();
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()
                    || axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(plot.left, py, plot.right, py, paint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), plot.left - gap, py + baseline, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(v), plot.right + gap, py + baseline, textPaint);
            }
        }
        // x grid and labels, one per whole x value
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < slots; i++) {
            float x = xMin + i;
            float px = toPixelX(x);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(px, plot.top, px, plot.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                // X labels are always drawn below the plot here; MPAndroidChart's XAxis sits at
                // the top unless its position is changed.
                canvas.drawText(xAxis.getFormattedLabel(x), px, plot.bottom + gap - fm.ascent, textPaint);
            }
        }
        // axis lines
        paint.setColor(Color.rgb(150, 150, 150));
        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }

        drawData(canvas);
    }

    /** Draws the series inside plot, using toPixelX / toPixelY. */
    protected abstract void drawData(Canvas canvas);

    /** Draws an entry's value above its point. */
    protected void drawValue(Canvas canvas, DataSet<?> set, float value, float px, float py) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        canvas.drawText(formatNumber(value), px, py - dp(4), textPaint);
    }

    /** The entry in the tapped x slot whose point is nearest the tap. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (slotWidth <= 0 || !plot.contains(x, y)) {
            return null;
        }
        float slotX = xMin + (float) Math.floor((x - plot.left) / slotWidth);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.round(e.getX()) == Math.round(slotX)) {
                    float d = Math.abs(toPixelY(e.getY()) - y);
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        DataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        return new float[]{toPixelX(e.getX()), toPixelY(e.getY())};
    }

    @Override
    protected List<LegendItem> getLegendEntries() {
        List<LegendItem> items = new ArrayList<>();
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                items.add(new LegendItem(set.getLabel(), set.getColor()));
            }
        }
        return items;
    }
}
