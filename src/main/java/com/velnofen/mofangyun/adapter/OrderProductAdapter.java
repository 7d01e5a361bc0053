/*
 * Fills each row of a product list with the model of an OrderProduct.Data bean and tags the row
 * view with that bean; addData appends more beans to the shared list and redraws every row.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.OrderProduct;

import java.util.List;

public class OrderProductAdapter extends BaseRecycleViewAdapter {
    public OrderProductAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        OrderProduct.Data orderProduct= (OrderProduct.Data) bean;
        holder.setText(R.id.order_product_tv,orderProduct.getModel());
        holder.itemView.setTag(orderProduct);

    }
    /**
     * 追加数据并刷新
     * */
    public void addData(List<OrderProduct.Data> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
