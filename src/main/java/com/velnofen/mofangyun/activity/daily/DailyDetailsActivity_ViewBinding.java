/*
 * Wires the details screen's views into a DailyDetailsActivity and releases them again. The
 * constructor looks up each required view in source by id and stores it on the target's fields. It
 * attaches debounced click listeners that send taps on the year, month and day labels to onclick,
 * and taps on the evaluate image and edit icon to myOnclick. Views that carry a listener are also
 * kept in private fields so unbind can detach them. unbind runs after construction and only once:
 * it clears the target's view fields, removes the listeners and drops the target.
 */
package com.velnofen.mofangyun.activity.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class DailyDetailsActivity_ViewBinding<T extends DailyDetailsActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view; the other private View
   * fields exist for the same reason.
   */
  private View yearTvView;

  private View mounthTvView;

  private View dayTvView;

  private View evaluateImvView;

  private View editView;

  @UiThread
  public DailyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.daily_detail_year, "field 'yearTv' and method 'onclick'");
    target.yearTv = Utils.castView(view, R.id.daily_detail_year, "field 'yearTv'", TextView.class);
    yearTvView = view;
    // Debounced, so a quick burst of taps runs the handler once. Year, month and day all share
    // onclick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_detail_mounth, "field 'mounthTv' and method 'onclick'");
    target.mounthTv = Utils.castView(view, R.id.daily_detail_mounth, "field 'mounthTv'", TextView.class);
    mounthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_detail_day, "field 'dayTv' and method 'onclick'");
    target.dayTv = Utils.castView(view, R.id.daily_detail_day, "field 'dayTv'", TextView.class);
    dayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.viewMask = Utils.findRequiredView(source, R.id.daily_detail_view_mask, "field 'viewMask'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.daily_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.dailyDetailRecycle = Utils.findRequiredViewAsType(source, R.id.daily_detail_list, "field 'dailyDetailRecycle'", BaseRecycleViewList.class);
    target.nullBg = Utils.findRequiredViewAsType(source, R.id.daily_detail_null_bg, "field 'nullBg'", LinearLayout.class);
    target.uncommitBg = Utils.findRequiredViewAsType(source, R.id.daily_detail_uncommit_bg, "field 'uncommitBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.evaluate_imv, "field 'evaluateImv' and method 'myOnclick'");
    target.evaluateImv = Utils.castView(view, R.id.evaluate_imv, "field 'evaluateImv'", ImageView.class);
    evaluateImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.daily_detail_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    // The edit icon binds a method only, so no target field is set; editView keeps the view just
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.daily_detail_edit_imv, "method 'myOnclick'");
    editView = view;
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
    // A second call fails here instead of dereferencing the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.yearTv = null;
    target.mounthTv = null;
    target.dayTv = null;
    target.viewMask = null;
    target.mTitleBar = null;
    target.dailyDetailRecycle = null;
    target.nullBg = null;
    target.uncommitBg = null;
    target.evaluateImv = null;
    target.refreshLayout = null;

    yearTvView.setOnClickListener(null);
    yearTvView = null;
    mounthTvView.setOnClickListener(null);
    mounthTvView = null;
    dayTvView.setOnClickListener(null);
    dayTvView = null;
    evaluateImvView.setOnClickListener(null);
    evaluateImvView = null;
    editView.setOnClickListener(null);
    editView = null;

    this.target = null;
  }
}
