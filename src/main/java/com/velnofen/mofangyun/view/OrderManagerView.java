/*
 * Extends BaseView with four callbacks that deliver an Order list, an OrderType, and two generic
 * ResultMessage outcomes. The two ResultMessage outcomes share a type, so the implementer tells
 * them apart only by which method is called.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.model.OrderType;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：订单管理
 */
public interface OrderManagerView extends BaseView {
    void setOrderList(Order order);

    void setRefreshOrder(ResultMessage resultMessage);

    void setCloseOrder(ResultMessage resultMessage);

    void setOrderType( OrderType orderType);
}
