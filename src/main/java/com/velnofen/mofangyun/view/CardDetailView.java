/*
 * A single callback on top of BaseView hands a CardDetail object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.CardDetail;

/**
 * 功能：卡券详情
 */
public interface CardDetailView extends BaseView {
    void setCardDetail(CardDetail cardDetail);
}
