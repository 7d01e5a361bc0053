/*
 * Binds the view fields of CustomerDetialActivity, wires its two buttons to onclick, and undoes
 * all of this in unbind. The constructor looks up each view by id in the source view and stores it
 * in the matching field. The click listeners hold the target so they can forward clicks. unbind
 * may run only once; after it, the activity no longer holds the views and the buttons no longer
 * hold the activity.
 */
package com.velnofen.mofangyun.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class CustomerDetialActivity_ViewBinding<T extends CustomerDetialActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept so that unbind can remove their listeners.
   */
  private View view2131296557;

  private View view2131296561;

  @UiThread
  public CustomerDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has a different type, and names the
    // field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_detial_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_name, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_phone, "field 'customerPhoneTv'", TextView.class);
    target.customerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_address, "field 'customerAddressTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.customer_state_tv, "field 'stateTv'", TextView.class);
    target.wayTv = Utils.findRequiredViewAsType(source, R.id.customer_way_tv, "field 'wayTv'", TextView.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_order_list, "field 'orderRecycle'", BaseRecycleViewList.class);
    target.CommunicationRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_chat_list, "field 'CommunicationRecycle'", BaseRecycleViewList.class);
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_comment_list, "field 'commentRecycle'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_detail_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_detail_add_record, "method 'onclick'");
    view2131296557 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap does not start two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_create_order, "method 'onclick'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.customerAddressTv = null;
    target.stateTv = null;
    target.wayTv = null;
    target.activityRecycle = null;
    target.orderRecycle = null;
    target.CommunicationRecycle = null;
    target.commentRecycle = null;
    target.refreshLayout = null;

    // Listeners are cleared because they capture target, which would otherwise keep the activity
    // reachable from the views.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;

    this.target = null;
  }
}
