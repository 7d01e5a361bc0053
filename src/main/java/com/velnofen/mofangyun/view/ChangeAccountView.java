/*
 * A single callback on top of BaseView delivers a ResultMessage2 object to the implementing
 * screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage2;

/**
 * 功能：切换账套
 */
public interface ChangeAccountView extends BaseView {
    void setResult(ResultMessage2 resultMessage2);
}
