/*
 * Does not extend BaseView; its two callbacks deliver either an AppVersion or an error message
 * String.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.model.AppVersion;

/**
 * 功能：版本更新
 */

public interface VersionUpdataView {
    void setVersionUpdata(AppVersion appVersion);

    void OnError(String message);
}
