/*
 * Finds the disclaimer screen's title bar and stores it in the activity. unbind sets the field
 * back to null and clears target, so a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class DisclaimerActivity_ViewBinding<T extends DisclaimerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DisclaimerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.disclaimer_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    this.target = null;
  }
}
