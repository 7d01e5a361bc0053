/*
 * Fills an activity-list row from a ServerActivityList.Data item, setting the name and image only
 * when the model has them. The row is tagged with the item so code holding the row view can read
 * it back with getTag().
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ServerActivityList;

import java.util.List;

public class ServerActivityListAdapter extends BaseRecycleViewAdapter {

    public ServerActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {
        ServerActivityList.Data data = (ServerActivityList.Data) bean;
        // A null name or image URL clears nothing, so a recycled row keeps what it last showed in
        // that view.
        if(data.getName() != null){
            holder.setText(R.id.activity_list_name, data.getName());
        }
        if(data.getImgurl() != null){
            holder.setImage(R.id.activity_list_imv, data.getImgurl(), -1);
        }
        holder.itemView.setTag(data);
    }


}
