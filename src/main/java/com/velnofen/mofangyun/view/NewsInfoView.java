/*
 * A single callback on top of BaseView delivers a NewsInfo object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.NewsInfo;

/**
 * 功能：新动态
 */
public interface NewsInfoView extends BaseView {
    void setNewsInfomation(NewsInfo newsInfo);
}
