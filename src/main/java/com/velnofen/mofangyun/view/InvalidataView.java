/*
 * A single callback on top of BaseView delivers a QR code as a plain String.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;

/**
 * 功能：失效页
 */
public interface InvalidataView extends BaseView {
    void setQrCode(String qrCode);
}
