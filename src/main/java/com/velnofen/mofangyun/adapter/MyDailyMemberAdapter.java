/*
 * Lists a group's members with the state of their daily report, from GroupDaily.Data. A null id
 * marks a member with no report, shown as "未提交" with the error icon. Otherwise the row shows "已提交"
 * with the right icon, and then either a "去评价" link when the report has no grade, or the grade
 * with stars. mIsEvalueable only chooses the text colour of the comment view. addData appends a
 * page and redraws all rows.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.utils.Constants;

import java.util.List;

public class MyDailyMemberAdapter extends BaseRecycleViewAdapter {

    /**
     * Defaults to false. setEvalueable does not refresh the list, so call it before binding or
     * notify afterwards.
     */
    boolean mIsEvalueable;
    public MyDailyMemberAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        GroupDaily.Data data = (GroupDaily.Data)bean;

        holder.setText(R.id.staff_list_name_tv, data.getName());
        holder.setTextBackground(R.id.staff_list_head_tv, Constants.getCircularRandomBg());
        // The initial is the name's first character, so the name must be non-null and non-empty.
        holder.setText(R.id.staff_list_head_tv,data.getName().substring(0,1));

        // With no id, the comment text is cleared but its visibility is left as it was.
        if(data.getId() == null){
            holder.setText(R.id.staff_list_commit_state,"未提交");
            holder.setText(R.id.staff_list_comment,"");
            holder.setText(R.id.staff_list_grade,"");
            holder.setViewVisiable(R.id.staff_list_star,View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.error_icon);
            holder.setCompoundDrawablesWithIntrinsicBounds(R.id.staff_list_commit_state,drawable,null,null,null);
        }else{
            holder.setText(R.id.staff_list_commit_state,"已提交");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.right_icon);
            holder.setCompoundDrawablesWithIntrinsicBounds(R.id.staff_list_commit_state,drawable,null,null,null);
            // A submitted report without a grade shows the link and hides the grade and stars.
            if(data.getDaily_grade() == null){
                holder.setText(R.id.staff_list_comment,"去评价");
                holder.setViewVisiable(R.id.staff_list_comment,View.VISIBLE);
                holder.setText(R.id.staff_list_grade,"");
                holder.setViewVisiable(R.id.staff_list_star,View.GONE);
            }else{
                holder.setViewVisiable(R.id.staff_list_comment,View.GONE);
                holder.setText(R.id.staff_list_grade,data.getDaily_grade()+"分");
                // A grade of 0 shows "0分" but no stars. Any other grade sets the rating to half
                // its value.
                if(data.getDaily_grade() != 0){
                    holder.setViewVisiable(R.id.staff_list_star,View.VISIBLE);
                    holder.setRatingBar(R.id.staff_list_star,data.getDaily_grade()/2);
                }else{
                    holder.setViewVisiable(R.id.staff_list_star,View.GONE);
                }
            }
        }

        // Applied to every row, whatever the branch above chose for the comment view.
        if (mIsEvalueable){
            holder.setTextColor(R.id.staff_list_comment,R.color.fontcolorpowerdekor);
        }else{
            holder.setTextColor(R.id.staff_list_comment,R.color.fontcolorlight);
        }

        // Tags the row with its member data, so a click handler can read which member was tapped.
        holder.itemView.setTag(data);
    }

    public void setEvalueable(boolean isEvalueable){
        this.mIsEvalueable = isEvalueable;
    }

    /**
     * Appends members after the current ones and redraws the whole list.
     */
    public void addData(List<GroupDaily.Data> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
