/*
 * A single callback on top of BaseView passes a MinePoint2 object to the implementing screen for
 * display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.MinePoint2;

/**
 * 功能：我的积分明细
 */
public interface MinePointDetailView extends BaseView {
    void setMinePoint(MinePoint2 minePoint);

}
