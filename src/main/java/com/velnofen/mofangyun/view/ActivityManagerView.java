/*
 * A single callback on top of BaseView delivers an ActivityInfo to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ActivityInfo;

/**
 * 功能：活动管理
 */
public interface ActivityManagerView extends BaseView {
    void setActivityInfo(ActivityInfo activityInfo);
}
