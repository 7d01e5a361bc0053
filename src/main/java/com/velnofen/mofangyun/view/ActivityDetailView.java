/*
 * Extends BaseView with five setters, each handing one result object to the implementing screen:
 * activity detail, past activities, a QR code as a plain String, server-side past activities, and
 * a share background.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ActivityDetail;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerPastActivityList;

/**
 * 功能：店面活动
 */
public interface ActivityDetailView extends BaseView {
    void setActivityDetail(ActivityDetail activityDetail);

    void setPastActivityList(PastActivityList pastActivityList);

    void setQrCode(String qrCode);

    void setServerPastActivityList(ServerPastActivityList serverPastActivityList);

    void setActivityShareBg(ResultMessage4 resultMessage4);
}
