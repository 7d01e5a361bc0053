/*
 * A single callback on top of BaseView delivers a Card object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.Card;

/**
 * 功能：卡券
 */
public interface CardView extends BaseView {
    void setCard(Card card);
}
