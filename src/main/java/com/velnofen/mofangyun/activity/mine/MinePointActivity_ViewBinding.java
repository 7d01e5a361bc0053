/*
 * Wires the points screen. It stores the title bar, the points total, the list footer text and the
 * swipe-refresh layout in the activity. It also connects five point-category containers, for
 * sharing, orders, customer orders, first login and communication, all to one onclick method.
 * unbind clears the four fields, removes the five listeners and drops its own references. A
 * missing view makes the constructor throw, and a second call to unbind throws as well.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class MinePointActivity_ViewBinding<T extends MinePointActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the five point containers, in the same order they are bound below. None
   * of the containers is an activity field, so unbind can reach their listeners only through these
   * references.
   */
  private View view2131296901;

  private View view2131296902;

  private View view2131296903;

  private View view2131296904;

  private View view2131296905;

  @UiThread
  public MinePointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_point_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.pointTotalTv = Utils.findRequiredViewAsType(source, R.id.mine_point_totle, "field 'pointTotalTv'", TextView.class);
    target.listFooterTv = Utils.findRequiredViewAsType(source, R.id.mine_point_list_footer, "field 'listFooterTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_point_swipe_refresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
    // All five containers send their clicks to the same onclick. The activity tells them apart by
    // the id of the view it receives, so each layout id must stay unique.
    view = Utils.findRequiredView(source, R.id.share_point_continer, "method 'onclick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_point_continer, "method 'onclick'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_order_point_continer, "method 'onclick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_login_point_continer, "method 'onclick'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comunication_point_continer, "method 'onclick'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.pointTotalTv = null;
    target.listFooterTv = null;
    target.swipeRefresh = null;

    // The fields are released in the order they were bound. Each view loses its listener before
    // its reference is dropped, so nothing keeps the activity alive after unbind.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;

    this.target = null;
  }
}
