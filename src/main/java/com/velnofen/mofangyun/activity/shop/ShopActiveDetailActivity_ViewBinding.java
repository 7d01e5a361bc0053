/*
 * Attaches ShopActiveDetailActivity's view fields to the views with matching ids under source and
 * routes commit-button clicks to target.click. The constructor must run before the activity reads
 * any of those fields. unbind reverses every assignment and may be called only once.
 */
package com.velnofen.mofangyun.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class ShopActiveDetailActivity_ViewBinding<T extends ShopActiveDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the same view.
   */
  private View commitBtnView;

  @UiThread
  public ShopActiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The view is looked up and cast in one step; a missing id or wrong type throws, with the
    // quoted field name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'articleTitleTv'", TextView.class);
    target.articleAuthorTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_author, "field 'articleAuthorTv'", TextView.class);
    target.articleTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_time, "field 'articleTimeTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_web, "field 'mWebView'", WebView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_start_time, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_end_time, "field 'endTimeTv'", TextView.class);
    View view;
    // The button backs both a field and a method, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.shop_activity_detail_commit_btn, "field 'commitBtn' and method 'click'");
    target.commitBtn = Utils.castView(view, R.id.shop_activity_detail_commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    // The debouncing wrapper keeps a quick double tap from reaching click twice, so it cannot
    // request the QR code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.articleTitleTv = null;
    target.articleAuthorTv = null;
    target.articleTimeTv = null;
    target.mWebView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.commitBtn = null;

    // Removing the listener stops the view from holding the anonymous listener, and through it the
    // activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
