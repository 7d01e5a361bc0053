/*
 * Connects MinePointDetailActivity's three @BindView fields to the views with matching ids under
 * the given root, and sets them back to null on unbind. The fields stay null until the constructor
 * has run, and unbind may succeed only once per binding.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class MinePointDetailActivity_ViewBinding<T extends MinePointDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MinePointDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has a
        // different class. The quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_recycle, "field 'mRecyclerView'", BaseRecycleViewList.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_swipe_refresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;

        this.target = null;
    }
}
