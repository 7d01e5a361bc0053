/*
 * Fills a past-activity row with its image and name from a ServerPastActivityList.Result item. The
 * row is tagged with the item so code holding the view can recover it.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ServerPastActivityList;

import java.util.List;

public class ServerPastActivityListAdapter extends BaseRecycleViewAdapter {


    public ServerPastActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ServerPastActivityList.Result data = (ServerPastActivityList.Result) bean;
        // Unlike ServerActivityListAdapter, this passes the list_defaut_bg mipmap as the third
        // setImage argument, and the URL is not checked for null.
        holder.setImage(R.id.past_activity_imv, data.getImgurl(), R.mipmap.list_defaut_bg);
        holder.setText(R.id.past_activity_name, data.getName());
        holder.itemView.setTag(data);
    }

}
