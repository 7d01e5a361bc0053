/*
 * Extends BaseView with three callbacks; the first two report outcomes as plain Strings and the
 * third as a ResultMessage.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：修改绑定手机号
 */
public interface ChangePhoneView extends BaseView {
    void setVcodeResult(String vCodeResult);

    void isAccountExists(String accountExists);

    void setChangeBindPhone(ResultMessage resultMessage);
}
