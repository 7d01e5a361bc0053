/*
 * Binds the customer activity's annotated view fields and its search-button handler to views found
 * under a given root view, and undoes that on unbind. The constructor looks up each view by id and
 * fails if a required one is absent or has the wrong type. It routes search-button clicks through
 * a debouncing listener to onclick. unbind nulls those fields, detaches the listener and clears
 * target, so a second unbind throws.
 */
package com.velnofen.mofangyun.activity.customer;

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

public class CustomerManagerActivity_ViewBinding<T extends CustomerManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The search button is kept here so that unbind can remove the click listener this class
   * installed.
   */
  private View searchBtnView;

  @UiThread
  public CustomerManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.customer_manager_tab_nav, "field 'tabLayout'", TabLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.customer_search_edit, "field 'searchEdit'", EditText.class);
    target.spiner = Utils.findRequiredViewAsType(source, R.id.customer_check_spiner, "field 'spiner'", Spinner.class);
    target.customerRecycle = Utils.findRequiredViewAsType(source, R.id.customer_manager_list, "field 'customerRecycle'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.customer_search_btn, "method 'onclick'");
    searchBtnView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onclick, so one tap
    // starts one search.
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
    target.tabLayout = null;
    target.searchEdit = null;
    target.spiner = null;
    target.customerRecycle = null;
    target.refreshLayout = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
