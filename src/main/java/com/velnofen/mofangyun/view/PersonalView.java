/*
 * A single callback on top of BaseView reports its outcome as a plain String.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;

/**
 * 功能：我的
 */
public interface PersonalView extends BaseView {
    void setLogout(String  success);
}
