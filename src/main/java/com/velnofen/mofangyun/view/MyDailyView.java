/*
 * A single callback on top of BaseView delivers a DailyDetails object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.DailyDetails;

/**
 * 功能：我的日报
 */
public interface MyDailyView extends BaseView {
    void setDailyDetail(DailyDetails dailyDetail);
}
