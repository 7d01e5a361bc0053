/*
 * A single callback on top of BaseView delivers a FilialeOrShopList along with an int flag that
 * the implementer must interpret.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.FilialeOrShopList;

/**
 * 功能：日报管理
 */
public interface DailyManagerview extends BaseView {
    void setFilialeOrShopList(FilialeOrShopList filialeOrShopList, int flag);
}
