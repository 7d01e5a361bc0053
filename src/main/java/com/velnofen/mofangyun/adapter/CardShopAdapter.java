/*
 * Binds shop rows showing each shop's name and address.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CardShop;

import java.util.List;

public class CardShopAdapter extends BaseRecycleViewAdapter {
    public CardShopAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CardShop.CardShopData data = (CardShop.CardShopData) bean;


        // TextUtils.isEmpty is true for both null and the empty string, so either case skips
        // setText and leaves the view as it was.
        if (!TextUtils.isEmpty(data.getAddress())) {
            holder.setText(R.id.card_shop_item_address, data.getAddress());
        }
        if (!TextUtils.isEmpty(data.getShop_name())) {
            holder.setText(R.id.card_shop_item_name, data.getShop_name());
        }
    }
}
