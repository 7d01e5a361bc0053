/*
 * A single callback on top of BaseView passes a ResultMessage2 object to the implementing screen
 * for display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage2;

/**
 * 功能：我的积分
 */
public interface MinePointView extends BaseView {
    void setTotalPoint(ResultMessage2 resultMessage2);
}
