/*
 * Extends BaseView with four callbacks that deliver a customer detail, customer activities, an
 * activity rule, and a generic ResultMessage. Each callback takes its own model type, except
 * setCloseOrder, which takes a ResultMessage.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.CustomerActivity;
import com.velnofen.mofangyun.model.CustomerDetail;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：客户详情
 */
public interface CustomerDetialView extends BaseView {
    void setCustomerDetial(CustomerDetail customerDetail);

    void setCustomerActivity(CustomerActivity customerActivity);

    void setCloseOrder(ResultMessage result);

    void setActivityRule(ActivityRule activityRule);
}
