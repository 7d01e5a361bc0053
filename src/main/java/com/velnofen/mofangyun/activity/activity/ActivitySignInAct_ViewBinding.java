/*
 * Binds the title bar and picture grid of an ActivitySignInAct's layout into its fields by id,
 * failing if either view is missing or of another type. unbind clears both and may run only once;
 * a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivitySignInAct_ViewBinding<T extends ActivitySignInAct> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySignInAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.sign_in_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.signInGrid = Utils.findRequiredViewAsType(source, R.id.sign_in_grid, "field 'signInGrid'", BaseRecycleViewGrid.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.signInGrid = null;

    this.target = null;
  }
}
