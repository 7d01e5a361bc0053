/*
 * Shows a grid of chosen images, where each item is an image string. The empty string marks an
 * add-image slot: it shows the default background and no delete button. Delete taps are passed,
 * with the bound position, to the hosting Context, which must implement IChooseImage.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;

import java.util.List;

public class ChooseImageRecycleAdapter extends BaseRecycleViewAdapter {
    IChooseImage iChooseImage;

    public ChooseImageRecycleAdapter(List<?> mData, Context mContext, int item_layout) {
        super(mData, mContext, item_layout);
        // The cast throws ClassCastException when the Context does not implement IChooseImage.
        iChooseImage = (IChooseImage) mContext;
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, final T bean, final int position) {
        String data = (String) bean;

        // The empty-string item keeps the default picture, hides the delete button and is tagged
        // with "". A null item would throw here.
        if (data.equals("")) {
            holder.setImageResouse(R.id.choose_image_imv, R.mipmap.default_choose_pic_bg);
            holder.setViewVisiable(R.id.choose_image_delete, View.GONE);
            holder.itemView.setTag("");
        }else {
            holder.setImage(R.id.choose_image_imv, data, R.mipmap.default_choose_pic_bg);
            holder.setViewVisiable(R.id.choose_image_delete, View.VISIBLE);
            holder.itemView.setTag(data);
        }

        holder.setOnclickListener(R.id.choose_image_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                iChooseImage.deleteImg(position);
            }
        });

    }

    public void addData(List<String> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting Context to remove the image at the given position.
     */
    public interface IChooseImage {
        void deleteImg(int position);
    }

}
