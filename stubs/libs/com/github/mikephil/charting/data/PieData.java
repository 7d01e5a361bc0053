// Stand-in for MPAndroidChart's PieData (not served by any registry): the one slice set of a PieChart and how its values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData extends ChartData<PieDataSet> {
    private PercentFormatter valueFormatter;

    /** A pie has one set: this replaces any earlier one. */
    public void setDataSet(PieDataSet dataSet) {
        dataSets.clear();
        dataSets.add(dataSet);
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The slice's value through the formatter, or the plain number without one. */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
