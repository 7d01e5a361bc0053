/*
 * Click handler for one category entry in a brand filter list: it toggles that category's checked
 * flag, redraws the whole adapter, then tells the BrandFilterInterface owner which child
 * (position) under which parent (parentPosition) changed.
 */
package com.velnofen.mofangyun.utils;

import android.view.View;

import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.model.BrandFilter;

public class BrandCategoryClickListener implements View.OnClickListener{

    private BrandFilter.BrandFilterData.Category data;
    private BrandFilterInterface filterInterface;
    private int position;
    private BaseRecycleViewAdapter adapter;
    private int parentPosition;

    public BrandCategoryClickListener(BrandFilterInterface filterInterface, int position,
                                      BrandFilter.BrandFilterData.Category data, int parentPosition, BaseRecycleViewAdapter adapter) {
        this.filterInterface = filterInterface;
        this.position = position;
        this.data = data;
        this.parentPosition = parentPosition;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the callback, so checkChildFilter always receives the
        // category already in its new state.
        data.setCheck(!data.getCheck());
        adapter.notifyDataSetChanged();
        filterInterface.checkChildFilter(position, data, parentPosition);
    }
}
