/*
 * A single callback on top of BaseView passes an OrderProduct object to the implementing screen
 * for display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.OrderProduct;

/**
 * 功能：选择订单产品规格
 */
public interface OrderProductTypeChooseView extends BaseView {
    void setOrderProduct( OrderProduct orderProduct);
}
