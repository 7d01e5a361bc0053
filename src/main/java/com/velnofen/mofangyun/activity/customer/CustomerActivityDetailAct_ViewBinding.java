/*
 * Connects the activity's view fields to the views in its layout. The constructor looks each one
 * up by id in the source view and assigns it, cast to the field's type, and unbind sets every
 * field back to null. The binder holds the activity until unbind, and unbind may run only once.
 */
package com.velnofen.mofangyun.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class CustomerActivityDetailAct_ViewBinding<T extends CustomerActivityDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerActivityDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with a message
    // naming the field, before the activity can use it.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.detailImv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_imv, "field 'detailImv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_name, "field 'nameTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_state, "field 'stateTv'", TextView.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_gift, "field 'giftTv'", TextView.class);
    target.ypriceTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_yprice, "field 'ypriceTv'", TextView.class);
    target.rpriceTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_rprice, "field 'rpriceTv'", TextView.class);
    target.couponsRecycle = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_coupons, "field 'couponsRecycle'", BaseRecycleViewList.class);
    target.ordersRecycle = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_orders, "field 'ordersRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.detailImv = null;
    target.nameTv = null;
    target.stateTv = null;
    target.giftTv = null;
    target.ypriceTv = null;
    target.rpriceTv = null;
    target.couponsRecycle = null;
    target.ordersRecycle = null;

    // Dropping the reference lets the activity be released and marks this binding as cleared.
    this.target = null;
  }
}
