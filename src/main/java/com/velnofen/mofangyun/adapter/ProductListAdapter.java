/*
 * Fills product list rows from ProductData beans with the title, the lowest price prefixed with ¥,
 * and the image with default_product_bg as its default. Each row view is tagged with its bean.
 * addData appends a further page to the shared list and redraws every row.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Product;

import java.util.List;

/**
 * 产品列表adapter
 * */
public class ProductListAdapter extends BaseRecycleViewAdapter {
    public ProductListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        Product.Result.ProductData product= (Product.Result.ProductData) bean;
        holder.setText(R.id.product_list_name,product.getProduct_title());
        holder.setText(R.id.product_list_price,"¥"+product.getMin_price());
        holder.setImage(R.id.product_list_imv,product.getImgurl(),R.mipmap.default_product_bg);
        holder.itemView.setTag(product);
    }
    /**
     * 追加数据并刷新
     * */
    public void addData(List<Product.Result.ProductData> productDatas){
        // Earlier items are kept, and the whole list is redrawn rather than only the new range.
        mData.addAll(productDatas);
        notifyDataSetChanged();
    }
}
