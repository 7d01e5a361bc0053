/*
 * Extends BaseView with two callbacks: one delivers an OrderDetial and the other a generic
 * ResultMessage to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：生成合同
 */
public interface GenerateContractView extends BaseView {
    void setOrderDetial( OrderDetial orderDetial);

    void setGenerateContract(ResultMessage resultMessage);
}
