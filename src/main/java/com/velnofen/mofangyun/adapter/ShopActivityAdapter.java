/*
 * Shows shop activities as an image and title per row, tagging each row with its ShopActive.Data
 * item. addData extends the list for paging.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ShopActive;

import java.util.List;

public class ShopActivityAdapter extends BaseRecycleViewAdapter {

    public ShopActivityAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ShopActive.Data data = (ShopActive.Data) bean;
        holder.setImage(R.id.shop_active_list_item_imv, data.getImage(), R.mipmap.list_defaut_bg);
        holder.setText(R.id.shop_active_list_item_tv, data.getTitle());
        holder.itemView.setTag(data);
    }

    /**
     * Appends items after the current ones and redraws all rows with notifyDataSetChanged.
     */
    public void addData(List<ShopActive.Data> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
