// Stand-in for MPAndroidChart's AxisBase (not served by any registry): the settings an axis is drawn with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected int labelCount = 6;
    protected boolean forceLabels = false;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean customAxisMin = false;
    protected float axisMinimum = 0f;
    protected IAxisValueFormatter valueFormatter;

    public void setLabelCount(int count, boolean force) {
        // Counts below 2 are raised to 2 but no upper limit is applied, whereas the library also
        // caps the count at 25.
        this.labelCount = Math.max(2, count);
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    public boolean hasCustomAxisMinimum() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label for a position: through the formatter when one is set, else the number itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        // Without a formatter, whole numbers are written plainly and any other value with one
        // decimal, while the library's default formatter picks the number of decimals from the
        // axis range.
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
