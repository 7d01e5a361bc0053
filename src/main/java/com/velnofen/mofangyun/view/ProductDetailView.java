/*
 * Extends BaseView with five callbacks, each delivering one result object: product detail,
 * standard, color, properties, and a generic ResultMessage4. The first four have dedicated model
 * types, so each can arrive independently and update its own part of the screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ProductColor;
import com.velnofen.mofangyun.model.ProductDetail;
import com.velnofen.mofangyun.model.ProductProperties;
import com.velnofen.mofangyun.model.ProductStandard;
import com.velnofen.mofangyun.model.ResultMessage4;

/**
 * 功能：产品详情
 */
public interface ProductDetailView extends BaseView {
    void setProductDetail(ProductDetail productDetail);

    void setProductStandard(ProductStandard productStandard);

    void setProductColor(ProductColor productColor);

    void setProductProperties(ProductProperties productProperties);

    /**
     * This is the only callback here typed with the shared ResultMessage4 rather than a
     * product-specific model.
     */
    void setQrcode(ResultMessage4 result);
}
