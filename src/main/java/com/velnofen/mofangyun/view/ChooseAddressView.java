/*
 * A single callback on top of BaseView delivers an OrderAddress object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.OrderAddress;

/**
 * 功能：选择地址
 */
public interface ChooseAddressView extends BaseView {
    void setAddressList(OrderAddress orderAddress);
}
