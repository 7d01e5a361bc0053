/*
 * Labels a line chart axis with the name of the SurveyData entry whose list index matches the axis
 * value.
 */
package com.velnofen.mofangyun.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velnofen.mofangyun.model.SurveyData;

import java.util.List;

public class MyLineAxisValueFormatter implements IAxisValueFormatter
{
    List<SurveyData> surveyData;

    public MyLineAxisValueFormatter(List<SurveyData> surveyData) {
        super();
        this.surveyData = surveyData;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Truncation picks the entry, so 0.9 gives index 0; values must run from 0 up to below the
        // list size.
        int i = (int) value;
        return surveyData.get(i).getName();
    }
}
