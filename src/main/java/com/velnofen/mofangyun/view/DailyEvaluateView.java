/*
 * A single callback on top of BaseView passes a ResultMessage to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：日报评级评价
 */
public interface DailyEvaluateView extends BaseView {
    void setDailyEvaluate(ResultMessage resultMessage);
}
