/*
 * Fills each banner page: the banner passes the page's ImageView and its string model, and Glide
 * loads that string as an image using the context given at construction.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.velnofen.mofangyun.R;

/**
 * 产品详情轮播图：把每个图片地址用 Glide 加载到轮播的条目里
 */
public class BGABannerAdapter implements BGABanner.Adapter<ImageView, String> {
    private Context mContext;

    public BGABannerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The same default product image shows while loading and if loading fails; the result is
        // centre-cropped and faded in.
        Glide.with(mContext)
                .load(model)
                .placeholder(R.mipmap.default_product_bg)
                .error(R.mipmap.default_product_bg)
                .centerCrop()
                .crossFade()
                .into(itemView);
    }
}
