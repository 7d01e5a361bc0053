/*
 * A single callback on top of BaseView passes a JHelpAndFeedback object to the implementing screen
 * for display.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.JHelpAndFeedback;

/**
 * 功能：帮助与反馈
 */
public interface HelpAndFeedBackView extends BaseView {
    void setHelpAndFeedBackInfo(JHelpAndFeedback feedBackInfo);
}
