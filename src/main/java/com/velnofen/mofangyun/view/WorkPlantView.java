/*
 * Extends BaseView with six callbacks, each delivering one result object: statistics, today's
 * data, a manager task, a sale task, user permissions, and a generic ResultMessage. Every result
 * except the ResultMessage has its own model type, so each can arrive separately and fill its own
 * part of the screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.PresentManagerTask;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.model.SaleTask;
import com.velnofen.mofangyun.model.Statistics;
import com.velnofen.mofangyun.model.TodayData;
import com.velnofen.mofangyun.model.UserPermission;

/**
 * 功能：工作汇报
 */
public interface WorkPlantView extends BaseView {
    void setDataStatistics(Statistics statistics);

    void setCustomerReport(ResultMessage resultMessage);

    void setTodayData(TodayData todayData);

    void setActivityTask(PresentManagerTask presentManagerTask);

    void setSaleTask(SaleTask saleTask);

    /**
     * Delivers a UserPermission, which is the only callback here that carries permission data
     * rather than report content.
     */
    void setSelectPermission(UserPermission userPermission);
}
