/*
 * Binds customer rows showing the customer's name, phone and order amount. It also shows an award
 * marker unless the award state is "1". Tapping the detail view opens CustomerDetialActivity for
 * that customer. addData appends further customers and redraws the list.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.customer.CustomerDetialActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerList;

import java.util.List;

public class CustomerListAdapter extends BaseRecycleViewAdapter {

    public CustomerListAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerList.Data data = (CustomerList.Data) bean;

        holder.setText(R.id.customer_list_item_name, data.getCustomerName());
        holder.setText(R.id.customer_list_item_phone, data.getCustonerPhone());
        holder.setText(R.id.customer_list_item_order, data.getOrderPrice() + "");

        // Calling equals on the getter's result requires award state to be non-null. Exactly "1"
        // hides the marker; any other value shows it.
        if (data.getAward_state().equals("1")) {
            holder.setViewVisiable(R.id.customer_list_item_awer, View.GONE);
        }else {
            holder.setViewVisiable(R.id.customer_list_item_awer, View.VISIBLE);
        }


        // The customer id goes in the "CustomerId" extra. mContext must be able to start an
        // activity this way.
        holder.setOnclickListener(R.id.customer_list_item_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CustomerDetialActivity.class).putExtra("CustomerId", data.getCustomerId()));
            }
        });


    }

    /**
     * The adapter's list must support addAll. The whole list is redrawn after appending.
     */
    public void addData(List<CustomerList.Data> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();

    }


}
