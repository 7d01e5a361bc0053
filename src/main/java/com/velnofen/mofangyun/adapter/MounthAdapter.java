/*
 * Shows a list of months, each labelled with its name plus "月", with a check image on the selected
 * one. Selection is tracked in two fields shared by all rows: lastCheckImv, the check image now
 * shown, and currentMounth, the selected name. Binding a checked row records it there. A click
 * shows the clicked row's check, hides the previous one, records the new month and reports it
 * through IMounthCallBack. setMounthCallBack must be called before any click.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Mounth;

import java.util.List;

public class MounthAdapter extends BaseRecycleViewAdapter {

    /**
     * Check image currently shown. It is hidden on the next click so only one check stays visible.
     */
    private ImageView lastCheckImv;
    private String currentMounth;

    public MounthAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {

        final Mounth mounth = (Mounth)bean;

        holder.setText(R.id.date_name_tv,mounth.getName()+"月");
        if(mounth.isCheck()){
            holder.setViewVisiable(R.id.date_check_imv,View.VISIBLE);
            // Binding a row whose model is checked makes it the current selection, so a later
            // click can hide its check.
            lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
            currentMounth = mounth.getName();
        }else{
            holder.setViewVisiable(R.id.date_check_imv,View.GONE);
        }

            holder.setOnclickListener(R.id.date_name_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked row's check is shown before the previous one is hidden, then the
                    // clicked row becomes the new last check.
                    holder.setViewVisiable(R.id.date_check_imv,View.VISIBLE);
                    if(lastCheckImv != null){
                        lastCheckImv.setVisibility(View.GONE);
                    }
                    lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.date_check_imv);
                    currentMounth = mounth.getName();
                    // Throws NullPointerException if setMounthCallBack was never called.
                    mounthCallBack.getMounth(currentMounth);
                }
            });

    }

    private IMounthCallBack mounthCallBack;
    public void setMounthCallBack(IMounthCallBack mounthCallBack) {
        this.mounthCallBack = mounthCallBack;
    }
    public interface IMounthCallBack{
        void getMounth(String mounth);
    }


    /**
     * Appends months after the current ones and redraws every row.
     */
    public void addData(List<Mounth> mounths){
        mData.addAll(mounths);
        notifyDataSetChanged();
    }

}
