/*
 * Click handler for a brand filter group's whole control: it captures the group position, its
 * data, its RecyclerView and the whole TextView at construction and hands all of them to
 * checkTitleWhole on click, leaving every state change to the BrandFilterInterface owner.
 */
package com.velnofen.mofangyun.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnofen.mofangyun.model.BrandFilter;

public class BrandWholeClickListener implements View.OnClickListener {
    private BrandFilterInterface filterInterface;
    private int position;
    private RecyclerView recyclerView;
    private BrandFilter.BrandFilterData data;
    private  TextView whole;

    public BrandWholeClickListener(BrandFilterInterface filterInterface, int position,
                                   RecyclerView recyclerView, BrandFilter.BrandFilterData data, TextView whole) {
        this.filterInterface = filterInterface;
        this.position = position;
        this.recyclerView = recyclerView;
        this.whole = whole;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        filterInterface.checkTitleWhole(position,recyclerView,data, whole);
    }
}
