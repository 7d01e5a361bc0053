/*
 * Shows a single-choice list of years with a check mark on the selected one and reports taps
 * through IYearCallBack. convert draws each mark from the Year's check flag and remembers the
 * shown mark's ImageView. A tap on the year text moves the mark, rewrites every item's flag and
 * passes the year name to the callback, so setYearCallBack must be called before the first tap.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Year;

import java.util.List;

public class YearAdapter extends BaseRecycleViewAdapter {

    /**
     * Check-mark view of the row marked last, set when a checked year is bound or a year is
     * tapped. It is hidden when a different row is tapped.
     */
    private ImageView lastCheckImv;
    /**
     * Name of the selected year, refreshed when a checked item is bound and on each tap.
     */
    private String currentYear;
    /**
     * Stays null until setYearCallBack runs, and a tap before then throws a NullPointerException.
     */
    IYearCallBack yearCallBack;

    public YearAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {
        final Year year = (Year) bean;
        holder.setText(R.id.date_name_tv, year.getName() + "年");
        // Each bind sets the mark from the model in both directions, so a recycled row never keeps
        // another year's mark.
        if (year.isCheck()) {
            holder.setViewVisiable(R.id.date_check_imv, View.VISIBLE);
            lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
            currentYear = year.getName();
        } else {
            holder.setViewVisiable(R.id.date_check_imv, View.GONE);
        }
        // The listener is replaced on every bind and captures this holder and Year, so a tap acts
        // on the year the row currently shows.
        holder.setOnclickListener(R.id.date_name_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setViewVisiable(R.id.date_check_imv, View.VISIBLE);
                // The tapped year's own mark stays shown when it is already the selection.
                if (lastCheckImv != null && lastCheckImv != holder.itemView.findViewById(R.id.date_check_imv)) {
                    lastCheckImv.setVisibility(View.GONE);
                }
                lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
                // The models' flags follow the tap, so a rebind marks the same year.
                for (Object item : mData) {
                    ((Year) item).setCheck(false);
                }
                year.setCheck(true);
                currentYear = year.getName();
                yearCallBack.getYear(currentYear);
            }
        });
    }

    public void setYearCallBack(IYearCallBack yearCallBack) {
        this.yearCallBack = yearCallBack;
    }

    public interface IYearCallBack {
        void getYear(String year);
    }

    /**
     * Appends years and redraws all rows. The tap loop casts every item in mData to Year.
     */
    public void addData(List<Year> years) {
        mData.addAll(years);
        notifyDataSetChanged();
    }

}
