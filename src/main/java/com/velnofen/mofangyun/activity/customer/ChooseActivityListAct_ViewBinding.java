/*
 * Binds ChooseActivityListAct's title bar and list to views found by id in the given root, failing
 * at bind time if either is missing or of another type, and clears both in unbind, which throws if
 * called a second time.
 */
package com.velnofen.mofangyun.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class ChooseActivityListAct_ViewBinding<T extends ChooseActivityListAct> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are gone.
   */
  protected T target;

  @UiThread
  public ChooseActivityListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_list_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.activityRecycle = null;

    this.target = null;
  }
}
