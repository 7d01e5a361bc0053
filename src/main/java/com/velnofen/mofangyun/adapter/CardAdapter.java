/*
 * Binds coupon card rows showing the coupon's value, its minimum spend, its validity period and
 * how many have been claimed. The card object is stored as the row's tag.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Card;
import com.velnofen.mofangyun.utils.DateUtils;

import java.util.List;

public class CardAdapter extends BaseRecycleViewAdapter {

    public CardAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        Card.Data data = (Card.Data) bean;
        holder.setText(R.id.card_coupon_price_tv, data.getCoupons_price() + "");
        // Wraps the step value in the "满…使用" label, so it reads as the amount that must be reached
        // before the coupon applies.
        holder.setText(R.id.card_coupon_step_tv, "满" + data.getStep_value() + "使用");
        // Start and end times are each formatted with DateUtils.getDay and joined with a hyphen
        // after the period label.
        holder.setText(R.id.card_coupon_time_tv, "有效期限：" + DateUtils.getDay(data.getStart_time()) + "-" + DateUtils.getDay(data.getEnd_time()));
        holder.setText(R.id.card_coupon_already_buy_num, "已抢" + data.getSale_count());

        holder.itemView.setTag(data);

    }


}
