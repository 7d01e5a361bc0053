/*
 * Binds shop rows that show each shop's image and name, with the shop object stored as the row's
 * tag. addData appends further shops and redraws the list.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.UserShop;

import java.util.List;

public class BrandListAdapter extends BaseRecycleViewAdapter {
    public BrandListAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        UserShop.Data result = (UserShop.Data) bean;
        holder.setImage(R.id.brand_list_imv, result.getImgurl(), -1);
        holder.setText(R.id.brand_list_title, result.getShopName());
        holder.itemView.setTag(result);
    }

    public void addData(List<UserShop.Data> datas) {
        // The adapter's list must support addAll. The whole list is redrawn, not only the appended
        // range.
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
