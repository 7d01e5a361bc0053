/*
 * Binds ActivityFragment's three view fields by looking up their ids in the inflated view, and
 * clears them on unbind. The constructor fails at once if a required view is missing or has the
 * wrong type. unbind may run only once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.velnofen.mofangyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup carries the field name so a failure reports which binding broke.
    target.activityNullImv = Utils.findRequiredViewAsType(source, R.id.index_activity_imv, "field 'activityNullImv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_list_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityNullImv = null;
    target.refreshLayout = null;
    target.activityRecycle = null;

    this.target = null;
  }
}
