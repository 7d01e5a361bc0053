/*
 * Wraps Glide image loading behind one shared instance whose context is replaced by each
 * getInstance call, so every load uses the most recently given context. Both methods show the same
 * drawable while loading and on failure: one fits the image in the centre, the other applies
 * GlideCircleTransform with a cross-fade.
 */
package com.velnofen.mofangyun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    private static GlideLoader glideImageLoader;
    /**
     * Static and overwritten by every getInstance call, so loads use the context passed last,
     * which may not be the caller's own.
     */
    private static Context mContext;

    public static GlideLoader getInstance(Context context) {
        if (null == glideImageLoader) {
            glideImageLoader = new GlideLoader();
        }
        mContext = context;
        return glideImageLoader;
    }

    /**
     * 用glide加载一般的图片，加载中/失败使用相同的图片
     *
     * @param url
     * @param myImageView
     * @param errorImgId
     */
    public void loadImage(String url, ImageView myImageView, int errorImgId) {
        // errorImgId serves as both placeholder and error image, and fitCenter scales the image to
        // fit inside the view, keeping its aspect ratio.
        Glide.with(mContext).load(url)
                .placeholder(errorImgId)
                .error(errorImgId)
                .fitCenter()
                .into(myImageView);
    }

    /**
     * 用glide加载圆形图片
     *
     * @param url
     * @param myImageView
     * @param errorImgId
     */
    public void loadCircleImage(String url, ImageView myImageView, int errorImgId) {
        // A new transform is built per call from the stored context.
        GlideCircleTransform glideCircleTransform = new GlideCircleTransform(mContext);
        Glide.with(mContext).load(url)
                .placeholder(errorImgId)
                .error(errorImgId)
                .crossFade()
                .bitmapTransform(glideCircleTransform)
                .into(myImageView);
    }

}
