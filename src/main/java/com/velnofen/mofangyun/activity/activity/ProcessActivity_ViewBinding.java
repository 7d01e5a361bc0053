/*
 * Looks up each view the process screen needs inside the source view and stores it in a field of
 * the target activity. Clicks on the sign-in, confirm-buy and generate-order views are routed to
 * the activity's single OnClick method. Those three views are also kept here so unbind can detach
 * their listeners. unbind then clears every field it set and drops the target. Build one binding
 * per inflated layout on the UI thread, and call unbind at most once, because a second call
 * throws.
 */
package com.velnofen.mofangyun.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class ProcessActivity_ViewBinding<T extends ProcessActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its sign that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener, since unbind nulls the activity's signInTv
   * field before it detaches listeners.
   */
  private View signInView;

  private View sureBuyView;

  private View generateOrderView;

  @UiThread
  public ProcessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_process_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.activity_process_customer_name, "field 'customerNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.activity_process_customer_phone, "field 'phoneTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.process_activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.signInGiftTv = Utils.findRequiredViewAsType(source, R.id.process_sign_in_tv, "field 'signInGiftTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.activity_process_price, "field 'priceTv'", TextView.class);
    // findRequiredView fails with this description text if the id is missing from the layout, so a
    // layout that drops the id breaks at construction. The view is looked up once, then cast for
    // the field and reused as the click source.
    View view = Utils.findRequiredView(source, R.id.activity_process_sign_in, "field 'signInTv' and method 'OnClick'");
    target.signInTv = Utils.castView(view, R.id.activity_process_sign_in, "field 'signInTv'", TextView.class);
    signInView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a rapid double tap calls OnClick once. All three views share OnClick,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_process_sure_btn, "field 'sureBuyTv' and method 'OnClick'");
    target.sureBuyTv = Utils.castView(view, R.id.activity_process_sure_btn, "field 'sureBuyTv'", TextView.class);
    sureBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_process_generate_order, "field 'generateOrderTv' and method 'OnClick'");
    target.generateOrderTv = Utils.castView(view, R.id.activity_process_generate_order, "field 'generateOrderTv'", TextView.class);
    generateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.avtivityImv = Utils.findRequiredViewAsType(source, R.id.avtivity_process_imv, "field 'avtivityImv'", ImageView.class);
    target.couponsList = Utils.findRequiredViewAsType(source, R.id.activity_process_coupons_list, "field 'couponsList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_process_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_process_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.customerNameTv = null;
    target.phoneTv = null;
    target.activityNameTv = null;
    target.signInGiftTv = null;
    target.priceTv = null;
    target.signInTv = null;
    target.sureBuyTv = null;
    target.generateOrderTv = null;
    target.avtivityImv = null;
    target.couponsList = null;
    target.refreshLayout = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    signInView.setOnClickListener(null);
    signInView = null;
    sureBuyView.setOnClickListener(null);
    sureBuyView = null;
    generateOrderView.setOnClickListener(null);
    generateOrderView = null;

    this.target = null;
  }
}
