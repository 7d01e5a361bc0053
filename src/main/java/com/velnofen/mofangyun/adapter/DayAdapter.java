/*
 * Binds a list of days where only one can be checked. convert shows the check mark for a day whose
 * flag is set, and remembers that mark view in lastCheckImv and the day in currentDay. Tapping a
 * day's name shows its mark, hides the remembered one, moves every check flag to the tapped day
 * and reports the day through dayCallBack. setDayCallBack must be called before any tap, because
 * the tap calls the callback without a null check.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Day;

import java.util.List;

public class DayAdapter extends BaseRecycleViewAdapter {
    IDayCallBack dayCallBack;
    /**
     * The check mark view last shown, hidden on the next tap on a different day.
     */
    private ImageView lastCheckImv;
    /**
     * Day string of the item most recently bound as checked or tapped.
     */
    private String currentDay;

    public DayAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        Day data = (Day) bean;
        // Example: day "5" and week "一" give the label "5日  (一)".
        holder.setText(R.id.date_name_tv, data.getDay() + "日  (" + data.getWeek() + ")");

        // Only items whose flag is set update lastCheckImv, so after a full bind it points to the
        // last checked row bound.
        if (data.isCheck()) {
            holder.setViewVisiable(R.id.date_check_imv, View.VISIBLE);
            lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
            currentDay = data.getDay();
        } else {
            holder.setViewVisiable(R.id.date_check_imv, View.GONE);
        }


        holder.setOnclickListener(R.id.date_name_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setViewVisiable(R.id.date_check_imv, View.VISIBLE);

                // The previous mark is hidden before lastCheckImv is replaced, unless it is the
                // tapped day's own mark, which would then be hidden.
                if (lastCheckImv != null && lastCheckImv != holder.itemView.findViewById(R.id.date_check_imv)) {
                    lastCheckImv.setVisibility(View.GONE);
                }
                lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
                // The models' flags follow the tap, so a rebind marks the same day.
                for (Object day : mData) {
                    ((Day) day).setCheck(false);
                }
                data.setCheck(true);
                // Throws NullPointerException if setDayCallBack was never called.
                dayCallBack.getDay(data.getDay());
                currentDay = data.getDay();
            }
        });
    }

    public void setDayCallBack(IDayCallBack dayCallBack) {
        this.dayCallBack = dayCallBack;
    }

    public interface IDayCallBack {
        void getDay(String day);
    }

    /**
     * The adapter's list must support addAll. New days keep their own check flags.
     */
    public void addData(List<Day> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
