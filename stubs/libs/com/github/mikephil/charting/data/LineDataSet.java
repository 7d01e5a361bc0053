// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): one line's points and how it is stroked.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    // dp
    private float lineWidth = 1f;
    /**
     * The library's defaults are larger, with a circle radius of 8 dp and a line width of 2.5 dp.
     */
    private float circleRadius = 4f;
    private Integer circleColor;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /**
     * Without its own circle colour, this falls back to the line's first colour, whereas the
     * library keeps a separate circle colour list that defaults to the same light blue.
     */
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
