/*
 * Extends BaseView with two callbacks: one hands over a CommunicateInfo and the other a generic
 * ResultMessage.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.CommunicateInfo;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：添加交流记录
 */
public interface AddCommunicationRecordView extends BaseView {
    void setCommunicateInfo(CommunicateInfo communicateInfo);

    void setAddCommunicate(ResultMessage result);
}
