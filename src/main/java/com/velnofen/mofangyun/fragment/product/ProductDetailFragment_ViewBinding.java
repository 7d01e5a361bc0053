/*
 * Binds a ProductDetailFragment's WebView field to the view with that id under source. unbind
 * nulls the field and the target, and a second unbind throws IllegalStateException.
 */
package com.velnofen.mofangyun.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;

public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.process_detail_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
