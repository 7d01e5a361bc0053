// Stand-in for MPAndroidChart's PieDataSet (not served by any registry): the slices of a pie and how they are spaced and lifted.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    // dp
    private float sliceSpace = 0f;
    private float selectionShift = 12f;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Entries carry no icons here, so these only keep the setting. */
    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setIconsOffset(MPPointF offset) {
        this.iconsOffset = offset;
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : values) {
            sum += e.getValue();
        }
        return sum;
    }
}
