/*
 * A single callback on top of BaseView hands a CardShop object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.CardShop;

/**
 * 功能：卡券适用店铺
 */
public interface CardUseView extends BaseView {
    void setCardShop(CardShop cardShop);
}
