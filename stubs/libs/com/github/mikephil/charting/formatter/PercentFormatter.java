// Stand-in for MPAndroidChart's PercentFormatter (not served by any registry): writes a value with one decimal and a "%" suffix.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
