/*
 * Binds a title bar, a web view and a progress bar from the source view hierarchy into fields of
 * the target. The constructor finds each required view by id and casts it to the field's type.
 * unbind nulls those fields and drops the target.
 */
package com.velnofen.mofangyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class BrandPanorameActivity_ViewBinding<T extends BrandPanorameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandPanorameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.training_system_title, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.training_system_web, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.training_system_web_pro, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and fails here, so unbind must run at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
