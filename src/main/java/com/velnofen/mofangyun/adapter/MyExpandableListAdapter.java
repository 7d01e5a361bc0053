/*
 * Builds a two-level help list. Each group is a HelpAndFeedbackResult labelled by its question
 * type, and its children are its questions labelled by title. Counts, items and views are all read
 * from helpAndFeedbackList on each call, so the list must not change without a notify. Group and
 * child ids are their positions, and ids are reported as not stable. Each child view carries its
 * HelpAndFeedback as a tag for click handling.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.model.JHelpAndFeedback;

import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Public and read on every adapter call, so a caller that changes it must notify the list.
     */
    public List<JHelpAndFeedback.HelpAndFeedbackResult> helpAndFeedbackList;

    public MyExpandableListAdapter(Context context,List<JHelpAndFeedback.HelpAndFeedbackResult> helpAndFeedbackList) {
        this.mContext = context;
        this.helpAndFeedbackList = helpAndFeedbackList;
        mInflater = LayoutInflater.from(context);

    }

    //获取组的个数
    @Override
    public int getGroupCount() {
        return helpAndFeedbackList.size();
    }

    //获取指定组中的子组元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's questions list must be non-null, or counting its children throws.
        return helpAndFeedbackList.get(groupPosition).getQuestions().size();
    }

    //获取组元素
    @Override
    public Object getGroup(int groupPosition) {
        return helpAndFeedbackList.get(groupPosition);
    }

    //获取子元素数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return helpAndFeedbackList.get(groupPosition).getQuestions().get(childPosition);
    }

    //获取组id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //获取子 id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so children in different groups share the same
        // ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are reported as not stable across data changes.
        return false;
    }

    //获取组 view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {


            View groupView = mInflater.inflate(R.layout.help_and_feedback_list_item_layout, null);

            TextView textView = (TextView) groupView.findViewById(R.id.help_and_feedback_list_item_layout_tv);
            ImageView imageView = (ImageView) groupView.findViewById(R.id.brand_expand_list_item_group_flag);
            textView.setText(helpAndFeedbackList.get(groupPosition).getQuestion_type());

            // The indicator shows the up icon for an expanded group and the right arrow for a
            // collapsed one.
            if (isExpanded){//展开
                imageView.setImageResource(R.mipmap.error_up_icon);
            }else{//关闭
                imageView.setImageResource(R.mipmap.arrow_right_gray);
            }

           return groupView;

    }

    //获取子view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            View childView = mInflater.inflate(R.layout.help_and_feedback_list_item_layout2, null);
            TextView textView = (TextView) childView.findViewById(R.id.help_and_feedback_list_item_layout_tv2);
            JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback helpAndFeedback = helpAndFeedbackList.get(groupPosition).getQuestions().get(childPosition);
            textView.setText(helpAndFeedback.getTitle());
            // The tag lets a child click handler get the question without going back through the
            // group and child positions.
            childView.setTag(helpAndFeedback);
            return childView;

    }

    // 指定位置上的子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child returns true, so each question row can be clicked.
        return true;
    }
}
