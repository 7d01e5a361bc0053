/*
 * Shows the user's own daily reports from DailyDetails.Result. Each row shows the daily time with
 * its weekday, the summary, the job arrangement, the shop name, an initial, and the grade, remark
 * and stars. A report with neither grade nor remark gets an edit view, whose click passes that
 * Result to IMyClickCallBack.dailyEdit. The Context given to the constructor must implement that
 * interface. When enterFalg is 2, the edit view is hidden on every row.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.utils.Constants;
import com.velnofen.mofangyun.utils.DateUtils;

import java.util.List;

public class MyDailyAdapter extends BaseRecycleViewAdapter{

    /**
     * Defaults to 0. The setter does not notify the list, so set it before rows are bound or
     * refresh afterwards.
     */
    private int enterFalg;

    public void setEnterFalg(int enterFalg) {
        this.enterFalg = enterFalg;
    }

    IMyClickCallBack iMyClickCallBack;

    public MyDailyAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
        // The Context must implement IMyClickCallBack, or the constructor throws
        // ClassCastException.
        iMyClickCallBack = (IMyClickCallBack) mContext;
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        final DailyDetails.Result result = (DailyDetails.Result) bean;
        holder.setText(R.id.daily_name_tv,result.getName());
        holder.setText(R.id.daily_create_time_tv, result.getCreate_time());
        String dateStr = result.getDaily_time();
        // The year is the text before "年" and the month is the text between "年" and "月". The day
        // is the remainder after "月" minus its last character. A null daily time leaves
        // daily_time_tv untouched.
        if (dateStr != null) {
            int year = Integer.valueOf(dateStr.split("年")[0]);
            String mounthAndDay = dateStr.split("年")[1];
            int mounth = Integer.valueOf(mounthAndDay.split("月")[0]);
            String dayText = mounthAndDay.split("月")[1];
            int day = Integer.valueOf(dayText.substring(0, dayText.length() - 1));
            holder.setText(R.id.daily_time_tv, result.getDaily_time() + " 日报 (" + DateUtils.getWeekDay(year, mounth, day) + ")");
        }
        holder.setText(R.id.daily_summarize,result.getSummarize());
        holder.setText(R.id.daily_arrange,result.getJob_arrange());
        // The shop name view is shown only for a non-null, non-empty name, and is hidden
        // otherwise.
        if(result.getShop_name() != null && !result.getShop_name().equals("")){
            holder.setText(R.id.daily_shop_name_tv, result.getShop_name());
            holder.setViewVisiable(R.id.daily_shop_name_tv,View.VISIBLE);
        }else{
            holder.setViewVisiable(R.id.daily_shop_name_tv,View.GONE);
        }
        // Takes the first character, so the name must be non-null and non-empty.
        holder.setText(R.id.daily_head_name_tv,result.getName().substring(0,1));
        holder.setTextBackground(R.id.daily_head_name_tv,Constants.getCircularRandomBg());
        // An ungraded report with no remark shows "暂无" placeholders and the edit view, so it can
        // still be filled in.
        if(result.getDaily_grade() == null && result.getDaily_remark()==null){
            holder.setText(R.id.daily_grade,"暂无");
            holder.setText(R.id.daily_remark,"暂无");
            holder.setViewVisiable(R.id.daily_list_star,View.GONE);
            holder.setViewVisiable(R.id.daily_edit_tv,View.VISIBLE);
            holder.setOnclickListener(R.id.daily_edit_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The bound Result was captured as final, so the click reports the row it was
                    // bound with.
                    iMyClickCallBack.dailyEdit(result);
                }
            });
        }else{
            // Once a grade or a remark exists, the edit view is hidden and the grade shows "暂无" or
            // the value followed by "分".
            holder.setViewVisiable(R.id.daily_edit_tv,View.GONE);
            holder.setText(R.id.daily_grade,result.getDaily_grade() == null ? "暂无" : result.getDaily_grade()+"分");
            holder.setText(R.id.daily_remark,result.getDaily_remark());
            // A null or 0 grade hides the stars. Otherwise the rating is half the grade, so 8 gives 4.
            if (result.getDaily_grade() != null && result.getDaily_grade() != 0){
                holder.setViewVisiable(R.id.daily_list_star,View.VISIBLE);
                holder.setRatingBar(R.id.daily_list_star,result.getDaily_grade()/2);
            }else{
                holder.setViewVisiable(R.id.daily_list_star,View.GONE);
            }
        }
        // Runs after both branches, so mode 2 overrides the VISIBLE set for reports without a
        // grade or remark.
        if(enterFalg == 2){
            holder.setViewVisiable(R.id.daily_edit_tv,View.GONE);
        }


    }

    public interface IMyClickCallBack{
        void dailyEdit(DailyDetails.Result result);
    }
}
