/*
 * Binds the views of ActivityDetailAct and later clears them. The constructor looks up each view
 * by id in source and stores it, cast to the stated type, in the matching field of target. If a
 * view is missing or of another type, Utils.findRequiredViewAsType throws. unbind sets the same
 * fields back to null and drops target, so a second call throws IllegalStateException. The fields
 * are assigned directly, so they must stay non-private in ActivityDetailAct.
 */
package com.velnofen.mofangyun.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityDetailAct_ViewBinding<T extends ActivityDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.headImv = Utils.findRequiredViewAsType(source, R.id.activity_detial_head_imv, "field 'headImv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_detial_name_tv, "field 'nameTv'", TextView.class);
    target.seenNumTv = Utils.findRequiredViewAsType(source, R.id.activity_detial_seen_num, "field 'seenNumTv'", TextView.class);
    target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up_num, "field 'signUpTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_address_tv, "field 'addressTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_detial_scrollview, "field 'scrollView'", ScrollView.class);
    target.signList = Utils.findRequiredViewAsType(source, R.id.activity_sign_list, "field 'signList'", BaseRecycleViewList.class);
    target.pastList = Utils.findRequiredViewAsType(source, R.id.activity_detail_past_list, "field 'pastList'", BaseRecycleViewList.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_detail_web, "field 'mWebView'", WebView.class);
    target.detailRuleTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_rule, "field 'detailRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.headImv = null;
    target.nameTv = null;
    target.seenNumTv = null;
    target.signUpTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.scrollView = null;
    target.signList = null;
    target.pastList = null;
    target.mWebView = null;
    target.detailRuleTv = null;

    // Drops the reference to the activity once its views are cleared.
    this.target = null;
  }
}
