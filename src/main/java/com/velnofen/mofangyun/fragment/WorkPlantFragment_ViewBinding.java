/*
 * Connects a WorkPlantFragment to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each view by resource id in the source view, casts it to the field's
 * type and stores it directly in the fragment's fields. It also attaches debounced click listeners
 * to the new-order container, the invite container and the report-phone button, and all three
 * forward to the fragment's onclick. unbind reverses this: it nulls every field it set, detaches
 * the three listeners through references this object kept, and clears its target, so it can run
 * only once per binding.
 */
package com.velnofen.mofangyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

/**
 * The type parameter lets this binding accept a WorkPlantFragment or any subclass of it; target is
 * the fragment that is written to, and it stays set from construction until unbind clears it.
 */
public class WorkPlantFragment_ViewBinding<T extends WorkPlantFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's own field so that unbind can still remove the click listener
   * after it has already nulled target.newOrderContiner.
   */
  private View newOrderContinerView;

  /**
   * Same role as newOrderContinerView, for the invite container.
   */
  private View inviteContinerView;

  /**
   * Same role as newOrderContinerView, for the report-phone button.
   */
  private View reportPhoneBtnView;

  /**
   * Must run on the main thread because it touches views. Each required lookup throws an
   * IllegalStateException naming the quoted field when the id is absent from source or holds a
   * view of another type. The first failure stops binding and leaves the fields bound before it
   * already set.
   */
  @UiThread
  public WorkPlantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted field names only feed error messages; the assignment on the left is what actually
    // binds the view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.work_plant_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.messionListContiner = Utils.findRequiredViewAsType(source, R.id.mession_list_continer, "field 'messionListContiner'", LinearLayout.class);
    target.activityTaskContiner = Utils.findRequiredViewAsType(source, R.id.activity_task_continer, "field 'activityTaskContiner'", LinearLayout.class);
    target.singularTv = Utils.findRequiredViewAsType(source, R.id.singular_number_tv, "field 'singularTv'", TextView.class);
    target.singularFinishTv = Utils.findRequiredViewAsType(source, R.id.singular_number_finish, "field 'singularFinishTv'", TextView.class);
    target.checkinRateTv = Utils.findRequiredViewAsType(source, R.id.checkin_rate_tv, "field 'checkinRateTv'", TextView.class);
    target.checkinFinishTv = Utils.findRequiredViewAsType(source, R.id.checkin_rate_finish_tv, "field 'checkinFinishTv'", TextView.class);
    target.activityCardTv = Utils.findRequiredViewAsType(source, R.id.activity_card_tv, "field 'activityCardTv'", TextView.class);
    target.activityCardFinishTv = Utils.findRequiredViewAsType(source, R.id.activity_card_finish_tv, "field 'activityCardFinishTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.newCorderTv = Utils.findRequiredViewAsType(source, R.id.customer_corder_tv, "field 'newCorderTv'", TextView.class);
    target.newInviteTv = Utils.findRequiredViewAsType(source, R.id.invite_customers_tv, "field 'newInviteTv'", TextView.class);
    target.newShareNumTv = Utils.findRequiredViewAsType(source, R.id.share_num_tv, "field 'newShareNumTv'", TextView.class);
    target.newCardTv = Utils.findRequiredViewAsType(source, R.id.new_buy_card_tv, "field 'newCardTv'", TextView.class);
    // For clickable views the lookup and the cast are split, because the untyped view is needed
    // both for the field and to hold the listener; the local variable view is reused by the next
    // two clickable bindings.
    View view = Utils.findRequiredView(source, R.id.new_order_continer, "field 'newOrderContiner' and method 'onclick'");
    target.newOrderContiner = Utils.castView(view, R.id.new_order_continer, "field 'newOrderContiner'", LinearLayout.class);
    newOrderContinerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap reaches onclick once. The anonymous listener
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onclick and pass in the clicked view, so the fragment
        // has to tell them apart by that view or its id.
        target.onclick(p0);
      }
    });
    target.newOrderTv = Utils.findRequiredViewAsType(source, R.id.new_order_tv, "field 'newOrderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_customers_continer, "field 'inviteContiner' and method 'onclick'");
    target.inviteContiner = Utils.castView(view, R.id.invite_customers_continer, "field 'inviteContiner'", LinearLayout.class);
    inviteContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    target.shareContiner = Utils.findRequiredViewAsType(source, R.id.share_num_continer, "field 'shareContiner'", LinearLayout.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.buyCardContiner = Utils.findRequiredViewAsType(source, R.id.new_buy_card_continer, "field 'buyCardContiner'", LinearLayout.class);
    target.buyCardTv = Utils.findRequiredViewAsType(source, R.id.buy_card_tv, "field 'buyCardTv'", TextView.class);
    target.messionContiner = Utils.findRequiredViewAsType(source, R.id.mession_continer, "field 'messionContiner'", LinearLayout.class);
    target.inviteCustomersFlag = Utils.findRequiredViewAsType(source, R.id.invite_customers_flag, "field 'inviteCustomersFlag'", ImageView.class);
    target.newOrderFlag = Utils.findRequiredViewAsType(source, R.id.new_order_flag, "field 'newOrderFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report_phone_btn, "field 'reportPhoneBtn' and method 'onclick'");
    target.reportPhoneBtn = Utils.castView(view, R.id.report_phone_btn, "field 'reportPhoneBtn'", Button.class);
    reportPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.todayDataContiner = Utils.findRequiredViewAsType(source, R.id.work_plant_today_data_continer, "field 'todayDataContiner'", LinearLayout.class);
    target.chartContiner = Utils.findRequiredViewAsType(source, R.id.work_plant_chart_continer, "field 'chartContiner'", LinearLayout.class);
    target.statisticsContiner = Utils.findRequiredViewAsType(source, R.id.work_plant_statistics_continer, "field 'statisticsContiner'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.menuGroupGrid = Utils.findRequiredViewAsType(source, R.id.work_plant_menu_grid, "field 'menuGroupGrid'", BaseRecycleViewGrid.class);
    target.saleTaskRecycle = Utils.findRequiredViewAsType(source, R.id.sale_task_recycle, "field 'saleTaskRecycle'", BaseRecycleViewList.class);
    target.statisticsUpdate1 = Utils.findRequiredViewAsType(source, R.id.statistics_update_time1, "field 'statisticsUpdate1'", TextView.class);
    target.statisticsUpdate2 = Utils.findRequiredViewAsType(source, R.id.statistics_update_time2, "field 'statisticsUpdate2'", TextView.class);
    target.statisticsYestadayTv = Utils.findRequiredViewAsType(source, R.id.statistics_yestaday, "field 'statisticsYestadayTv'", TextView.class);
    target.statisticsThisMounthTv = Utils.findRequiredViewAsType(source, R.id.statistics_this_mounth, "field 'statisticsThisMounthTv'", TextView.class);
    target.statisticsFinishTv = Utils.findRequiredViewAsType(source, R.id.statistics_finish, "field 'statisticsFinishTv'", TextView.class);
    target.contractQuotaTv = Utils.findRequiredViewAsType(source, R.id.statistics_contract_quota, "field 'contractQuotaTv'", TextView.class);
    target.statisticsAverageTv = Utils.findRequiredViewAsType(source, R.id.statistics_average, "field 'statisticsAverageTv'", TextView.class);
    target.contractFinishTv = Utils.findRequiredViewAsType(source, R.id.statistics_contract_finish, "field 'contractFinishTv'", TextView.class);
    target.contractQuotaTv1 = Utils.findRequiredViewAsType(source, R.id.statistics_contract_quota1, "field 'contractQuotaTv1'", TextView.class);
    target.statisticsAverageTv1 = Utils.findRequiredViewAsType(source, R.id.statistics_average1, "field 'statisticsAverageTv1'", TextView.class);
    target.contractFinishTv1 = Utils.findRequiredViewAsType(source, R.id.statistics_contract_finish1, "field 'contractFinishTv1'", TextView.class);
    target.contractQuotaTv2 = Utils.findRequiredViewAsType(source, R.id.statistics_contract_quota2, "field 'contractQuotaTv2'", TextView.class);
    target.statisticsAverageTv2 = Utils.findRequiredViewAsType(source, R.id.statistics_average2, "field 'statisticsAverageTv2'", TextView.class);
    target.contractFinishTv2 = Utils.findRequiredViewAsType(source, R.id.statistics_contract_finish2, "field 'contractFinishTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment outlive its view hierarchy without still referring to
    // the old views.
    target.refreshLayout = null;
    target.messionListContiner = null;
    target.activityTaskContiner = null;
    target.singularTv = null;
    target.singularFinishTv = null;
    target.checkinRateTv = null;
    target.checkinFinishTv = null;
    target.activityCardTv = null;
    target.activityCardFinishTv = null;
    target.activityNameTv = null;
    target.newCorderTv = null;
    target.newInviteTv = null;
    target.newShareNumTv = null;
    target.newCardTv = null;
    target.newOrderContiner = null;
    target.newOrderTv = null;
    target.inviteContiner = null;
    target.inviteTv = null;
    target.shareContiner = null;
    target.shareTv = null;
    target.buyCardContiner = null;
    target.buyCardTv = null;
    target.messionContiner = null;
    target.inviteCustomersFlag = null;
    target.newOrderFlag = null;
    target.reportPhoneBtn = null;
    target.todayDataContiner = null;
    target.chartContiner = null;
    target.statisticsContiner = null;
    target.lineChart = null;
    target.mBarChart = null;
    target.mPieChart = null;
    target.menuGroupGrid = null;
    target.saleTaskRecycle = null;
    target.statisticsUpdate1 = null;
    target.statisticsUpdate2 = null;
    target.statisticsYestadayTv = null;
    target.statisticsThisMounthTv = null;
    target.statisticsFinishTv = null;
    target.contractQuotaTv = null;
    target.statisticsAverageTv = null;
    target.contractFinishTv = null;
    target.contractQuotaTv1 = null;
    target.statisticsAverageTv1 = null;
    target.contractFinishTv1 = null;
    target.contractQuotaTv2 = null;
    target.statisticsAverageTv2 = null;
    target.contractFinishTv2 = null;

    // Listeners are removed through this binding's own view references, since the fragment's
    // fields were just nulled; skipping this would leave the old views holding listeners that
    // still point at the fragment.
    newOrderContinerView.setOnClickListener(null);
    newOrderContinerView = null;
    inviteContinerView.setOnClickListener(null);
    inviteContinerView = null;
    reportPhoneBtnView.setOnClickListener(null);
    reportPhoneBtnView = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
