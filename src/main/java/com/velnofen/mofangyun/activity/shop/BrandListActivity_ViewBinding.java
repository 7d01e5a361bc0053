/*
 * Connects a BrandListActivity to its layout by filling its title bar, grid and refresh-layout
 * fields from required views under source. unbind clears those three fields and the binding's own
 * reference, and a second unbind throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class BrandListActivity_ViewBinding<T extends BrandListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so a
    // layout change surfaces when the binding is built.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.brand_list_title, "field 'mTitleBar'", TitleBar.class);
    target.brandRecycle = Utils.findRequiredViewAsType(source, R.id.brand_list_recycle, "field 'brandRecycle'", BaseRecycleViewGrid.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.brand_list_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.brandRecycle = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
