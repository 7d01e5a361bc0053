package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.MinePoint2;
import com.velnofen.mofangyun.utils.DateUtils;

import java.util.List;

public class MinePointAdater extends  BaseRecycleViewAdapter{

    public MinePointAdater(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        MinePoint2.MinePointData data = (MinePoint2.MinePointData) bean;
        // The type name is shown in 【】 brackets ahead of the title.
        holder.setText(R.id.mine_point_list_item_title, "【"+data.getType_name()+"】"+" "+data.getTitle());
        holder.setText(R.id.mine_point_list_item_time, DateUtils.getMin(data.getCreate_time()));
        // Points are always shown with a leading "+ ".
        holder.setText(R.id.mine_point_list_item_point, "+ "+data.getPoint());
    }

    /**
     * The count is taken before appending so that an empty page triggers no notify. Otherwise the
     * added rows are reported as inserted from the old end position.
     */
    public void addData(List<MinePoint2.MinePointData> minePointDatas){
        int position =getItemCount();
        mData.addAll(minePointDatas);
        if(position != getItemCount()){
            notifyItemRangeInserted(position, minePointDatas.size());
        }
    }

}
