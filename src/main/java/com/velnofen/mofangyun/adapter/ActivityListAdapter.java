/*
 * Binds ActivityList.Data items to rows showing the name and the image, setting each only when it
 * is non-null, and tags each row view with its item.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ActivityList;

import java.util.List;

public class ActivityListAdapter extends BaseRecycleViewAdapter {

    public ActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);

    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final ActivityList.Data data = (ActivityList.Data) bean;
        if (data.getName() != null) {
            holder.setText(R.id.activity_list_name, data.getName());
        }
        if (data.getImgurl() != null) {
            holder.setImage(R.id.activity_list_imv, data.getImgurl(), -1);
        }
        // Keeping the item as the tag lets code that holds only the row view get back the bound
        // item.
        holder.itemView.setTag(data);
    }


}
