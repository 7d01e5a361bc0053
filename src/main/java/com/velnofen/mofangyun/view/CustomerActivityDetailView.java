/*
 * A single callback on top of BaseView passes a CustomerActivityDetail object to the implementing
 * screen for display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.CustomerActivityDetail;

/**
 * 功能：客户活动详情
 */
public interface CustomerActivityDetailView extends BaseView {
    void setCustomerActivityDetail(CustomerActivityDetail customerActivityDetail);

}
