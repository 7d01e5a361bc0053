/*
 * Callbacks from the brand filter click listeners: checkTitleWhole for a parent group's whole
 * control, checkChildFilter for one category under a parent position.
 */
package com.velnofen.mofangyun.utils;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnofen.mofangyun.model.BrandFilter;

public interface BrandFilterInterface {
    void checkTitleWhole(int position, RecyclerView recyclerView,
                         BrandFilter.BrandFilterData data, TextView whole);
    void checkChildFilter(int position, BrandFilter.BrandFilterData.Category data, int parentPosition);
}
