/*
 * Extends BaseView with three callbacks that deliver a customer list, a server-side customer list,
 * and an archive type object. The two list results arrive as separate types through separate
 * methods, so the implementer can tell them apart by which one is called.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.CustomerAchivesType;
import com.velnofen.mofangyun.model.CustomerList;
import com.velnofen.mofangyun.model.ServerCustomerList;

/**
 * 功能：客户管理
 */
public interface CustomerManagerView extends BaseView {
    void setCustomerList(CustomerList customerList);

    void setServerCustomerList(ServerCustomerList serverCustomerList);

    void setCustomerAchivesType(CustomerAchivesType customerAchivesType);
}
