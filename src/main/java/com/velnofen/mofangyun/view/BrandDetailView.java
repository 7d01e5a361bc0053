/*
 * Extends BaseView with two callbacks: one takes the generic ResultMessage4 and the other the
 * separate Result type.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.Result;
import com.velnofen.mofangyun.model.ResultMessage4;

/**
 * 功能：品牌详情
 */
public interface BrandDetailView extends BaseView {
    void setQRCode(ResultMessage4 result);

    void setJumpconnnection(Result result);
}
