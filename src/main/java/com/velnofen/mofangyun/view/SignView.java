/*
 * A single callback on top of BaseView delivers a SignUpList object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.SignUpList;

/**
 * 功能：报名
 */
public interface SignView extends BaseView {
    void setSignUpList(SignUpList signUpList);
}
