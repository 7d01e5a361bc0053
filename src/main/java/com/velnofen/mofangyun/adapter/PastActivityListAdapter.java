/*
 * Fills each past-activity row with the bean's image, passing list_defaut_bg as the default image,
 * and with its name, then tags the row view with its PastActivityList.Data bean.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.PastActivityList;

import java.util.List;

/**
 * 已过活动列表
 * */
public class PastActivityListAdapter extends BaseRecycleViewAdapter {
    public PastActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        PastActivityList.Data data= (PastActivityList.Data) bean;
        holder.setImage(R.id.past_activity_imv,data.getImgurl(),R.mipmap.list_defaut_bg);
        holder.setText(R.id.past_activity_name,data.getName());
        holder.itemView.setTag(data);
    }
}
