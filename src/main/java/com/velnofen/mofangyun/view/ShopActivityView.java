/*
 * A single callback on top of BaseView passes a ShopActive object to the implementing screen for
 * display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ShopActive;

/**
 * 功能：首页店面活动
 */
public interface ShopActivityView extends BaseView {
    void setBrandActivity(ShopActive shopActive);
}
