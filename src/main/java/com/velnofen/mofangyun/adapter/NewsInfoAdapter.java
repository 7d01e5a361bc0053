/*
 * Binds a news row from NewsInfo.Data: the title, the creation time and an image, with
 * list_defaut_bg as the placeholder. The row is tagged with its data, so a click can read the
 * item.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.NewsInfo;

import java.util.List;

public class NewsInfoAdapter extends BaseRecycleViewAdapter {

    public NewsInfoAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        // The list must hold NewsInfo.Data, or this cast throws.
        NewsInfo.Data data = (NewsInfo.Data) bean;
        holder.setText(R.id.news_info_list_item_title,data.getTitle());
        holder.setText(R.id.news_info_list_item_time,data.getCreate_time());
        holder.setImage(R.id.news_info_list_item_imv,data.getImage(),R.mipmap.list_defaut_bg);
        holder.itemView.setTag(data);

    }
}
