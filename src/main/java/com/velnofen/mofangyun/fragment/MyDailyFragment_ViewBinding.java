/*
 * Connects MyDailyFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that connection on unbind. The constructor looks up the refresh layout, the list and
 * the empty-state panel by id, and fails if any is missing or has the wrong type. It wires the
 * edit icon to myOnclick through a debouncing listener. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.velnofen.mofangyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

public class MyDailyFragment_ViewBinding<T extends MyDailyFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the edit icon's click listener.
     */
    private View view2131624461;

    @UiThread
    public MyDailyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_daily_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
        target.MyDailyRecycle = Utils.findRequiredViewAsType(source, R.id.my_daily_list, "field 'MyDailyRecycle'", BaseRecycleViewList.class);
        target.nullBg = Utils.findRequiredViewAsType(source, R.id.my_daily_null_bg, "field 'nullBg'", RelativeLayout.class);
        view2131624461 = Utils.findRequiredView(source, R.id.my_daily_edit_imv, "method 'myOnclick'");
        view2131624461.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.refreshLayout = null;
        target.MyDailyRecycle = null;
        target.nullBg = null;

        view2131624461.setOnClickListener(null);
        view2131624461 = null;

        this.target = null;
    }

}
