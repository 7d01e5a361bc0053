/*
 * Connects the activity's three bound fields (title bar, WebView and progress bar) to views looked
 * up by id in source, and clears them again on unbind.
 */
package com.velnofen.mofangyun.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.brand_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.brand_detail_wv, "field 'mWebview'", WebView.class);
    target.loadBar = Utils.findRequiredViewAsType(source, R.id.brand_detail_pro, "field 'loadBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebview = null;
    target.loadBar = null;

    // Dropping target lets the activity be released once its views are cleared.
    this.target = null;
  }
}
