/*
 * Wraps one RecyclerView row. Every setter resolves its child view through getView, which searches
 * itemView only on the first use of an id and then reuses the result. The image setters pass the
 * holder's context to GlideLoader.
 */
package com.velnofen.mofangyun.base.recycleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnofen.mofangyun.utils.GlideLoader;

/**
 * Row holder for BaseRecycleViewAdapter: looks child views up by id once and caches them, and
 * offers setters for the common bindings.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to child view, filled lazily by getView for the life of this holder.
     */
    private SparseArray<View> views;
    private Context mContext;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss searches itemView; an id that is not in this row yields null, which is stored and
        // searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: T is inferred from the caller's variable, so asking for a RatingBar with a
        // TextView's id fails with ClassCastException at the assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /**
     * Text of a TextView or EditText, as a String.
     */
    public String getText(int viewId) {
        TextView tv = getView(viewId);
        return tv.getText().toString();
    }

    public void setTextfromHtml(int viewId, String html) {
        TextView tv = getView(viewId);
        // Null html shows empty text instead of passing null to Html.fromHtml.
        tv.setText(html == null ? "" : Html.fromHtml(html));
    }

    /**
     * colorRes is a colour resource id (R.color.x).
     */
    public void setTextColor(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // The id is resolved through the context's resources, so pass R.color ids, never a raw
        // ARGB int.
        tv.setTextColor(mContext.getResources().getColor(colorRes));
    }

    /**
     * drawableRes is a drawable resource id.
     */
    public void setTextBackground(int viewId, int drawableRes) {
        View view = getView(viewId);
        // Works on any view, not only a TextView.
        view.setBackgroundResource(drawableRes);
    }

    public void setCompoundDrawablesWithIntrinsicBounds(int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv = getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Loads url with Glide; errorImgId (-1 for none) is shown while loading and on failure.
     */
    public void setImage(int viewId, String url, int errorImgId) {
        ImageView iv = getView(viewId);
        GlideLoader.getInstance(mContext).loadImage(url, iv, errorImgId);
    }

    /**
     * Like setImage, cropped to a circle.
     */
    public void setCircleImage(int viewId, String url, int errorImgId) {
        ImageView iv = getView(viewId);
        GlideLoader.getInstance(mContext).loadCircleImage(url, iv, errorImgId);
    }

    public void setImageResouse(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setRatingBar(int viewId, float rating) {
        RatingBar ratingBar = getView(viewId);
        ratingBar.setRating(rating);
    }

    public void setViewVisiable(int viewId, int visibility) {
        // visibility takes View.VISIBLE, INVISIBLE or GONE.
        getView(viewId).setVisibility(visibility);
    }

    public void setViewEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
    }

    /**
     * Each call replaces the view's previous click listener; null removes it.
     */
    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
