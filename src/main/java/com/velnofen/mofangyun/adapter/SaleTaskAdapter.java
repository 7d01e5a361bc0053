/*
 * Binds each SaleTask.Data item to a sales-task row. The contract and order amounts are shown as
 * given, and their completion percentages are shown with two decimals and a percent sign.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.SaleTask;

import java.text.DecimalFormat;
import java.util.List;

public class SaleTaskAdapter extends BaseRecycleViewAdapter {

    public SaleTaskAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {
        SaleTask.Data data = (SaleTask.Data) bean;
        holder.setText(R.id.task_contract_amount, data.getContract_amount());
        holder.setText(R.id.task_fixed_amount, data.getOrder_amount());

        // The pattern keeps at least one integer digit and exactly two decimals, so 12.5 shows as
        // "12.50%" and 0.256 as "0.26%". An exact 0.0 skips the formatter and shows "0%" instead
        // of "0.00%".
        DecimalFormat df = new DecimalFormat("######0.00");
        if(data.getContract_amount_percentage() == 0.0){
            holder.setText(R.id.task_contract_amount_finish, "0%");
        }else{
            holder.setText(R.id.task_contract_amount_finish, df.format(data.getContract_amount_percentage())+"%");
        }
        if(data.getOrder_amount_percentage() == 0.0){
            holder.setText(R.id.task_fixed_amount_finish, "0%");
        }else {
            holder.setText(R.id.task_fixed_amount_finish, df.format(data.getOrder_amount_percentage())+"%");
        }
    }
}
