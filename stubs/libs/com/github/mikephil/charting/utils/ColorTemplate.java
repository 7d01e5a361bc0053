// Stand-in for MPAndroidChart's ColorTemplate (not served by any registry): a set of soft colours for series and slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(120, 190, 240),
            Color.rgb(250, 170, 90),
            Color.rgb(110, 200, 140),
            Color.rgb(235, 110, 120),
            Color.rgb(180, 150, 220)
    };
}
