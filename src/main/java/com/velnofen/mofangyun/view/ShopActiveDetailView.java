/*
 * Extends BaseView with two callbacks: one delivers a ShopActiveDetail and the other a generic
 * ResultMessage4 object.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ShopActiveDetail;

/**
 * 功能：首页店铺活动详情
 */
public interface ShopActiveDetailView extends BaseView {
    void setShopActiveDetail(ShopActiveDetail shopActiveDetail);

    void setQrCode(ResultMessage4 result);
}
