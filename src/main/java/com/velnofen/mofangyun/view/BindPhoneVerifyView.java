/*
 * Extends BaseView; both callbacks report their outcome as a String rather than a boolean or model
 * object.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;

/**
 * 功能：绑定手机号验证
 */
public interface BindPhoneVerifyView extends BaseView {
    void setVCodeResult(String isSuccess);

    void setVerifyResult(String isSuccess);
}
