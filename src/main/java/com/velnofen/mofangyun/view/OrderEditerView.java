/*
 * Extends BaseView with three callbacks; only setOrderDetial carries data, while the other two
 * take no arguments and act purely as signals.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.OrderDetial;

/**
 * 功能：订单编辑
 */
public interface OrderEditerView extends BaseView {
    void setOrderDetial(  OrderDetial orderDetial);

    void setEditOrder();

    void setCommitOrder();
}
