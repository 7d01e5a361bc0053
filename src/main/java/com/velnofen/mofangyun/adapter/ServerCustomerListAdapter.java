/*
 * Fills a customer row with name, phone, promotion count and seller from a ServerCustomerList.Data
 * item. It shows or hides the award marker by award state, and lets further pages be appended
 * through addData.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ServerCustomerList;

import java.util.List;

public class ServerCustomerListAdapter extends BaseRecycleViewAdapter {

    public ServerCustomerListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {
        ServerCustomerList.Data data = (ServerCustomerList.Data) bean;
        holder.setText(R.id.server_customer_list_name, data.getName());
        holder.setText(R.id.server_customer_list_phone, data.getPhone());
        // Prefixing "" builds a String from the count before it is handed to setText.
        holder.setText(R.id.server_customer_list_guild_num, "" + data.getGeneralized_num());
        holder.setText(R.id.server_customer_list_guild_tv, data.getSeller_name());
        // Only an award state of exactly "1" hides the award marker, and any other value shows it.
        // A null state throws here, because equals is called on it.
        if(data.getAward_state().equals("1")){
            holder.setViewVisiable(R.id.customer_list_item_awer, View.GONE);
        }else{
            holder.setViewVisiable(R.id.customer_list_item_awer, View.VISIBLE);
        }
    }

    /**
     * Appends the next page to the shared list and redraws every row. Earlier items keep their
     * positions.
     */
    public void addData(List<ServerCustomerList.Data> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }

}
