package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;

/**
 * 功能：关于
 */
public interface AboutView extends BaseView {
}
