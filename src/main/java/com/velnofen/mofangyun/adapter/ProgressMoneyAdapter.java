/*
 * Fills each payment record row from an OrderDetial.PayInfo bean with its creation time, amount,
 * payment status and payment time.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.OrderDetial;

import java.util.List;

public class ProgressMoneyAdapter extends BaseRecycleViewAdapter {
    public ProgressMoneyAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        OrderDetial.PayInfo payInfo= (OrderDetial.PayInfo) bean;
        holder.setText(R.id.prograss_money_create_time,payInfo.getCreate_time());
        // The amount is built as HTML so the ¥ sign renders smaller than the number, both in red;
        // money 200 gives a small ¥ followed by 200.
        String price="<font color='#FF0000' size='5'><small>"+"¥ "+"</small>" + payInfo.getMoney()+ "</font>";
        holder.setTextfromHtml(R.id.prograss_money_money,price);
        // Status is compared as a string, so only "1" shows unpaid and any other value shows paid.
        if(payInfo.getStatus().equals("1")){ //状态 1为未支付
            holder.setText(R.id.prograss_money_status,"未支付");
        }else{
            holder.setText(R.id.prograss_money_status,"已支付");
        }
        holder.setText(R.id.prograss_money_pay_time,payInfo.getPay_time());
    }
}
