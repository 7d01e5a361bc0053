/*
 * Binds the help detail screen's title bar and WebView from the root view into the activity. There
 * are no click handlers, so unbind only nulls those two fields and the target, and it throws if
 * called a second time.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class HelpAndFeedBackDetialesActivity_ViewBinding<T extends HelpAndFeedBackDetialesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpAndFeedBackDetialesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or if the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_detiales, "field 'mTitleBar'", TitleBar.class);
    target.feedbackDetialesWeb = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_detiales_web, "field 'feedbackDetialesWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.feedbackDetialesWeb = null;

    this.target = null;
  }
}
