/*
 * Labels a chart axis with the name of the StatisticsUser whose list index matches the axis value.
 */
package com.velnofen.mofangyun.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velnofen.mofangyun.model.StatisticsUser;

import java.util.List;

public class MyAxisValueFormatter implements IAxisValueFormatter
{
    List<StatisticsUser> users;

    public MyAxisValueFormatter(List<StatisticsUser> users) {
        super();
        this.users = users;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 gives index 2; the value must lie within the
        // list's bounds.
        int i = (int) value;
        return users.get(i).getName();
    }
}
