/*
 * Fills each row of a product's parameter table with one ProductDetail.Attr, its name in one text
 * view and its value in the other; rows get no tag or click handler here.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ProductDetail;

import java.util.List;

public class ProductParamsAdapter extends BaseRecycleViewAdapter {
    public ProductParamsAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ProductDetail.Attr attr= (ProductDetail.Attr) bean;
        holder.setText(R.id.product_params_name,attr.getName());
        holder.setText(R.id.product_params_param,attr.getValue());
    }
}
