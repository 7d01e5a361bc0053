/*
 * Connects the activity's title bar, list and refresh layout fields to views looked up by id in
 * source, and clears them again on unbind.
 */
package com.velnofen.mofangyun.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class ShopActiveActivity_ViewBinding<T extends ShopActiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopActiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.shop_activity_title, "field 'mTitleBar'", TitleBar.class);
    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.shop_activity_recycle, "field 'recycleViewList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_activity_refersh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.recycleViewList = null;
    target.refreshLayout = null;

    // Clearing target after the three fields lets the activity be released.
    this.target = null;
  }
}
