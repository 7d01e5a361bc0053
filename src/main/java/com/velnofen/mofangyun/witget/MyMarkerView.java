/*
 * Finds the first TextView of the inflated marker layout, searching depth-first. Each time the
 * chart highlights an entry, it writes the entry's y value there with at most two decimals. The
 * chart then positions the marker using the offset from getOffset.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Chart marker showing the selected value (for example "7" or "3.5"), centred above its point.
 * The value goes into the first TextView of the given layout.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * Drops trailing zeros and rounds to two places: 7.0 shows as "7", and 3.456 shows as "3.46".
     */
    private final DecimalFormat format = new DecimalFormat("0.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findTextView(this);
    }

    /**
     * Checks a view before its children, in child order. It returns null when the layout has no
     * TextView, and refreshContent then leaves the text alone.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvContent != null) {
            tvContent.setText(format.format(e.getY()));
        }
        // MarkerView's own refreshContent measures and lays out the marker, so the text is set
        // first and the marker is sized for the new value.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the highlighted point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
