/*
 * Binds GroupDailyFragment's seven view fields from the inflated view and routes both load-more
 * views to the fragment's myOnclick through debouncing listeners. It keeps those two views in
 * fields so unbind can detach their listeners. unbind nulls every bound field, removes both
 * listeners and drops target. It may run only once; a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.fragment;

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

public class GroupDailyFragment_ViewBinding<T extends GroupDailyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131296796;

  private View view2131296612;

  @UiThread
  public GroupDailyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.unsubmittedTv = Utils.findRequiredViewAsType(source, R.id.unsubmitted_tv, "field 'unsubmittedTv'", TextView.class);
    target.submissionOnTimeTv = Utils.findRequiredViewAsType(source, R.id.submission_on_time_tv, "field 'submissionOnTimeTv'", TextView.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.my_daily_member_list, "field 'memberList'", BaseRecycleViewList.class);
    target.dailyList = Utils.findRequiredViewAsType(source, R.id.my_daily_list, "field 'dailyList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_daily_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // wiring; the message names both uses.
    view = Utils.findRequiredView(source, R.id.member_list_loadmore, "field 'memberListLoadmore' and method 'myOnclick'");
    target.memberListLoadmore = Utils.castView(view, R.id.member_list_loadmore, "field 'memberListLoadmore'", TextView.class);
    view2131296796 = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so one quick double
    // tap cannot advance a page counter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // Same pattern for the list-2 load-more view, which myOnclick tells apart by its id.
    view = Utils.findRequiredView(source, R.id.daily_list_loadmore, "field 'dailyListLoadmore' and method 'myOnclick'");
    target.dailyListLoadmore = Utils.castView(view, R.id.daily_list_loadmore, "field 'dailyListLoadmore'", TextView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unsubmittedTv = null;
    target.submissionOnTimeTv = null;
    target.memberList = null;
    target.dailyList = null;
    target.refreshLayout = null;
    target.memberListLoadmore = null;
    target.dailyListLoadmore = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released fragment.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;

    this.target = null;
  }
}
