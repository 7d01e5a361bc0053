/*
 * Drives a work dashboard screen whose sections and menu change with the user's role and grade,
 * both read from shared preferences. initView binds the layout and builds the role-specific menu
 * grid. initData loads the user and shop ids, asks the presenter for sale tasks, activity tasks,
 * today's counts, permissions and, when a grade is set, team statistics, then sets up three
 * charts. The presenter answers through the WorkPlantView callbacks, which fill text views, hide
 * empty sections and call hideProgress to stop the refresh spinner and close the report dialog.
 * Permission ids arrive in setSelectPermission and are stored in shared preferences, and every
 * menu tap reads them back to decide whether a feature opens or only shows a toast.
 */
package com.velnofen.mofangyun.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.BrandPanorameActivity;
import com.velnofen.mofangyun.activity.customer.CustomerManagerActivity;
import com.velnofen.mofangyun.activity.daily.DailyDetailsActivity;
import com.velnofen.mofangyun.activity.daily.DailyManagerActivity;
import com.velnofen.mofangyun.activity.guild.GuildListActivity;
import com.velnofen.mofangyun.activity.mine.MinePointActivity;
import com.velnofen.mofangyun.activity.news.NewsInforActivity;
import com.velnofen.mofangyun.activity.order.OrderManagerActivity;
import com.velnofen.mofangyun.activity.product.ProductListActivity;
import com.velnofen.mofangyun.activity.shop.BrandListActivity;
import com.velnofen.mofangyun.adapter.SaleTaskAdapter;
import com.velnofen.mofangyun.adapter.WorkPlantMenuAdapter;
import com.velnofen.mofangyun.base.MvpFragment;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.MyPieData;
import com.velnofen.mofangyun.model.PresentManagerTask;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.model.SaleTask;
import com.velnofen.mofangyun.model.Statistics;
import com.velnofen.mofangyun.model.StatisticsUser;
import com.velnofen.mofangyun.model.SurveyData;
import com.velnofen.mofangyun.model.TodayData;
import com.velnofen.mofangyun.model.UserPermission;
import com.velnofen.mofangyun.model.WorkPlantMenu;
import com.velnofen.mofangyun.persenter.WorkPlanPersenter;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.MyAxisValueFormatter;
import com.velnofen.mofangyun.utils.MyLineAxisValueFormatter;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.ScreenUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.StringUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.WorkPlantView;
import com.velnofen.mofangyun.witget.MyMarkerView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the presenter's view, as the pull-to-refresh listener and as the selection listener
 * that setBarChart registers on the bar chart.
 */
public class WorkPlantFragment extends MvpFragment<WorkPlantView, WorkPlanPersenter> implements WorkPlantView, SwipeRefreshLayout.OnRefreshListener, OnChartValueSelectedListener {

    /**
     * Pull-to-refresh container; onRefresh re-issues the loads, and the spinner stops only when a
     * callback reaches hideProgress.
     */
    @BindView(R.id.work_plant_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.mession_list_continer)
    LinearLayout messionListContiner;
    /**
     * Task section, hidden by getWorkPlantMenu for every role other than "seller".
     */
    @BindView(R.id.mession_continer)
    LinearLayout messionContiner;
    /**
     * Sale task list; setSaleTask gives it a new adapter per response, and setRecycleView turns
     * off its vertical scrolling.
     */
    @BindView(R.id.sale_task_recycle)
    BaseRecycleViewList saleTaskRecycle;
    /**
     * Menu grid, set to three columns in setRecycleView and filled once in initView.
     */
    @BindView(R.id.work_plant_menu_grid)
    BaseRecycleViewGrid menuGroupGrid;
    /**
     * The three charts are configured once, from initData, and onRefresh does not rebuild them.
     */
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;

    /**
     * Today's counts, written by setTodayData after each getTodayData request.
     */
    @BindView(R.id.customer_corder_tv)
    TextView newCorderTv;
    @BindView(R.id.share_num_tv)
    TextView newShareNumTv;
    @BindView(R.id.new_buy_card_tv)
    TextView newCardTv;
    @BindView(R.id.invite_customers_tv)
    TextView newInviteTv;
    @BindView(R.id.new_order_tv)
    TextView newOrderTv;

