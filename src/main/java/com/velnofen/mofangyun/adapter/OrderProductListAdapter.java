/*
 * Fills read-only rows of an order's product lines from ProductInfoList beans, showing model, unit
 * price, quantity and a total prefixed with ¥.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.OrderDetial;

import java.util.List;

public class OrderProductListAdapter extends BaseRecycleViewAdapter {
    public OrderProductListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        OrderDetial.ProductInfoList product= (OrderDetial.ProductInfoList) bean;
        holder.setText(R.id.order_product_type,product.getProductModel());
        holder.setText(R.id.order_product_price,product.getPrice()+"");
        holder.setText(R.id.order_product_total_price,"¥ "+product.getTotalPrice());
        // A null quantity shows 无 (none) instead of the text null, while a zero quantity still
        // shows 0.
        if(product.getNum()!=null){
            holder.setText(R.id.order_product_num,product.getNum()+"");
        }else{
            holder.setText(R.id.order_product_num,"无");
        }

    }
}
