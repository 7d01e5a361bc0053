// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's corner caption, drawn when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }
}
