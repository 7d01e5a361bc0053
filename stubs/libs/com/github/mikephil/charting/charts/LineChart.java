// Stand-in for MPAndroidChart's LineChart (not served by any registry): holds its lines and draws them plainly
// (polyline and point circles on the shared grid).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // a selected point gets a vertical guide line
        if (highlightedEntry != null) {
            // Only a vertical grey guide marks the selected point here, whereas the library by
            // default draws both a vertical and a horizontal highlight line, in a light orange.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.rgb(200, 200, 200));
            float hx = toPixelX(highlightedEntry.getX());
            canvas.drawLine(hx, plot.top, hx, plot.bottom, paint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            // the x animation reveals the points from left to right
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (shown == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2f, paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), px, py - dp(set.getCircleRadius()));
                }
            }
        }
    }
}
