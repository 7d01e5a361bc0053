/*
 * Finds the main screen's title bar, bottom navigation and non-swiping view pager in the source
 * view and stores them in the activity's fields. unbind sets those fields back to null. The
 * constructor fails if any of the three views is missing or has the wrong type. unbind works only
 * once: target is null after the first call, so a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.NoSlidingViewPaper;
import com.velnofen.mofangyun.witget.TitleBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup needs its id to be present in source, so the layout has to be inflated before this
   * object is built.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.main_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'navigation'", BottomNavigationView.class);
    target.viewPaper = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPaper'", NoSlidingViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.navigation = null;
    target.viewPaper = null;

    this.target = null;
  }
}
