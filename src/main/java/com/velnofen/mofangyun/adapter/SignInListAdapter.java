/*
 * Shows one circular head image per ActivityDetail.Pictures item, from its head URL, with no text
 * and no tag.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ActivityDetail;

import java.util.List;

public class SignInListAdapter extends BaseRecycleViewAdapter {

    public SignInListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ActivityDetail.Pictures data = (ActivityDetail.Pictures)bean;
        holder.setCircleImage(R.id.sign_up_imv, data.getHead_url(), -1);
    }

}
