/*
 * Binds the nine views of an ActivityManagerAct's layout into its fields: the title bar, the code
 * and name labels, and six count labels. unbind sets all of them back to null. Each lookup is by
 * id in source and requires the view to exist with the stated type. The quoted field text names
 * the field in the failure message.
 */
package com.velnofen.mofangyun.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityManagerAct_ViewBinding<T extends ActivityManagerAct> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses its null value to detect a second
   * call and throw IllegalStateException.
   */
  protected T target;

  @UiThread
  public ActivityManagerAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_manager_code, "field 'codeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_manager_name, "field 'nameTv'", TextView.class);
    target.shareNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_share_num, "field 'shareNumTv'", TextView.class);
    target.inviliteNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_invilite_num, "field 'inviliteNumTv'", TextView.class);
    target.signNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_sign_num, "field 'signNumTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_sale_num, "field 'saleNumTv'", TextView.class);
    target.depositNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_deposit_num, "field 'depositNumTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_order_num, "field 'orderNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.codeTv = null;
    target.nameTv = null;
    target.shareNumTv = null;
    target.inviliteNumTv = null;
    target.signNumTv = null;
    target.saleNumTv = null;
    target.depositNumTv = null;
    target.orderNumTv = null;

    // Dropping the target means this binding no longer refers to the activity.
    this.target = null;
  }
}
