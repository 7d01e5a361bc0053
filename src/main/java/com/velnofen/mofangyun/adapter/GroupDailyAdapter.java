/*
 * Shows a group's daily reports from GroupDaily.Data. Each row shows the author's name, the
 * creation time and the daily time with its weekday. It also shows the shop name, an initial on a
 * circular background, the grade with a star rating, the remark and the summary. The arrange-name
 * view is hidden on every row. addData appends a page to the base class's mData and redraws the
 * whole list.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.utils.Constants;
import com.velnofen.mofangyun.utils.DateUtils;

import java.util.List;

public class GroupDailyAdapter extends BaseRecycleViewAdapter{

    public GroupDailyAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        // The adapter's list must hold GroupDaily.Data, or this cast throws.
        GroupDaily.Data data = (GroupDaily.Data) bean;
        holder.setText(R.id.daily_name_tv,data.getName());
        holder.setText(R.id.daily_create_time_tv, data.getCreate_time());
        String dateStr = data.getDaily_time();
        // A null daily time leaves daily_time_tv untouched. Otherwise the year is the text before
        // "年" and the month is the text between "年" and "月". These numbers feed
        // DateUtils.getWeekDay for the label in parentheses.
        if (dateStr != null) {
            int year = Integer.valueOf(dateStr.split("年")[0]);
            String mounthAndDay = dateStr.split("年")[1];
            int mounth = Integer.valueOf(mounthAndDay.split("月")[0]);
            String dayText = mounthAndDay.split("月")[1];
            // The day is the text after "月" minus its last character, so that remainder must end
            // in one non-digit character.
            int day = Integer.valueOf(dayText.substring(0, dayText.length() - 1));
            holder.setText(R.id.daily_time_tv, data.getDaily_time() + " 日报 (" + DateUtils.getWeekDay(year, mounth, day) + ")");
        }
        // A null or empty shop name clears the view.
        if(data.getShop_name() != null && !data.getShop_name().equals("")){
            holder.setText(R.id.daily_shop_name_tv, data.getShop_name());
        }else{
            holder.setText(R.id.daily_shop_name_tv, "");
        }
        holder.setTextBackground(R.id.daily_head_name_tv, Constants.getCircularRandomBg());
        // The initial is the first character of the name, so the name must be non-null and
        // non-empty.
        holder.setText(R.id.daily_head_name_tv,data.getName().substring(0,1));
        // Only when both grade and remark are null do both fields show the "暂无" placeholder. If
        // just one is present, the else branch runs, and a null remark is passed through as is.
        if(data.getDaily_grade() == null && data.getDaily_remark()==null){
            holder.setText(R.id.daily_grade,"暂无");
            holder.setText(R.id.daily_remark,"暂无");
            holder.setViewVisiable(R.id.daily_list_star,View.GONE);
        }else{
            // A null grade still shows the placeholder here. Otherwise the grade is shown with "分"
            // appended.
            holder.setText(R.id.daily_grade,data.getDaily_grade() == null ? "暂无" : data.getDaily_grade()+"分");
            holder.setText(R.id.daily_remark,data.getDaily_remark());
            // A null or 0 grade hides the stars. Otherwise the rating is half the grade, so 8 gives 4.
            if (data.getDaily_grade() != null && data.getDaily_grade() != 0){
                holder.setViewVisiable(R.id.daily_list_star,View.VISIBLE);
                holder.setRatingBar(R.id.daily_list_star,data.getDaily_grade()/2);
            }else{
                holder.setViewVisiable(R.id.daily_list_star,View.GONE);
            }
        }
        holder.setText(R.id.daily_summarize,data.getSummarize());
        // Hidden on every row, so the job arrangement never shows in this list.
        holder.setViewVisiable(R.id.daily_arrange_name,View.GONE);
        holder.itemView.setTag(data);
    }

    /**
     * Appends after the existing rows and redraws the whole list rather than only the new range.
     */
    public void addData(List<GroupDaily.Data> data){

        mData.addAll(data);
        notifyDataSetChanged();
    }
}
