/*
 * Binds FilialeOrShopList.Data rows, each showing a name, a shop name and a circular image, and
 * holds a nested BaseRecycleViewList that can show a second-level list under one row. The hosting
 * Context must implement IRetrieval, because clicks go back through it. A click on a nested item
 * calls getGuildDailyList with grade "3". A click on a row's arrow calls onSwichClick with a
 * "shop_id,position" tag when the row is collapsed, or "05,position" when it is expanded. The
 * caller answers with showSecondData or hideSecondData. Each of these sets the shared
 * secondGradeData, mPosition and flag, then rebinds every row so convert can redraw the expanded
 * state.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.FilialeOrShopList;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.util.List;

public class FilialeOrShopListAdapter extends BaseRecycleViewAdapter {

    /**
     * Second-level rows shown under the expanded row. Only showSecondData sets this, and
     * hideSecondData leaves it as it was.
     */
    private List<FilialeOrShopList.Data> secondGradeData;
    /**
     * Row that the last showSecondData or hideSecondData call targeted. convert compares it with
     * each bound position.
     */
    private int mPosition;
    private int flag = 0;
    IRetrieval iRetrieval;
    /**
     * Read once in the constructor, so a later change to the stored grade does not reach this
     * adapter.
     */
    String grade;

    public FilialeOrShopListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
        // The Context must implement IRetrieval, or this cast throws ClassCastException when the
        // adapter is built.
        this.iRetrieval = (IRetrieval) mContext;
        grade = SharePerforenceUtils.getInstance(mContext).getGrade();
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {

        FilialeOrShopList.Data data = (FilialeOrShopList.Data) bean;
        holder.setText(R.id.filiale_name_tv, data.getName());
        holder.setText(R.id.filiale_company_tv, data.getShopName());
        // An empty image URL falls back to the stored Node3 image, drawn with -1 as the
        // placeholder resource.
        if(!data.getImgurl().equals("")){
            holder.setCircleImage(R.id.filiale_image1, data.getImgurl(),R.mipmap.ic_launcher_round);
        }else{
            String logoUrl = SharePerforenceUtils.getInstance(mContext).getNode3Image();
            holder.setCircleImage(R.id.filiale_image1,logoUrl, -1);
        }

        BaseRecycleViewList secondGradeList = (BaseRecycleViewList) holder.itemView.findViewById(R.id.second_grade_recycle);

        // flag 0 means nothing has been toggled yet. Flag 1 expands the row at mPosition and
        // collapses every other row. Flag 2 collapses the row at mPosition, so no row is expanded
        // and every row, a recycled one bound at another position included, is collapsed.
        if (flag == 1) {
            if (mPosition == position) {
                secondGradeList.setVisibility(View.VISIBLE);
                // A new ShopListAdapter is built over secondGradeData on every bind of the
                // expanded row.
                ShopListAdapter adapter = new ShopListAdapter(secondGradeData, mContext, R.layout.filiale_shop_list_item_layout2);
                adapter.setOnItemClickListner(new OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        // The nested click reads its data from the clicked view's tag, so
                        // ShopListAdapter's item views must carry a FilialeOrShopList.Data tag.
                        FilialeOrShopList.Data data = (FilialeOrShopList.Data) v.getTag();
                        iRetrieval.getGuildDailyList(data,"3");
                    }
                });
                secondGradeList.setAdapter(adapter);
            } else {
                secondGradeList.setVisibility(View.GONE);
            }
        } else {
            secondGradeList.setVisibility(View.GONE);
        }

        // The tag is chosen after the visibility branch, so it matches what the user sees. For
        // example, a collapsed row with shop id 12 at position 4 gives "12,4", and the same row
        // expanded gives "05,4". It is final so the click listener can capture it.
        final String tag;
        if(secondGradeList.getVisibility() == View.VISIBLE){
            tag = "05,"+position;
        }else{
            tag = data.getShop_id()+","+position;
        }
        // With grade "2" the arrow is hidden and no click listener is set, so the row cannot be
        // toggled.
        if(grade.equals("2")){
            holder.setViewVisiable(R.id.filiale_arrow_down,View.GONE);
        }else{
            holder.setViewVisiable(R.id.filiale_arrow_down,View.VISIBLE);
            holder.setOnclickListener(R.id.filiale_arrow_down, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iRetrieval.onSwichClick(tag);
                }
            });
        }
        // Tags the row with its data, so click handling outside convert can recover the bound
        // item.
        holder.itemView.setTag(data);
    }

    /**
     * Stores the second-level rows and the target position, sets flag to 1 and redraws every row.
     * The row at position then expands and all other rows collapse.
     */
    public void showSecondData(List<FilialeOrShopList.Data> data, int position){
        secondGradeData = data;
        mPosition = position;
        flag = 1;
        notifyDataSetChanged();
    }

    /**
     * Sets flag to 2 and redraws all rows, so every row collapses. Only the position is recorded
     * here.
     */
    public void hideSecondData(int position){
        mPosition = position;
        flag = 2;
        notifyDataSetChanged();
    }

    /**
     * Must be implemented by the Context passed to the constructor. It receives nested item clicks
     * and arrow toggle tags.
     */
    public interface IRetrieval{
        void getGuildDailyList(FilialeOrShopList.Data data,String grade);
        void onSwichClick(String s);
    }
}
