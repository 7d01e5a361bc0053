/*
 * A single callback on top of BaseView passes a BrandFilter object to the implementing screen for
 * display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.BrandFilter;

/**
 * 功能：商品分类
 */
 public interface ProductClassifyView  extends BaseView{
     void setProductClassify(BrandFilter brandFilter);
}
