// Stand-in for MPAndroidChart's BarChart (not served by any registry): holds its bar series and draws them plainly
// (one rectangle per entry on the shared grid, the values above).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        // several series share each slot side by side
        float groupWidth = slotWidth * 0.8f;
        float barWidth = groupWidth / sets.size();
        float base = toPixelY(Math.max(yMin, 0f));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX()) - groupWidth / 2f + s * barWidth;
                float top = toPixelY(e.getY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
                if (e == highlightedEntry) {
                    paint.setColor(Color.argb(60, 0, 0, 0));
                    canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), left + barWidth / 2f, Math.min(top, base));
                }
            }
        }
    }
}
