/*
 * Extends BaseView with three callbacks that deliver a User, an ImgCode, and a generic
 * ResultMessage4 object, each through its own method, to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ImgCode;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.User;

/**
 * 功能：登录
 */
public interface LoginView extends BaseView {
    void setLoginResult(User user);

    void setImageCode(ImgCode imgCode);

    void setBindWeiChat(ResultMessage4 result);
}