    /**
     * Activity task figures, written from the first item of the activity task list in
     * setActivityTask.
     */
    @BindView(R.id.singular_number_tv)
    TextView singularTv;
    @BindView(R.id.singular_number_finish)
    TextView singularFinishTv;
    @BindView(R.id.checkin_rate_tv)
    TextView checkinRateTv;
    @BindView(R.id.checkin_rate_finish_tv)
    TextView checkinFinishTv;
    @BindView(R.id.activity_card_tv)
    TextView activityCardTv;
    @BindView(R.id.activity_card_finish_tv)
    TextView activityCardFinishTv;
    @BindView(R.id.invite_tv)
    TextView inviteTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.buy_card_tv)
    TextView buyCardTv;


    /**
     * Shown only when setActivityTask receives at least one activity task, hidden when the list is
     * null or empty.
     */
    @BindView(R.id.activity_task_continer)
    LinearLayout activityTaskContiner;
    @BindView(R.id.activity_name_tv)
    TextView activityNameTv;

    @BindView(R.id.work_plant_chart_continer)
    LinearLayout chartContiner;
    /**
     * Team statistics section, made visible by getWorkPlantMenu for every role other than
     * "seller".
     */
    @BindView(R.id.work_plant_statistics_continer)
    LinearLayout statisticsContiner;

    /**
     * Hidden for the "group" role and whenever grade is non-empty, in both initData and onRefresh.
     */
    @BindView(R.id.work_plant_today_data_continer)
    LinearLayout todayDataContiner;
    @BindView(R.id.invite_customers_continer)
    LinearLayout inviteContiner;
    @BindView(R.id.share_num_continer)
    LinearLayout shareContiner;
    @BindView(R.id.new_buy_card_continer)
    LinearLayout buyCardContiner;
    @BindView(R.id.new_order_continer)
    LinearLayout newOrderContiner;

    /**
     * Opens the report dialog; disabled and greyed for non-seller roles.
     */
    @BindView(R.id.report_phone_btn)
    Button reportPhoneBtn;


    @BindView(R.id.new_order_flag)
    ImageView newOrderFlag;
    @BindView(R.id.invite_customers_flag)
    ImageView inviteCustomersFlag;

    /**
     * Team statistics views, written only by setDataStatistics, which runs only when grade is
     * non-empty.
     */
    @BindView(R.id.statistics_yestaday)
    TextView statisticsYestadayTv;

    @BindView(R.id.statistics_this_mounth)
    TextView statisticsThisMounthTv;

    @BindView(R.id.statistics_finish)
    TextView statisticsFinishTv;

    @BindView(R.id.statistics_contract_quota)
    TextView contractQuotaTv;

    @BindView(R.id.statistics_average)
    TextView statisticsAverageTv;

    @BindView(R.id.statistics_contract_finish)
    TextView contractFinishTv;

    @BindView(R.id.statistics_contract_quota1)
    TextView contractQuotaTv1;

    @BindView(R.id.statistics_average1)
    TextView statisticsAverageTv1;

    @BindView(R.id.statistics_contract_finish1)
    TextView contractFinishTv1;

    @BindView(R.id.statistics_contract_quota2)
    TextView contractQuotaTv2;

    @BindView(R.id.statistics_average2)
    TextView statisticsAverageTv2;

    @BindView(R.id.statistics_contract_finish2)
    TextView contractFinishTv2;

    //统计更新时间
    @BindView(R.id.statistics_update_time1)
    TextView statisticsUpdate1;

    @BindView(R.id.statistics_update_time2)
    TextView statisticsUpdate2;


    /**
     * Read from preferences in initData and sent with every presenter request, so they are null
     * until initData has run.
     */
    private Integer userId;
    private Integer shopId;
    WorkPlantMenuAdapter menuAdapter;
    /**
     * Fixed at 1 and 10, so both task requests always ask for the first page of ten items.
     */
    private Integer page = 1;
    private Integer pageSize = 10;
    /**
     * Passed as the state argument of the activity task request; initData and onRefresh set it to
     * 2 just before that call.
     */
    private Integer state = null;
    /**
     * Holds the most recent report dialog; onError, hideProgress and cancleDialog all dismiss this
     * reference.
     */
    private Dialog reportDialog;
    /**
     * Role from preferences; "seller" gets its own menu and layout, every other value gets the
     * manager layout.
     */
    private String identity;
    /**
     * Empty string means no grade: permissions are then requested with grade "1" and team
     * statistics are not requested.
     */
    private String grade;
    /**
     * Filled only at tap time from preferences, right before the panorama screen is launched.
     */
    private String mUserVrUrl;

    /**
     * X-axis entries for the line chart; the x formatter and getLineData both read it, so it must
     * be filled before data sets are built.
     */
    List<SurveyData> surveyDataList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflates without a parent; ButterKnife.bind must come before any use of the bound fields
        // below.
        View baseView = inflater.inflate(R.layout.fragment_work_plant_layout, null);
        ButterKnife.bind(this, baseView);
        refreshLayout.setOnRefreshListener(this);
        // getWorkPlantMenu changes visibility and state of bound views, so it also relies on bind
        // having run first; identity must be non-null because getWorkPlantMenu calls equals on it.
        setRecycleView();
        identity = SharePerforenceUtils.getInstance(mContext).getRole();
        grade = SharePerforenceUtils.getInstance(mContext).getGrade();
        // Menu items are built from the role read just above, so a role change takes effect only
        // when the view is created again.
        menuAdapter = new WorkPlantMenuAdapter(getWorkPlantMenu(identity), mContext, R.layout.work_plant_menu_item_layout);
        menuAdapter.setOnItemClickListner(new MenuGridOnItemClickListener());
        menuGroupGrid.setAdapter(menuAdapter);
        return baseView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // grade is assigned in initView, so initView has to run before initData or onRefresh,
        // which call grade.equals.
        userId = SharePerforenceUtils.getInstance(mContext).getUserID();
        shopId = SharePerforenceUtils.getInstance(mContext).getShopId();
        state = 1;
        presenter.getSaleTask(ParamsUtils.getSaleTaskParams(userId, page, pageSize));
        state = 2;
        presenter.getActivityTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        presenter.getTodayData(userId);
        //设置图表
        setLineChart();
        setBarChart();
        setPieChart();
        //设置权限
        if (grade.equals("")) {
            presenter.getUserPermission(shopId, "1");
        } else {
            todayDataContiner.setVisibility(View.GONE);
            presenter.getUserPermission(shopId, grade);
            presenter.getDataStatistics(grade, shopId);
        }
    }

    //设置权限
    @Override
    public void setSelectPermission(UserPermission userPermission) {
        // A set collapses duplicate permission ids from the response into one entry each.
        Set<String> perssions = new HashSet<>();
        for (int i = 0; i < userPermission.getResult().size(); i++) {
            perssions.add(userPermission.getResult().get(i).getPermission_id());
            // The entry with id "999" also carries the panorama URL in its name; if several such
            // entries arrive, the last one wins.
            if (userPermission.getResult().get(i).getPermission_id().equals("999")) {
                SharePerforenceUtils.getInstance(mContext).setUserVrUrl(userPermission.getResult().get(i).getName());
            }
        }
        // Replaces the stored set as a whole; an empty response stores an empty set, which makes
        // every permission-gated menu item show the not-open toast.
        SharePerforenceUtils.getInstance(mContext).setUserPermission(perssions);
    }

    //团队统计填充
    @Override
    public void setDataStatistics(Statistics statistics) {
        // Both update labels show the current date from DateUtils, not a time sent with the
        // statistics.
        statisticsUpdate1.setText(DateUtils.getCurDateStr2());
        statisticsUpdate2.setText(DateUtils.getCurDateStr2());
        // Each view gets the getter named in its call, not the one its field name suggests, and
        // the order count appears in two views.
        statisticsYestadayTv.setText(statistics.getResult().getYesterdayMoney());
        statisticsThisMounthTv.setText(statistics.getResult().getOrderPriceAvg());
        statisticsFinishTv.setText(statistics.getResult().getTaskRate());

        contractQuotaTv.setText(statistics.getResult().getOrderPriceCount());
        statisticsAverageTv.setText(statistics.getResult().getTransactionRate());
        contractFinishTv.setText(statistics.getResult().getOrderNum());

        // The prefixed lines read the last-month and this-month figures from the same result
        // object.
        contractQuotaTv1.setText("上月: " + statistics.getResult().getLastMonthOrderPrice());
        statisticsAverageTv1.setText("注册人数: " + statistics.getResult().getCustomerNum());
        contractFinishTv1.setText("上月: " + statistics.getResult().getLastMonthOrderNum());

        contractQuotaTv2.setText("本月: " + statistics.getResult().getThisMonthOrderPrice());
        statisticsAverageTv2.setText("订单数: " + statistics.getResult().getOrderNum());
        contractFinishTv2.setText("本月: " + statistics.getResult().getThisMonthOrderNum());
    }


    @Override
    public void onRefresh() {
        state = 1;
        presenter.getSaleTask(ParamsUtils.getSaleTaskParams(userId, page, pageSize));
        state = 2;
        presenter.getActivityTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        presenter.getTodayData(userId);
        //设置权限
        if (grade.equals("")) {
            presenter.getUserPermission(shopId, "1");
        } else {
            todayDataContiner.setVisibility(View.GONE);
            presenter.getUserPermission(shopId, grade);
            presenter.getDataStatistics(grade, shopId);
        }


    }

    @Override
    public void onError(String errorInfo) {
        // Closes the report dialog so a failed report request does not leave it on screen; the
        // refresh spinner is not stopped here.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        toast(errorInfo);
    }

    @OnClick({R.id.invite_customers_continer, R.id.new_order_continer, R.id.report_phone_btn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.invite_customers_continer:
                // Request code 111 makes onActivityResult reload today's counts when these screens
                // return.
                startActivityForResult(new Intent(mContext, CustomerManagerActivity.class), 111);
                break;
            case R.id.new_order_continer:
                startActivityForResult(new Intent(mContext, OrderManagerActivity.class), 111);
                break;
            //CustomerReport
            case R.id.report_phone_btn:
                // A new dialog is built on every click and its reference replaces the previous
                // one.
                reportDialog = DialogUtils.ReportDialog(mContext, new ReportInfoImp());
                reportDialog.show();
                break;
        }
    }

    /**
     * Receives input and cancel events from the report dialog built by DialogUtils.
     */
    class ReportInfoImp implements DialogUtils.IReportInfo {

        @Override
        public void getReportInfo(String customerName, String customerPhone) {
            // Both fields must be non-empty and the phone must pass
            // StringUtils.isPhoneNumAvaliable before a report is sent; on failure only a toast
            // appears and the dialog stays open.
            if (!customerName.equals("") && !customerPhone.equals("")) {
                if (StringUtils.isPhoneNumAvaliable(customerPhone)) {
                    // On success, setCustomerReport calls hideProgress, which dismisses the
                    // dialog.
                    presenter.getCustomerReport(userId, customerName, customerPhone);
                } else {
                    toast("请输入正确手机号码");
                }
            } else {
                toast("请输入客户信息");
            }
        }

        @Override
        public void cancleDialog() {
            // reportDialog was assigned in onclick just before show, so this dismisses the dialog
            // that raised the event.
            reportDialog.dismiss();
        }

    }

    /**
     * Both layout managers refuse vertical scrolling, so these lists never scroll on their own.
     */
    private void setRecycleView() {
        menuGroupGrid.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        saleTaskRecycle.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Three columns for the menu grid, applied after the linear layout manager was set.
        menuGroupGrid.setColumNum(3, false);
    }

    /**
     * Builds the menu ids for the role and, for non-seller roles, also reshapes the page. Example:
     * "seller" gives ids 1 to 6 in order; "group" gives 1, 2, 7, 8, 5, 6, hides the task and today
     * data sections and shows team statistics.
     */
    private List<WorkPlantMenu> getWorkPlantMenu(String identity) {
        List<WorkPlantMenu> workPlantMenus = new ArrayList<>();
        if (identity.equals("seller")) {
            workPlantMenus.add(getWorkPlantMenu(1));
            workPlantMenus.add(getWorkPlantMenu(2));
            workPlantMenus.add(getWorkPlantMenu(3));
            workPlantMenus.add(getWorkPlantMenu(4));
            workPlantMenus.add(getWorkPlantMenu(5));
            workPlantMenus.add(getWorkPlantMenu(6));
        } else {
            workPlantMenus.add(getWorkPlantMenu(1));
            workPlantMenus.add(getWorkPlantMenu(2));
            workPlantMenus.add(getWorkPlantMenu(7));
            workPlantMenus.add(getWorkPlantMenu(8));
            workPlantMenus.add(getWorkPlantMenu(5));
            workPlantMenus.add(getWorkPlantMenu(6));

            // Non-seller roles lose the task section, the report button, the tap targets of the
            // today data cells, and the arrow flags; their labels are greyed.
            messionContiner.setVisibility(View.GONE);
            inviteCustomersFlag.setVisibility(View.INVISIBLE);
            newOrderFlag.setVisibility(View.INVISIBLE);
            reportPhoneBtn.setEnabled(false);
            reportPhoneBtn.setBackgroundColor(mContext.getResources().getColor(R.color.grey_midle));
            newOrderContiner.setEnabled(false);

            inviteTv.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));
            shareTv.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));
            buyCardTv.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));
            newOrderTv.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));

            inviteContiner.setEnabled(false);
            shareContiner.setEnabled(false);
            buyCardContiner.setEnabled(false);
            // Only "group" also hides today's counts; other non-seller roles keep them visible but
            // not tappable.
            if (identity.equals("group")) {
                todayDataContiner.setVisibility(View.GONE);
            }
            statisticsContiner.setVisibility(View.VISIBLE);
        }
        return workPlantMenus;
    }

    /**
     * Maps a menu id to its label and icon; an id outside 1 to 8 gives an empty name and icon -1.
     * Ids 3 and 8 share the same icon.
     */
    private WorkPlantMenu getWorkPlantMenu(int id) {
        int iconId = -1;
        String name = "";
        switch (id) {
            //1:产品中心,2:客户管理,3:我的日报,4:积分管理,5:知识库,6:品牌全景,7:导购管理,8:日报管理
            case 1:
                name = "产品中心";
                iconId = R.mipmap.product_icon;
                break;
            case 2:
                name = "客户管理";
                iconId = R.mipmap.customer_manager_icon;
                break;
            case 3:
                name = "我的日报";
                iconId = R.mipmap.daily_icon;
                break;
            case 4:
                name = "积分管理";
                iconId = R.mipmap.jifen_maneger_icon;
                break;
            case 5:
                name = "知识库";
                iconId = R.mipmap.knowledge_icon;
                break;
            case 6:
                name = "品牌全景";
                iconId = R.mipmap.vr720_icon;
                break;
            case 7:
                name = "导购管理";
                iconId = R.mipmap.guilder_manager_icon;
                break;
            case 8:
                name = "日报管理";
                iconId = R.mipmap.daily_icon;
                break;
        }
        return new WorkPlantMenu(id, name, iconId);
    }

    /**
     * Relies on each item view's tag holding its WorkPlantMenu, and reads the permission set fresh
     * on every tap so updates from setSelectPermission apply at once.
     */
    private class MenuGridOnItemClickListener implements BaseRecycleViewAdapter.OnItemClickListner {
        @Override
        public void onItemClickListner(ViewGroup parent, View v, int position) {
            WorkPlantMenu menu = (WorkPlantMenu) v.getTag();
            Class c = null;
            Set<String> permissions = SharePerforenceUtils.getInstance(mContext).getUserPermission();
            switch (menu.getId()) {
                case 1:
                    // Users with grade "1" or no grade get the product list; any other grade gets
                    // the brand list.
                    if (grade.equals("1") || grade.equals("")) {
                        c = ProductListActivity.class;
                    } else {
                        c = BrandListActivity.class;
                    }
                    break;
                case 2:
                    c = CustomerManagerActivity.class;
                    break;
                case 5:
                    // Gated items need the stored set to exist and contain the listed id; a null
                    // set, as before any permissions are saved, shows the not-open toast and
                    // launches nothing.
                    if (permissions != null && permissions.contains("38")) {
                        c = NewsInforActivity.class;
                    } else {
                        toast("抱歉，该功能暂未开通");
                        return;
                    }
                    break;

                case 3:
                    if (permissions != null && permissions.contains("37")) {
                        c = DailyDetailsActivity.class;
                    } else {
                        toast("抱歉，该功能暂未开通");
                        return;
                    }
                    break;
                //日报管理
                case 8:
                    // Ids 3 and 8 are gated by the same permission id "37".
                    if (permissions != null && permissions.contains("37")) {
                        c = DailyManagerActivity.class;
                    } else {
                        toast("抱歉，该功能暂未开通");
                        return;
                    }
                    break;
                case 6:
                    if (permissions != null && permissions.contains("999")) {
                        // The URL saved from permission "999" in setSelectPermission is read here
                        // and passed to the panorama screen.
                        mUserVrUrl = SharePerforenceUtils.getInstance(mContext).getUserVrUrl();
                        c = BrandPanorameActivity.class;
                    } else {
                        toast("抱歉，该功能暂未开通");
                        return;
                    }
                    break;

                case 7:
                    c = GuildListActivity.class;
                    break;
                case 4:
                    c = MinePointActivity.class;
                    break;
            }
            // An id with no case leaves c null and nothing starts; every launch uses request code
            // 111, so today's counts reload on return.
            if (c != null) {
                if (c == DailyDetailsActivity.class) {
                    // The daily details screen gets the extra "enterFalg" set to 1; the panorama
                    // screen gets "vrUrl".
                    startActivityForResult(new Intent(mContext, c).putExtra("enterFalg", 1), 111);
                } else if (c == BrandPanorameActivity.class) {
                    startActivityForResult(new Intent(mContext, c).putExtra("vrUrl", mUserVrUrl), 111);
                } else {
                    startActivityForResult(new Intent(mContext, c), 111);
                }
            }
        }
    }


    @Override
    public void setTodayData(TodayData todayData) {
        // Appending "" turns each count into a String, so setText never reads the value as a
        // resource id even if the getter returns an int.
        newCorderTv.setText(todayData.getResult().getOrderNum() + "");
        newInviteTv.setText(todayData.getResult().getCustomerNum() + "");
        newShareNumTv.setText(todayData.getResult().getShareNum() + "");
        newCardTv.setText(todayData.getResult().getBuyCardNum() + "");
    }

    @Override
    public void setCustomerReport(ResultMessage resultMessage) {
        // hideProgress closes the report dialog and stops the spinner before the success toast.
        hideProgress();
        toast("报备成功");

    }

    @Override
    public void setSaleTask(SaleTask saleTask) {
        // A null result or an empty list hides the list; only the non-empty path calls
        // hideProgress.
        if (saleTask.getResult() != null && saleTask.getResult().getData().size() > 0) {
            // A new adapter per response replaces the old list instead of appending to it.
            SaleTaskAdapter adapter = new SaleTaskAdapter(saleTask.getResult().getData(), mContext, R.layout.sale_task_layout);
            saleTaskRecycle.setAdapter(adapter);
            hideProgress();
            saleTaskRecycle.setVisibility(View.VISIBLE);
        } else {
            saleTaskRecycle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActivityTask(PresentManagerTask presentUerManagerTask) {
        // A null result changes nothing, not even the spinner; an empty or null list hides the
        // activity section.
        if (presentUerManagerTask.getResult() != null) {
            List<PresentManagerTask.Data> dataList = presentUerManagerTask.getResult().getData();
            if (dataList != null && dataList.size() > 0) {
                // Only the first activity task is shown; later items are ignored.
                PresentManagerTask.Data data = dataList.get(0);
                singularTv.setText(data.getActivity_num() + "");
                setText(data.getInvite_activity_num(), singularFinishTv, "完成数");
                checkinRateTv.setText(data.getSign_rate());
                setText(data.getInvite_sign_rate(), checkinFinishTv, "完成率");
                activityCardTv.setText(data.getActivity_card());
                setText(data.getInvite_activity_card_num(), activityCardFinishTv, "完成数");
                activityNameTv.setText(data.getActivity_name());
                activityTaskContiner.setVisibility(View.VISIBLE);
            } else {
                activityTaskContiner.setVisibility(View.GONE);
            }
            hideProgress();
        }
    }

    /**
     * Renders a title followed by the number in red via Html. A null or exactly "0.0" number
     * becomes "0"; only the count title keeps a bare number, any other title gets a percent sign,
     * e.g. null with the rate title yields that title then a red "0%".
     */
    private void setText(String num, TextView view, String title) {
        String str;
        if (num == null || num.equals("0.0")) {
            num = "0";
        }
        if (title.equals("完成数")) {
            str = title + "  <font color='#FF0000'>" + num + "</font>";
        } else {
            str = title + "  <font color='#FF0000'>" + num + "%</font>";
        }
        view.setText(Html.fromHtml(str));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Every success callback that reaches this also dismisses any open report dialog.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        refreshLayout.hide();
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started with 111 triggers a reload of today's counts, whatever its result
        // code.
        if (requestCode == 111) {
            presenter.getTodayData(userId);
            L.i("TodayData", "getTodayData");
        }
    }

    @Override
    public void toast(CharSequence s) {
        // Shows a short toast through the app's T helper.
        T.showShort(mContext, s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public WorkPlanPersenter initPresenter() {
        // Supplies the presenter for this view.
        return new WorkPlanPersenter();
    }

    private void setLineChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);
        //设置曲线数值
        SurveyData data1 = new SurveyData("12.06", (int) (Math.random() * 10));
        SurveyData data2 = new SurveyData("12.07", (int) (Math.random() * 10));
        SurveyData data3 = new SurveyData("12.08", (int) (Math.random() * 10));
        SurveyData data4 = new SurveyData("12.09", (int) (Math.random() * 10));
        SurveyData data5 = new SurveyData("12.10", (int) (Math.random() * 10));
        SurveyData data6 = new SurveyData("12.11", (int) (Math.random() * 10));
        SurveyData data7 = new SurveyData("12.12", (int) (Math.random() * 10));
        // Appends to the shared list; setLineChart runs only from initData, so the list holds
        // seven entries.
        surveyDataList.add(data1);
        surveyDataList.add(data2);
        surveyDataList.add(data3);
        surveyDataList.add(data4);
        surveyDataList.add(data5);
        surveyDataList.add(data6);
        surveyDataList.add(data7);
        LineData chartData = new LineData();
        //设置Y轴左边
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        // A zero minimum keeps the y axis starting at 0 even when every random value is low.
        leftAxis.setAxisMinimum(0);
        //设置Y轴右边
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        // The right axis is disabled, so only the left axis shows labels and all data sets use it.
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0);
        //设置自定义x轴数值

        IAxisValueFormatter xAxisFormatter = new MyLineAxisValueFormatter(surveyDataList);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(xAxisFormatter);
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        Legend.LegendForm form = Legend.LegendForm.CIRCLE ;
        l.setFormSize(15f);
        l.setForm(form);
        l.setDrawInside(false);
        l.setXEntrySpace(15f);
        l.setYEntrySpace(10f);
        l.setYOffset(0f);
        l.setXOffset(0f);
        // Three data sets, each drawn in its own template colour and each filled with its own
        // random values by getLineData.
        chartData.addDataSet(getLineData("当日", ColorTemplate.VORDIPLOM_COLORS[1]));
        chartData.addDataSet(getLineData("7天前", ColorTemplate.VORDIPLOM_COLORS[2]));
        chartData.addDataSet(getLineData("14天前", ColorTemplate.VORDIPLOM_COLORS[3]));

        lineChart.animateX(750);
        lineChart.setDoubleTapToZoomEnabled(false);
        // Data is set last, after axes, legend and marker are configured.
        lineChart.setData(chartData);
    }

    //数据设置
    private LineDataSet getLineData(String lable, int color) {
        // One entry per surveyDataList item with x equal to its index; with seven items x runs 0
        // to 6 and y is a float in [0, 10).
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < surveyDataList.size(); i++) {
            float value = (float) (Math.random() * 10);
            Entry entry = new Entry(i, value);
            values.add(entry);
        }
        LineDataSet d = new LineDataSet(values, lable);
        d.setLineWidth(1.5f);
        d.setCircleRadius(3.5f);
        d.setColor(color);
        d.setCircleColor(color);
        // Value labels are off, so only the line and its circles are drawn.
        d.setDrawValues(false);
        d.setAxisDependency(YAxis.AxisDependency.LEFT);
        return d;
    }

    private void setBarChart() {
        BarData barData = new BarData();
        List<BarEntry> barEntries = new ArrayList<>();
        // Seven fixed age buckets; bar i gets the value of users.get(i), so x positions 0 to 6
        // match the formatter's labels.
        StatisticsUser user1 = new StatisticsUser("未知", 0);
        StatisticsUser user2 = new StatisticsUser("17岁以下", 1);
        StatisticsUser user3 = new StatisticsUser("18-24岁", 4);
        StatisticsUser user4 = new StatisticsUser("25-29岁", 9);
        StatisticsUser user5 = new StatisticsUser("30-39岁", 19);
        StatisticsUser user6 = new StatisticsUser("40-49岁", 12);
        StatisticsUser user7 = new StatisticsUser("50岁以上", 8);
        List<StatisticsUser> users = new ArrayList<>();
        users.add(user1);
        users.add(user2);
        users.add(user3);
        users.add(user4);
        users.add(user5);
        users.add(user6);
        users.add(user7);

        for (int i = 0; i < users.size(); i++) {
            BarEntry entry = new BarEntry(i, users.get(i).getValue());
            barEntries.add(entry);
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "用户年龄");
        barDataSet.setColor(getResources().getColor(R.color.blue));
        barData.addDataSet(barDataSet);
        // 30 px is converted to sp by ScreenUtils, so the label size follows screen density.
        barData.setValueTextSize(ScreenUtils.px2sp(getContext(), 30));
        IAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter(users);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(xAxisFormatter);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);
        mBarChart.animateY(700);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        // set the marker to the chart
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        mBarChart.setDoubleTapToZoomEnabled(false);
        // Registers this fragment for bar selection, whose callbacks onValueSelected and
        // onNothingSelected are empty.
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.setData(barData);
    }

    private void setPieChart(){
        //用户性别数据
        List<MyPieData> pieDataList = new ArrayList<>();
        // Three fixed slices of 10, 10 and 5 out of a total of 25.
        MyPieData man = new MyPieData("男",10);
        MyPieData woman = new MyPieData("女",10);
        MyPieData unKnow = new MyPieData("未知",5);
        pieDataList.add(man);
        pieDataList.add(woman);
        pieDataList.add(unKnow);
        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < pieDataList.size(); i++){
            PieEntry pieEntry = new PieEntry(pieDataList.get(i).getValue(),pieDataList.get(i).getName());
            pieEntries.add(pieEntry);
        }
        PieDataSet dataSet = new PieDataSet(pieEntries,"用户性别");
        dataSet.setDrawIcons(false);
        // 控制饼图块block之间的间距
        dataSet.setSliceSpace(2f);
        // 设置数值文字字号
        dataSet.setValueTextSize(ScreenUtils.px2sp(getContext(),30));
        // 区块上的图标，未设置，为空
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // 控制饼图中心块分离出饼图的距离，突出中心
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The template colours are applied to the slices in order, one per slice.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.BLACK);

        PieData pieData = new PieData();
        // PercentFormatter formats each slice value for display on the chart.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(ScreenUtils.px2sp(getContext(),30));
        pieData.setValueTextColor(Color.BLACK);
        pieData.setDataSet(dataSet);

        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setDescription(description);
        //设置中心园文字
        mPieChart.setCenterText("性别");
        //图例设置
        Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setFormSize(15f);
        legend.setYEntrySpace(12f);
        legend.setYOffset(12f);
        mPieChart.animateY(900);
        // Data is assigned after styling, matching the other chart setups.
        mPieChart.setData(pieData);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }
}
