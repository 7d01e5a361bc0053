/*
 * Draws communication records as a vertical timeline. The first item gets the current-step icon
 * and every other item the plain icon. The connector above the first item and the connector below
 * the last item are hidden. Each record's numeric state code is turned into a label.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.CustomerDetail;

import java.util.List;

/**
 * 沟通记录
 */
public class CommunicationRecordAdapter extends BaseRecycleViewAdapter {

    public CommunicationRecordAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerDetail.CustomerCommunication data = (CustomerDetail.CustomerCommunication) bean;

        // Position 0 is treated as the current step, so records are expected newest first.
        if (position == 0) {
            holder.setImageResouse(R.id.communication_process_imv, R.mipmap.process_current_icon);
        } else {
            holder.setImageResouse(R.id.communication_process_imv, R.mipmap.process_icon);
        }

        holder.setText(R.id.communication_time_tv, data.getCommunicate_time());
        holder.setText(R.id.communication_content_tv, data.getCommunicate_content());
        Integer state = data.getState();
        String stateStr = "";
        // The null check comes before the switch, because switching on a null Integer throws
        // NullPointerException. Null gives the "暂无" label.
        if (state != null) {
            // A code outside 1–10 matches no case and leaves stateStr as the empty string, so the
            // state label shows blank.
            switch (state) {
                case 1:
                    stateStr = "已联系";
                    break;
                case 2:
                    stateStr = "已进店";
                    break;
                case 3:
                    stateStr = "已购卡";
                    break;
                case 4:
                    stateStr = "已订单";
                    break;
                case 5:
                    stateStr = "已活动";
                    break;
                case 6:
                    stateStr = "已物流";
                    break;
                case 7:
                    stateStr = "已安装";
                    break;
                case 8:
                    stateStr = "售后中";
                    break;
                case 9:
                    stateStr = "已关闭";
                    break;
                case 10:
                    stateStr = "未接通";
                    break;

            }
        } else {
            stateStr = "暂无";
        }

        holder.setText(R.id.communication_state_tv, stateStr);

        // Example: with three items, item 0 hides the upper connector and item 2 hides the lower
        // one, while item 1 shows both. A single item hides both connectors.
        if (position == 0) {
            holder.setViewVisiable(R.id.communication_process_flag1, View.INVISIBLE);
        } else {
            holder.setViewVisiable(R.id.communication_process_flag1, View.VISIBLE);
        }

        if (position == mData.size() - 1) {
            holder.setViewVisiable(R.id.communication_process_flag2, View.INVISIBLE);
        } else {
            holder.setViewVisiable(R.id.communication_process_flag2, View.VISIBLE);
        }

    }
}
