/*
 * A single callback on top of BaseView passes a ResultMessage3 object to the implementing screen
 * for display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage3;

/**
 * 功能：重置密码
 */
public interface ResetPassWordView extends BaseView {
    void setResetPassWord(ResultMessage3 resultMessage3);
}
