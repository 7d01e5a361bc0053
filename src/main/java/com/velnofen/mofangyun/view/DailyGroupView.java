/*
 * Extends BaseView with two callbacks that take the same GroupDaily type; which method is invoked
 * is the only thing that separates the two results.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.GroupDaily;

/**
 * 功能：日报分组
 */
public interface DailyGroupView extends BaseView {
    void setDailyGroup1(GroupDaily groupDaily);

    void setDailyGroup2(GroupDaily groupDaily);
}
