/*
 * Extends BaseView with five callbacks: an ActivityRule, an ActivityProcess, and three generic
 * ResultMessage outcomes. Those three share a type, so the implementer tells them apart only by
 * which method receives the result.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：店面活动详情
 */
public interface ProcessView extends BaseView {
    void setActivityRule(ActivityRule activityRule);

    void setOffOrder(ResultMessage resultMessage);

    void setSign(ResultMessage resultMessage);

    void setBuySure(ResultMessage resultMessage);

    void setActivityProcess(ActivityProcess activityProcess);
}
