/*
 * Binds a customer's activity records into rows showing the name, the promotion time span and an
 * image. A tap on a row's detail text passes that activity's id to the host through IDetailCall.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerDetail;

import java.util.List;

public class ActivityRecordAdapter extends BaseRecycleViewAdapter {

    /**
     * Called from the detail tap without a null check, so setiDetailCall must run before any tap.
     */
    IDetailCall iDetailCall;

    public void setiDetailCall(IDetailCall iDetailCall) {
        this.iDetailCall = iDetailCall;
    }


    public ActivityRecordAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }


    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final CustomerDetail.CustomerActivity activity = (CustomerDetail.CustomerActivity) bean;
        holder.setText(R.id.activity_record_name_tv, activity.getActivityName());
        // Start and end are joined with "——". A null end prints as "null", since string
        // concatenation turns null into that text.
        holder.setText(R.id.activity_record_time_tv, activity.getGeneralize_start() + "——" + activity.getGeneralize_end());
        holder.setImage(R.id.activity_record_imv, activity.getImgurl(), -1);
        holder.setOnclickListener(R.id.activity_record_detail_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDetailCall.Idetail(activity.getActivityId());
            }
        });

    }

    public interface IDetailCall {
        void Idetail(Integer id);
    }
}
