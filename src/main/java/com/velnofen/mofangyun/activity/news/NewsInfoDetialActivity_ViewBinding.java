/*
 * Connects NewsInfoDetialActivity's view fields and its share click to the inflated view tree. The
 * constructor looks up each required view by id, casts it and stores it in the activity's fields,
 * then wires the share container to the activity's click method. unbind undoes all of this exactly
 * once.
 */
package com.velnofen.mofangyun.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class NewsInfoDetialActivity_ViewBinding<T extends NewsInfoDetialActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View shareArticleView;

    @UiThread
    public NewsInfoDetialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view has another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_title, "field 'titleTv'", TextView.class);
        target.authorTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_author, "field 'authorTv'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.news_info_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.news_info_detail_time, "field 'timeTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_info_detail_webview, "field 'mWebView'", WebView.class);
        target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.article_ditail_comment_reclcle, "field 'commentRecycle'", RecyclerView.class);
        View  shareArticle = Utils.findRequiredView(source, R.id.share_article_continer, "method 'click'");
        shareArticleView = shareArticle;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid
        // repeated taps reach click only once.
        shareArticle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.authorTv = null;
        target.mTitleBar = null;
        target.timeTv = null;
        target.mWebView = null;
        target.commentRecycle = null;

        shareArticleView.setOnClickListener(null);
        shareArticleView = null;

        // Clearing target is what makes the check above fire on a repeat call.
        this.target = null;
    }
}
