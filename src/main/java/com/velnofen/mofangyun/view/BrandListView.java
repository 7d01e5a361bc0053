/*
 * A single callback on top of BaseView hands a UserShop object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.UserShop;

/**
 * 功能：品牌列表
 */
public interface BrandListView extends BaseView {
    void setBrandList(UserShop userShop);
}
