/*
 * A single callback on top of BaseView delivers a Product object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.Product;

/**
 * 功能：商品列表
 */
public interface ProductListView extends BaseView {
    void setProductList(Product product);
}
