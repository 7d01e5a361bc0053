/*
 * Binds exchange voucher items, showing each item's buy amount in the title view, its code and its
 * gift.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerActivityDetail;

import java.util.List;

/**
 * 换购券
 */
public class CustomerActivityDetailAdapter extends BaseRecycleViewAdapter {
    public CustomerActivityDetailAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerActivityDetail.Item data = (CustomerActivityDetail.Item) bean;

        // Concatenating with an empty string turns the buy amount into text.
        holder.setText(R.id.activity_detail_code_title, data.getBuy_money() + "");
        holder.setText(R.id.activity_detail_code, data.getCode());
        holder.setText(R.id.activity_detail_gift_tv, data.getGift());
    }
}
