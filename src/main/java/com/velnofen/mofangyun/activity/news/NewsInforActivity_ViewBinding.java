/*
 * Binds NewsInforActivity's title bar and list fields to views found by id in the given source
 * view, and clears them again in unbind.
 */
package com.velnofen.mofangyun.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class NewsInforActivity_ViewBinding<T extends NewsInforActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsInforActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if a required view is missing or has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.news_infomation_title, "field 'mTitleBar'", TitleBar.class);
        target.newsRecycleView = Utils.findRequiredViewAsType(source, R.id.news_infomation_recycle, "field 'newsRecycleView'", BaseRecycleViewList.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end and the next call
        // then throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.newsRecycleView = null;

        this.target = null;
    }
}
