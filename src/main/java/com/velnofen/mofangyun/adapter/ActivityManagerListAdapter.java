/*
 * Binds ActivityList.Data items to management rows that show the image, name and time span, and
 * opens ActivityManagerAct for the row's activity when its detail button is tapped.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.activity.ActivityManagerAct;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.ActivityList;

import java.util.List;

public class ActivityManagerListAdapter extends BaseRecycleViewAdapter {

    public ActivityManagerListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final ActivityList.Data data = (ActivityList.Data) bean;
        if (data.getImgurl() != null) {
            // A non-null URL loads with list_defaut_bg as the fallback image. A null URL skips the
            // call, leaving the view's current image.
            holder.setImage(R.id.activity_list_imv, data.getImgurl(), R.mipmap.list_defaut_bg);
        }
        if (data.getName() != null) {
            holder.setText(R.id.activity_list_name, "活动名称：" + data.getName());
        }
        // The time line appears only when both ends are known, joined as "start-end".
        if (data.getStart_time() != null && data.getEnd_time() != null) {
            holder.setText(R.id.activity_list_time, "活动时间：" + data.getStart_time() + "-" + data.getEnd_time());
        }
        holder.setOnclickListener(R.id.activity_list_detail_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the activity's id, code and name as the extras
                // "ActivityId", "ActivityCode" and "ActivityName".
                mContext.startActivity(new Intent(mContext, ActivityManagerAct.class)
                        .putExtra("ActivityId", data.getId())
                        .putExtra("ActivityCode", data.getActivity_code())
                        .putExtra("ActivityName", data.getName())
                );
            }
        });
        holder.itemView.setTag(data);
    }
}
