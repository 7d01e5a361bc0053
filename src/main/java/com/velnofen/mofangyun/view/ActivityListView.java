/*
 * Extends BaseView with four setters, each passing one result object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ActivityList;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerActivityList;

/**
 * 功能：店面活动列表
 */
public interface ActivityListView extends BaseView {
    void setActivityList(ActivityList activityList);

    void setPastActivityList(PastActivityList pastActivityList);

    void setServerActivityList(ServerActivityList serverActivityList);

    /**
     * Takes the generic ResultMessage4 type, which other views here also use, rather than a
     * dedicated model type.
     */
    void setNode3Image(ResultMessage4 resultMessage4);
}
