/*
 * Fills a branch or shop row with a name, shop name and circular image from a
 * FilialeOrShopList.Data item. The item is stored as the row's tag for later lookup.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.FilialeOrShopList;

import java.util.List;

public class ShopListAdapter extends BaseRecycleViewAdapter {

    public ShopListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        FilialeOrShopList.Data data = (FilialeOrShopList.Data) bean;
        holder.setText(R.id.filiale_name_tv, data.getName());
        holder.setText(R.id.filiale_company_tv, data.getShopName());
        // The image goes through setCircleImage instead of setImage, with -1 as its third
        // argument.
        holder.setCircleImage(R.id.filiale_image, data.getImgurl(), -1);
        holder.itemView.setTag(data);
    }

}
