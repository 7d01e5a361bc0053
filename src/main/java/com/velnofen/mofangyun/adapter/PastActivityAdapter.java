/*
 * Fills each activity card from a PastActivityList.Data bean with its name, time range and image.
 * Tapping the detail button opens ActivityManagerAct with the activity's id, code and name. The
 * bean is also stored as the row view's tag.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.activity.ActivityManagerAct;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.PastActivityList;

import java.util.List;

public class PastActivityAdapter extends BaseRecycleViewAdapter {

    public PastActivityAdapter(List<?> data, Context mContext,int layoutId) {
        super(data, mContext,layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
       final PastActivityList.Data data= (PastActivityList.Data) bean;
        // A null name skips setting the name view, so the view keeps whatever text it last showed.
        if(data.getName()!=null){
            //活动名称
            holder.setText(R.id.activity_list_name,"活动名称："+data.getName());
        }
        // The creation time only decides whether the line is set; the text shown is the start
        // time, a dash and the end time.
        if(data.getCreate_time()!=null && !data.getCreate_time().equals("")){
            //创建时间
            holder.setText(R.id.activity_list_time,"创建时间："+data.getStart_time()+"——"+data.getEnd_time());
        }
        //活动图
        if(data.getImgurl()!=null){
            holder.setImage(R.id.activity_list_imv,data.getImgurl(),R.mipmap.list_defaut_bg);
        }
        //活动详情
        holder.setOnclickListener(R.id.activity_list_detail_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the adapter's Context, passing values from the bean
                // captured at bind time under the keys ActivityId, ActivityCode and ActivityName.
                mContext.startActivity(new Intent(mContext, ActivityManagerAct.class)
                .putExtra("ActivityId",data.getActivity_id())
                .putExtra("ActivityCode",data.getActivity_code())
                .putExtra("ActivityName",data.getName()));
            }
        });
        holder.itemView.setTag(data);


    }

}
