/*
 * Binds a customer's evaluation records, showing each record's creation time and content.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerDetail;

import java.util.List;

/**
 * 评论记录
 */
public class CommentRecordAdapter extends BaseRecycleViewAdapter {


    public CommentRecordAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerDetail.CustomerEvaluate data = (CustomerDetail.CustomerEvaluate) bean;
        holder.setText(R.id.comment_record_time, data.getCreate_time());
        holder.setText(R.id.comment_record_content, data.getContent());


    }
}
