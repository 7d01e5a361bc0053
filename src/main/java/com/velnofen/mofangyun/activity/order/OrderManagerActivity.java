/*
 * Screen that lists orders page by page, filtered by a status tab, an order-type spinner and a
 * search box. initData asks the presenter for the status types, and setOrderType builds one tab
 * per type. Selecting a tab, searching, pulling to refresh or returning from the editor resets
 * page and isLoadAll, then sendRequest sends the current filters. setOrderList either replaces the
 * adapter (page 1) or appends rows. Row actions from OrderAdapter open the editor or contract
 * screen, or ask the presenter to refresh or close an order, and the presenter answers through the
 * set* callbacks.
 */
package com.velnofen.mofangyun.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.OrderAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.model.OrderType;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.OrderManagerPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.OrderManagerView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.List;

/**
 * 订单管理
 */
public class OrderManagerActivity extends MvpActivity<OrderManagerView, OrderManagerPersenter> implements OrderManagerView, TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, OrderAdapter.IOrderClick, BaseRecycleViewList.MyRecycleOnScrollListener, AdapterView.OnItemSelectedListener {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.order_manager_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.order_manager_tab_nav)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_list)
    BaseRecycleViewList orderList;
    @BindView(R.id.order_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.order_search_edit)
    EditText searchEdit;
    @BindView(R.id.order_check_spiner)
    Spinner orderSpinner;
    /**
     * Shown by showProgress and hidden, together with the pull-to-refresh spinner, in
     * hideProgress.
     */
    private LoadPrograss loadPrograss;
    private OrderAdapter adapter;
    /**
     * Created by orderClose for the close reason. It is dismissed by its cancel callback or by
     * setCloseOrder after the close succeeds.
     */
    Dialog commitDialog = null;
    //请求参数
    int userId, orderId;
    Integer shopId;
    /**
     * page is 1-based and each request asks for pageSize rows, so page 3 covers rows 21 to 30.
     */
    int page = 1, pageSize = 10;
    boolean isPage = true;
    /**
     * Null until a tab is selected, then taken from that tab's tag, which is the status id set in
     * setOrderType.
     */
    Integer orderState = null;
    String searchKeyWord = "";
    /**
     * Changed by the spinner. Null means no type filter is passed to the request parameters.
     */
    Integer orderType = 1;
    /**
     * Set once a later page comes back empty. loadMore() then does nothing until a pull-to-refresh,
     * a tab change, a new search or a reload after the editor clears it.
     */
    private boolean isLoadAll;
    /**
     * Request code for the editor opened in orderEdit. onActivityResult matches on it to reload
     * the list.
     */
    private static Integer ToOrderEditCode = 666;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_order_manager_layout);
        initTitleBarWithback(mTitleBar, R.string.order_manager_title);
        mTitleBar.setDividerColor(R.color.grey_midle);
        loadPrograss = new LoadPrograss(this);
        refreshLayout.setOnRefreshListener(this);
        // The list calls loadMore through this listener when it scrolls to its end.
        orderList.setListOnScrollListener(this);
    }

    @Override
    public void initData() {
        // Read before any request, because sendRequest sends both ids on every call.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        //请求订单类型并展示
        presenter.getOrderType();
        // The keyboard's search action runs the query from page 1, like the search button.
        // Returning false keeps the editor's default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {//修改回车键功能
                    page = 1;
                    isLoadAll = false;
                    sendRequest();
                }
                return false;
            }
        });
        orderSpinner.setOnItemSelectedListener(this);
    }



    /**
     * Position 0 clears the type filter, and positions 1 to 3 map to types 1 to 3. Any other
     * position keeps the previous orderType. Instead of sending the order request directly, it
     * reloads the status types, which rebuilds the tabs.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0)
            orderType = null;
        else if (position == 1)
            orderType = 1;
        else if (position == 2)
            orderType = 2;
        else if (position == 3)
            orderType = 3;
        page = 1;
        presenter.getOrderType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The search button runs the same reset-and-query as the keyboard search action.
     */
    @OnClick({R.id.order_search_btn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.order_search_btn:
                page = 1;
                isLoadAll = false;
                sendRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Increments page before requesting, so after page 1 the next call fetches page 2. Once
     * isLoadAll is set, further scroll-end events are ignored.
     */
    @Override
    public void loadMore() {
        L.i("OrderManagerPersenter", "loadMore======================>");
        if (!isLoadAll) {//如果没有需要加载的数据了就不加载了
            page++;
            sendRequest();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoadAll = false;
        sendRequest();
    }

    /**
     * Removes old tabs first so a repeated call does not duplicate them. Each tab's tag carries
     * its status id for onTabSelected. The listener is attached after the tabs are added.
     */
    @Override
    public void setOrderType(OrderType orderType) {
        List<OrderType.Data> datas = orderType.getData();
        mTabLayout.removeAllTabs();
        for (OrderType.Data data : datas) {
            mTabLayout.addTab(mTabLayout.newTab().setText(data.getOrderName()).setTag(data.getOrderId()));
        }
        mTabLayout.setOnTabSelectedListener(this);
        hideProgress();
    }

    @Override
    public void setOrderList(Order order) {
        // Page 1 builds a new adapter, which discards rows from any earlier query. Later pages
        // append to the existing adapter, which must already exist from an earlier page-1
        // response.
        if (page == 1) {
            //初始化adapter
            adapter = new OrderAdapter(order.getResult().getData(), this, R.layout.order_list_item_layout);
            adapter.setOrderClick(this);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View itemView, int position) {
                    // Expects the adapter to have set each row view's tag to its Order.Data.
                    Order.Data data = (Order.Data) itemView.getTag();
                    startActivity(new Intent(OrderManagerActivity.this, OrderDetailActivity.class).putExtra("OrderId", data.getOrderId())
                            .putExtra("PayNum", data.getPay_num()));
                }
            });
            orderList.setAdapter(adapter);
        } else {//分页时
            adapter.addData(order.getResult().getData());
            // An empty later page marks the end, for example page 4 returning no rows. An empty
            // page 1 does not set the flag.
            if (order.getResult().getData().isEmpty())
                isLoadAll = true;
        }
        hideProgress();
    }

    @Override
    public void setCloseOrder(ResultMessage resultMessage) {
        hideProgress();
        commitDialog.dismiss();
        toast("关闭订单成功");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        page = 1;
        isLoadAll = false;
        // The tag is the status id stored by setOrderType.
        orderState = (Integer) tab.getTag();
        sendRequest();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Keeps the id because the presenter's success callback, setRefreshOrder, needs it to open the
     * editor.
     */
    @Override
    public void orderRefresh(int orderId, String orderCode, int activityId, int customerId) {
        this.orderId = orderId;
        presenter.getRefreshOrder(ParamsUtils.getRefreshOrderParams(orderId, orderCode, activityId, customerId));
    }

    @Override
    public void orderEdit(Order.Data data) {
        startActivityForResult(new Intent(this, ActivityOrderEditActivity.class).putExtra("IsEditState", true)
                .putExtra("OrderType", data.getOrderType()).putExtra("PayNum", data.getPay_num())
                .putExtra("OrderId",data.getOrderId()), ToOrderEditCode);
    }

    @Override
    public void setRefreshOrder(ResultMessage resultMessage) {
        toast("刷新订单成功");
        hideProgress();
        // After a refresh the editor always opens with order type 1 and without a pay number,
        // unlike orderEdit.
        startActivity(new Intent(this, ActivityOrderEditActivity.class).putExtra("OrderId", orderId)
                .putExtra("IsEditState", true).putExtra("OrderType", 1));
    }

    @Override
    public void orderDetail(Order.Data data) {
        // The PDF name is the order code followed directly by the id. For example, code "A1" with
        // id 5 gives "A15.pdf".
        startActivity(new Intent(this, GenerateContractActivity.class).putExtra("OrderId", data.getOrderId()).
                putExtra("PdfUrl", "http://www.files.example/file/upload/app/pdf/" + data.getOrderCode() + data.getOrderId() + ".pdf"));
    }

    @Override
    public void orderClose(final int orderId, int orderState) {
        DialogUtils dialogUtils = DialogUtils.getInstance();
        commitDialog = dialogUtils.CommitInfoDialog(this, new DialogUtils.IgetCommitInfo() {
            @Override
            public void getCommitInfo(String reason) {
                if (!reason.trim().equals(""))
                    presenter.getCloseOrder(ParamsUtils.getCloseOrder(orderId, reason));
                else
                    toast("请输入关闭理由");
            }

            @Override
            public void cancleDialog() {
                commitDialog.dismiss();
            }
        });
        commitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page whenever the editor returns, whatever the resultCode.
        if (requestCode == ToOrderEditCode) {
            page = 1;
            isLoadAll = false;
            sendRequest();
        }
    }

    /**
     * Collects the current paging and filter state. The search text is re-read from the box on
     * every call.
     */
    private void sendRequest() {
        presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page, pageSize, isPage, userId, shopId, orderState, getSearchKeyWord(), orderType));
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(this, text);
    }

    @Override
    public void toast(int resId) {
        T.showShort(this, getResources().getString(resId));
    }

    /**
     * An empty result only stops the progress indicators, and the list keeps whatever adapter it
     * already had.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errInfo) {
        hideProgress();
        toast(errInfo);
    }

    @Override
    public OrderManagerPersenter initPresenter() {
        return new OrderManagerPersenter();
    }

    /**
     * Trims the box text and keeps the trimmed copy in searchKeyWord before returning it.
     */
    private String getSearchKeyWord() {
        searchKeyWord = searchEdit.getText().toString().trim();
        return searchKeyWord;
    }
}
