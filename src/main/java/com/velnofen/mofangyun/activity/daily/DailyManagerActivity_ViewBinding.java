/*
 * Puts the daily-report screen's views into the activity's fields and sends taps on eight views to
 * the activity's single onclick method, which tells them apart by view id. Each clickable view is
 * also kept here so that unbind can remove its listener. unbind then clears all bound fields and
 * throws on a second call.
 */
package com.velnofen.mofangyun.activity.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;

public class DailyManagerActivity_ViewBinding<T extends DailyManagerActivity> implements Unbinder {
  protected T target;

  /**
   * References kept only so unbind can detach click listeners. Three of them, the group tab, back
   * and top entry, have no matching field in the activity.
   */
  private View yearView;
  private View mounthView;
  private View dayView;
  private View screenView;
  private View myDailyRbView;
  private View groupDailyRbView;
  private View backView;
  private View topGradeView;

  @UiThread
  public DailyManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.dailyContiner = Utils.findRequiredViewAsType(source, R.id.daily_content_continer, "field 'dailyContiner'", FrameLayout.class);
    // Each clickable field is found once, cast into its typed field and given a debounced listener
    // that forwards to onclick. findRequiredView and castView throw IllegalStateException, using
    // the description string in the message, if the id is missing or the view has another type.
    View view = Utils.findRequiredView(source, R.id.my_daily_year, "field 'yearTv' and method 'onclick'");
    target.yearTv = Utils.castView(view, R.id.my_daily_year, "field 'yearTv'", TextView.class);
    yearView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a rapid double tap
    // reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_daily_mounth, "field 'mounthTv' and method 'onclick'");
    target.mounthTv = Utils.castView(view, R.id.my_daily_mounth, "field 'mounthTv'", TextView.class);
    mounthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_daily_day, "field 'dayTv' and method 'onclick'");
    target.dayTv = Utils.castView(view, R.id.my_daily_day, "field 'dayTv'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // viewMask is stored as a plain View, so no cast is needed.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.firstGradeRecycle = Utils.findRequiredViewAsType(source, R.id.first_grade_recycle, "field 'firstGradeRecycle'", BaseRecycleViewList.class);
    target.logoImv = Utils.findRequiredViewAsType(source, R.id.my_daily_logo_imv, "field 'logoImv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.my_daily_name_tv, "field 'titleTv'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.my_daily_switch_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.my_daily_screen_tv, "field 'screenTv' and method 'onclick'");
    target.screenTv = Utils.castView(view, R.id.my_daily_screen_tv, "field 'screenTv'", TextView.class);
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.myDailyTitleTv = Utils.findRequiredViewAsType(source, R.id.my_daily_title_tv, "field 'myDailyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_daily_rb, "field 'myDailyRb' and method 'onclick'");
    target.myDailyRb = Utils.castView(view, R.id.my_daily_rb, "field 'myDailyRb'", RadioButton.class);
    myDailyRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // These three views are needed only for clicks, so they are looked up but not cast into any
    // activity field.
    view = Utils.findRequiredView(source, R.id.group_daily_rb, "method 'onclick'");
    groupDailyRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_daily_back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_maneger_top_grade, "method 'onclick'");
    topGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, a repeated unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the activity keeps no views after unbinding.
    target.dailyContiner = null;
    target.yearTv = null;
    target.mounthTv = null;
    target.dayTv = null;
    target.viewMask = null;
    target.drawerLayout = null;
    target.firstGradeRecycle = null;
    target.logoImv = null;
    target.titleTv = null;
    target.mRadioGroup = null;
    target.screenTv = null;
    target.myDailyTitleTv = null;
    target.myDailyRb = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity.
    yearView.setOnClickListener(null);
    yearView = null;
    mounthView.setOnClickListener(null);
    mounthView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    myDailyRbView.setOnClickListener(null);
    myDailyRbView = null;
    groupDailyRbView.setOnClickListener(null);
    groupDailyRbView = null;
    backView.setOnClickListener(null);
    backView = null;
    topGradeView.setOnClickListener(null);
    topGradeView = null;

    this.target = null;
  }
}
