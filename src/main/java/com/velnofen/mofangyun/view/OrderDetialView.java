/*
 * Extends BaseView with four callbacks; setOrderDetial and setCheckOrder both receive an
 * OrderDetial, and setCommitOrder takes no argument at all.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：店面订单
 */
public interface OrderDetialView extends BaseView {
    void setOrderDetial( OrderDetial orderDetial);

    void setUpdateOrder(ResultMessage resultMessage);

    /**
     * Has no parameter, so it can only signal that the step finished and carries no result data.
     */
    void setCommitOrder();

    void setCheckOrder(OrderDetial orderDetial);
}
