/*
 * Lists product specifications from ProductStandard.Standard beans and marks the row at mPosition
 * as selected. It uses the same item text id, detail_pop_item_tv, as the color picker and selects
 * rows the same way.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ProductStandard;

import java.util.List;

/**
 * 规格选择adapter
 * */
public class ProductStandardAdapter extends BaseRecycleViewAdapter {
    /**
     * Selected index, 0 until set; an index past the end leaves no row selected.
     */
    private int mPosition;
    public ProductStandardAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ProductStandard.Standard productStandard= (ProductStandard.Standard) bean;
        holder.setText(R.id.detail_pop_item_tv,productStandard.getStandard());
        if(position==mPosition){
            holder.itemView.setSelected(true);
        }else{
            holder.itemView.setSelected(false);
        }
        holder.itemView.setTag(bean);
    }

    /**
     * Redraws every row so the old selection is cleared and the new one marked.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }
}
