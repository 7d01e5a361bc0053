/*
 * Extends BaseView with three callbacks: two pass plain Strings and one passes a JVcodeUser object
 * to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.JVcodeUser;

/**
 * 功能：忘记密码
 */
public interface ForgetPasswordView extends BaseView {
    void setMesCode(String vcode);

    void setResetPassword(JVcodeUser jVcodeUser);

    void setIsAccountExists(String accountExists);
}
