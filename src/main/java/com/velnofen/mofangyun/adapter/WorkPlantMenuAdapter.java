/*
 * Renders work-menu entries as a label with an icon drawn above it. The row is tagged with its
 * WorkPlantMenu.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.WorkPlantMenu;

import java.util.List;

public class WorkPlantMenuAdapter extends BaseRecycleViewAdapter {

    public WorkPlantMenuAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        WorkPlantMenu menu = (WorkPlantMenu) bean;
        holder.setText(R.id.work_plant_mune_tv, menu.getName());
        // The icon is stored as a drawable resource id and is resolved through the adapter's
        // context on each bind.
        Drawable drawable = mContext.getResources().getDrawable(menu.getIconId());
        // In TextView's left, top, right, bottom order, the drawable takes the top slot, so the
        // icon sits above the label.
        holder.setCompoundDrawablesWithIntrinsicBounds(R.id.work_plant_mune_tv, null, drawable, null, null);
        holder.itemView.setTag(menu);
    }

}
