/*
 * Fills six text views of a guild list row from GuildInfo.GuildInfoData: name, login state, order
 * count, order price, points and customer count. addData appends a page to mData and redraws all
 * rows.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.GuildInfo;

import java.util.List;

public class GuildListAdapter extends  BaseRecycleViewAdapter {

    public GuildListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        // The list must hold GuildInfo.GuildInfoData, or this cast throws.
        GuildInfo.GuildInfoData guild = (GuildInfo.GuildInfoData)bean;

        holder.setText(R.id.guild_list_name,guild.getName());
        holder.setText(R.id.guild_login_state,guild.getLogin_state());
        holder.setText(R.id.guild_list_order_num,guild.getSum_order());
        holder.setText(R.id.guild_list_order_price,guild.getSum_order_price());
        holder.setText(R.id.guild_list_jf,guild.getSum_point());
        holder.setText(R.id.guild_list_num,guild.getSum_customer());

    }

    /**
     * Appends the new items after the current ones and refreshes every row.
     */
    public void addData(List<GuildInfo.GuildInfoData> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
