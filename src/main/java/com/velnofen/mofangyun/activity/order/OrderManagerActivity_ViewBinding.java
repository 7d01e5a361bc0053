/*
 * Butter Knife binding for OrderManagerActivity. It finds the activity's six views by id and wires
 * the search button to the activity's onclick through a debouncing listener. unbind() nulls those
 * fields, removes the click listener and clears the target, after which a second unbind() throws.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class OrderManagerActivity_ViewBinding<T extends OrderManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can detach the click listener it set.
   */
  private View orderSearchBtn;

  @UiThread
  public OrderManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_manager_tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_manager_list, "field 'orderList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.order_search_edit, "field 'searchEdit'", EditText.class);
    target.orderSpinner = Utils.findRequiredViewAsType(source, R.id.order_check_spiner, "field 'orderSpinner'", Spinner.class);
    View view;
    // Like the field lookups, this throws an IllegalStateException if the layout lacks the search
    // button id.
    view = Utils.findRequiredView(source, R.id.order_search_btn, "method 'onclick'");
    orderSearchBtn = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // handled, so a double tap sends one search request.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.orderList = null;
    target.refreshLayout = null;
    target.searchEdit = null;
    target.orderSpinner = null;

    // Removing the listener drops the anonymous class that refers back to the activity.
    orderSearchBtn.setOnClickListener(null);
    orderSearchBtn = null;

    this.target = null;
  }
}
