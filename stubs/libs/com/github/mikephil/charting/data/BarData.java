// Stand-in for MPAndroidChart's BarData (not served by any registry): the bar series of a BarChart.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
}
