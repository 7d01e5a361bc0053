/*
 * Binds activity rows showing an activity's name, prefixed with a label, and its image. The
 * activity object is stored as the row's tag.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerActivity;

import java.util.List;

public class ChooseActivityListAdapter extends BaseRecycleViewAdapter {
    public ChooseActivityListAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerActivity.Result result = (CustomerActivity.Result) bean;
        // A null name or a null image URL skips that view's update.
        if (result.getActivityName() != null) {
            holder.setText(R.id.activity_list_name, "活动名称：" + result.getActivityName());
        }
        if (result.getImgurl() != null) {
            holder.setImage(R.id.activity_list_imv, result.getImgurl(), -1);
        }
        holder.itemView.setTag(result);

    }
}
