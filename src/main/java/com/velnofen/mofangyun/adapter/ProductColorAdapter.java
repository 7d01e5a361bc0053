/*
 * Shows plain color strings, marking the row at mPosition as selected and every other row as not
 * selected; setmPosition moves the mark and redraws all rows.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;

import java.util.List;

/**
 * 颜色选择
 * */
public class ProductColorAdapter extends BaseRecycleViewAdapter {
    /**
     * Index of the selected color; it starts at 0, so the first row is selected until setmPosition
     * is called.
     */
    private int mPosition;
    public ProductColorAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
       String productColor= (String) bean;
        holder.setText(R.id.detail_pop_item_tv,productColor);
        if(position==mPosition){
            holder.itemView.setSelected(true);
        }else{
            holder.itemView.setSelected(false);
        }
        holder.itemView.setTag(bean);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }
}
