/*
 * Does not extend BaseView; its two callbacks deliver either a list of Province objects or an
 * error message String.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.model.Province;

import java.util.List;

/**
 * 功能：城市选择
 */
public interface CityPickerView {
    void setProvince(List<Province> provinces);

    void onError(String msg);
}
