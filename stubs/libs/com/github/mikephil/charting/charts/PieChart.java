// Stand-in for MPAndroidChart's PieChart (not served by any registry): holds its slices and draws them plainly
// (arcs around a hole with the centre text, values on the slices, a tapped slice lifted out).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Slice angles stay fixed from this start angle; the library's pie can also be turned by
     * dragging, which it allows by default, and this stub has no such rotation.
     */
    private static final float START_ANGLE = 270f;
    private static final float HOLE_RATIO = 0.5f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    /** Start angle and sweep of each slice, in degrees; the y animation grows the sweeps. */
    private float[][] sliceAngles(PieDataSet set) {
        float total = set.getValueSum();
        float[][] angles = new float[set.getEntryCount()][2];
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total > 0 ? set.getEntryForIndex(i).getValue() / total * 360f * phaseY : 0f;
            angles[i][0] = angle;
            angles[i][1] = sweep;
            angle += sweep;
        }
        return angles;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float[][] angles = sliceAngles(set);
        float gapAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i][1];
            if (sweep <= 0) {
                continue;
            }
            float mid = (float) Math.toRadians(angles[i][0] + sweep / 2f);
            float dx = 0;
            float dy = 0;
            if (highlightedEntry == set.getEntryForIndex(i)) {
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            RectF oval = new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            float space = angles.length > 1 ? Math.min(gapAngle, sweep / 2f) : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angles[i][0] + space / 2f, sweep - space, true, paint);
        }

        // the hole and its text
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius * HOLE_RATIO, paint);
        if (centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(sp(12));
            textPaint.setColor(Color.BLACK);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(centerText.toString(), centerX, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        }

        // the values, halfway between the hole and the rim
        if (set.isDrawValuesEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(sp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float r = radius * (1f + HOLE_RATIO) / 2f;
            for (int i = 0; i < angles.length; i++) {
                if (angles[i][1] <= 0) {
                    continue;
                }
                float mid = (float) Math.toRadians(angles[i][0] + angles[i][1] / 2f);
                float x = centerX + (float) Math.cos(mid) * r;
                float y = centerY + (float) Math.sin(mid) * r;
                canvas.drawText(mData.formatValue(set.getEntryForIndex(i).getValue()), x,
                        y - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }

    /** The slice under a tap: x holds the slice index, y its value. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (set == null || distance > radius || distance < radius * HOLE_RATIO) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float[][] angles = sliceAngles(set);
        for (int i = 0; i < angles.length; i++) {
            float from = ((angle - angles[i][0]) % 360f + 360f) % 360f;
            if (from < angles[i][1]) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        float[][] angles = sliceAngles(mData.getDataSet());
        int index = (int) h.getX();
        float mid = (float) Math.toRadians(angles[index][0] + angles[index][1] / 2f);
        float r = radius * (1f + HOLE_RATIO) / 2f;
        return new float[]{centerX + (float) Math.cos(mid) * r, centerY + (float) Math.sin(mid) * r};
    }

    @Override
    protected List<LegendItem> getLegendEntries() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                items.add(new LegendItem(e.getLabel(), set.getColor(i)));
            }
        }
        return items;
    }
}
