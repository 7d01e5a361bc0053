/*
 * Shows one customer's profile, activity records, orders, communication records and evaluations,
 * and starts order creation from them. initData reads the customer id from the intent and the
 * seller and shop ids from shared preferences, then asks the presenter for the details. The
 * presenter answers through the view callbacks, where setCustomerDetial fills the header and the
 * four lists. Creating an order runs through a type dialog, an optional activity lookup and
 * chooser screen, and an activity-rule lookup before the order edit screen opens. Returning from
 * the record or order edit screens reloads the details, and order rows call back through
 * OrderAdapter.IOrderClick.
 */
package com.velnofen.mofangyun.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.activity.ProcessActivity;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.activity.order.GenerateContractActivity;
import com.velnofen.mofangyun.activity.order.OrderDetailActivity;
import com.velnofen.mofangyun.adapter.ActivityRecordAdapter;
import com.velnofen.mofangyun.adapter.CommentRecordAdapter;
import com.velnofen.mofangyun.adapter.CommunicationRecordAdapter;
import com.velnofen.mofangyun.adapter.OrderAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.Address;
import com.velnofen.mofangyun.model.CustomerActivity;
import com.velnofen.mofangyun.model.CustomerDetail;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.CustomerDetialPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.CustomerDetialView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情
 */

public class CustomerDetialActivity extends MvpActivity<CustomerDetialView, CustomerDetialPersenter>
        implements CustomerDetialView, OrderAdapter.IOrderClick, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.customer_detial_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.customer_detail_name)
    TextView customerNameTv;
    @BindView(R.id.customer_detail_phone)
    TextView customerPhoneTv;
    @BindView(R.id.customer_detail_address)
    TextView customerAddressTv;
    @BindView(R.id.customer_state_tv)
    TextView stateTv;
    @BindView(R.id.customer_way_tv)
    TextView wayTv;
    @BindView(R.id.customer_detail_activity_list)
    BaseRecycleViewList activityRecycle;
    @BindView(R.id.customer_detail_order_list)
    BaseRecycleViewList orderRecycle;
    @BindView(R.id.customer_detail_chat_list)
    BaseRecycleViewList CommunicationRecycle;
    @BindView(R.id.customer_detail_comment_list)
    BaseRecycleViewList commentRecycle;
    @BindView(R.id.customer_detail_refresh)
    MySwipeRefreshLayout refreshLayout;
    /**
     * Ids sent with every detail reload. customerId comes from the intent and is -1 when the extra
     * is missing; the seller and shop ids come from shared preferences.
     */
    Integer customerId;
    Integer sellerId;
    Integer shopId;
    /**
     * Activity for a new activity order, set either from a single-result lookup in
     * setCustomerActivity or from the chooser's result in onActivityResult.
     */
    Integer activityId;
    String customerName;
    String customerPhone;
    private Dialog chooseOrderDialog;
    private Dialog generateDialog;
    private LoadPrograss loadPrograss;
    /**
     * Order type picked in the type dialog: 1 for an activity order, 2 for a sale order. It must
     * be set before the rule lookup, because setActivityRule reads it when it opens the edit
     * screen.
     */
    private int orderTypeFlag;
    /**
     * Request codes that onActivityResult uses to tell the record screen and the activity chooser
     * apart; the order edit screen uses ProcessActivity.ToOrderEditCode instead.
     */
    public static final int ToAddRecordCode = 100;
    public static final int mChooseActivityCode = 101;
    String orderCode = "";

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_customer_detial_layout);
        initTitleBarWithback(mTitleBar, R.string.customer_detail);
        // All four lists turn off vertical scrolling in their layout managers, so none of them
        // scrolls on its own inside the page.
        activityRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        orderRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        CommunicationRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A pull-to-refresh calls onRefresh, which reloads the same customer with the same three
        // ids.
        refreshLayout.setOnRefreshListener(this);
        loadPrograss = new LoadPrograss(this);

    }

    @Override
    public void initData() {
        customerId = getIntent().getIntExtra("CustomerId", -1);
        sellerId = SharePerforenceUtils.getInstance(this).getUserID();
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        presenter.getCustomerDetail(customerId, sellerId, shopId);
    }


    @Override
    public void onRefresh() {
        presenter.getCustomerDetail(customerId, sellerId, shopId);
    }

    /**
     * Close-reason dialog shared by two methods: orderClose creates and shows it, and
     * setCloseOrder dismisses it after the close succeeds.
     */
    Dialog commitDialog = null;

    /**
     * Runs after a close-order request succeeds; it clears progress and closes the reason dialog
     * that orderClose opened.
     */
    @Override
    public void setCloseOrder(ResultMessage resultMessage) {
        hideProgress();
        commitDialog.dismiss();
        toast("关闭订单成功");

    }

    @Override
    public void setCustomerActivity(CustomerActivity customerActivity) {
        // With more than one activity, the user picks one in ChooseActivityListAct and the flow
        // resumes in onActivityResult. With a single activity, its id goes straight to the rule
        // lookup.
        if (customerActivity.getResult().size() > 1) {
            startActivityForResult(new Intent(this, ChooseActivityListAct.class)
                            .putExtra("CustomerActivity", customerActivity)
                    , mChooseActivityCode);
        } else {
            activityId = customerActivity.getResult().get(0).getActivity_id();
            // Name and phone are taken from whatever the header currently shows.
            customerPhone = customerPhoneTv.getText().toString();
            customerName = customerNameTv.getText().toString();
            String filialeId = SharePerforenceUtils.getInstance(this).getNode2Id();
            presenter.getActivityRule(activityId, customerId, filialeId);
        }
        // Progress is hidden on both branches.
        hideProgress();
    }

    /**
     * Handles the two bound buttons. Adding a communication record opens the record screen, whose
     * return reloads the details; creating an order first asks for the order type in a dialog.
     */
    @OnClick({R.id.customer_detail_add_record, R.id.customer_detail_create_order})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.customer_detail_add_record:
                startActivityForResult(new Intent(this, AddCommunicationRecordActivity.class)
                        .putExtra("CustomerId", customerId), ToAddRecordCode);
                break;
            case R.id.customer_detail_create_order:
                DialogUtils.getInstance();
                chooseOrderDialog = DialogUtils.chooseOrderTypeDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.create_activity_order_tv:
                                orderTypeFlag = 1;
                                // Activity orders first look up the customer's activities, and
                                // setCustomerActivity continues the flow from the result.
                                presenter.getCustomerActivity(customerId, shopId);
                                break;
                            case R.id.create_sale_order_tv:
                                orderTypeFlag = 2;
                                String filialeId = SharePerforenceUtils.getInstance(CustomerDetialActivity.this).getNode2Id();
                                // Sale orders skip the activity step and ask for rules with a null
                                // activity id.
                                presenter.getActivityRule(null, customerId, filialeId);
                                break;
                        }
                        // The dialog closes after any click this listener receives, whether or not
                        // it matched one of the two options.
                        chooseOrderDialog.dismiss();
                    }
                });
                chooseOrderDialog.show();
                break;
        }
    }

    @Override
    public void setActivityRule(ActivityRule activityRule) {
        hideProgress();
        Address address = new Address();
        address.setProvince(activityRule.getResult().getProvince());
        address.setProvinceCode(activityRule.getResult().getProvinceCode());
        address.setCity(activityRule.getResult().getCity());
        address.setCityCode(activityRule.getResult().getCityCode());
        address.setDistrict(activityRule.getResult().getDistrict());
        address.setDistrictCode(activityRule.getResult().getDistrictCode());
        startActivityForResult(new Intent(this, ActivityOrderEditActivity.class)
                .putExtra("IsEditState", false)
                .putExtra("OrderType", orderTypeFlag)
                .putExtra("CustomerId", customerId)
                .putExtra("ActivityId", activityId)
                .putExtra("Address", address)
                .putExtra("ActivityRule", activityRule), ProcessActivity.ToOrderEditCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked on its own. The reloads for the record and order edit
        // screens run whatever result code comes back.
        if (requestCode == ToAddRecordCode) {
            presenter.getCustomerDetail(customerId, sellerId, shopId);
        }
        // data is null when the chooser is closed without a selection
        if (requestCode == mChooseActivityCode && data != null) {
            // A missing ActivityId extra gives -1, and that value is passed on to the rule lookup.
            activityId = data.getIntExtra("ActivityId", -1);
            customerPhoneTv.getText().toString();
            String filialeId = SharePerforenceUtils.getInstance(this).getNode2Id();
            presenter.getActivityRule(activityId, customerId, filialeId);
        }
        if (requestCode == ProcessActivity.ToOrderEditCode) {
            presenter.getCustomerDetail(customerId, sellerId, shopId);
        }
    }

    @Override
    public void setCustomerDetial(CustomerDetail customerDetial) {
        // Header fields change only when customer info is present; otherwise the previous values
        // stay on screen.
        if (customerDetial.getResult().getCustomerInfo() != null) {
            customerNameTv.setText(customerDetial.getResult().getCustomerInfo().getCustomerName());
            // The phone is also kept in customerPhone, besides being shown.
            customerPhone = customerDetial.getResult().getCustomerInfo().getCustomerPhone();
            customerPhoneTv.setText(customerPhone);
            customerAddressTv.setText(customerDetial.getResult().getCustomerInfo().getConsignee_address());
            int property = customerDetial.getResult().getCustomerInfo().getProperty();
            // Property codes 1 to 3 map to the acquisition-way labels; any other code leaves wayTv
            // showing its previous text.
            switch (property) {
                case 1:
                    wayTv.setText("公司分配");
                    break;
                case 2:
                    wayTv.setText("导购邀请");
                    break;
                case 3:
                    wayTv.setText("客户邀请");
                    break;
            }
            // Status codes 1 to 10 each map to a label, and a null status shows a placeholder. Any
            // other code shows an empty string: for example, 4 shows the order label and 0 shows
            // nothing.
            Integer state = customerDetial.getResult().getCustomerInfo().getCommunicationStatus();
            if (state != null) {
                String stateStr = "";
                switch (state) {
                    case 10:
                        stateStr = "未接通";
                        break;
                    case 1:
                        stateStr = "已联系";
                        break;
                    case 2:
                        stateStr = "已进店";
                        break;
                    case 3:
                        stateStr = "已购卡";
                        break;
                    case 4:
                        stateStr = "已订单";
                        break;
                    case 5:
                        stateStr = "已活动";
                        break;
                    case 6:
                        stateStr = "已物流";
                        break;
                    case 7:
                        stateStr = "已安装";
                        break;
                    case 8:
                        stateStr = "售后中";
                        break;
                    case 9:
                        stateStr = "已关闭";
                        break;
                }
                stateTv.setText(stateStr);
            } else {
                stateTv.setText("无");
            }
        }

        // Each list gets a new adapter on every load, but only when its section is non-null; a
        // null section leaves the old adapter and rows in place.
        if (customerDetial.getResult().getCustomerActivity() != null) {
            ActivityRecordAdapter adapter = new ActivityRecordAdapter(
                    customerDetial.getResult().getCustomerActivity(),
                    this,
                    R.layout.activity_record_list_item_layout);
            adapter.setiDetailCall(new ActivityRecordAdapter.IDetailCall() {
                @Override
                public void Idetail(Integer activityId) {
                    // Tapping an activity record opens its detail screen with both the activity id
                    // and this customer's id.
                    startActivity(new Intent(CustomerDetialActivity.this, CustomerActivityDetailAct.class)
                                    .putExtra("ActivityId", activityId)
                                    .putExtra("CustomerId", customerId)
                    );
                }
            });
            activityRecycle.setAdapter(adapter);
        }
        List<CustomerDetail.CustomerOrder> orders = customerDetial.getResult().getCustomerOrder();
        List<Order.Data> datas = new ArrayList<>();
        if (orders != null) {
            for (CustomerDetail.CustomerOrder order : orders) {
                // Data is an inner class of Order, so each row needs an Order instance to create
                // it. The copied fields map the detail's order shape onto the Order.Data shape
                // that OrderAdapter displays.
                Order.Data data = new Order().new Data();
                data.setOrderCode(order.getOrder_code());
                data.setOrderState(order.getOrderState());
                data.setCustomerName(order.getCustomerName());
                data.setCustomerPhone(order.getCustomerPhone());
                data.setProductModel(order.getProduct_model());
                data.setOrderPrice(order.getOrder_price());
                data.setCreateTime(order.getCreateTime());
                data.setOrderId(order.getOrderId());
                data.setActivityId(order.getActivityId());
                data.setPay_num(order.getPay_num());
                datas.add(data);
            }
            OrderAdapter adapter = new OrderAdapter(datas,
                    this,
                    R.layout.order_list_item_layout);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View v, int position) {
                    // The row item is read from the clicked view's tag, so each row's tag must be
                    // its Order.Data.
                    Order.Data data = (Order.Data) v.getTag();
                    startActivity(new Intent(CustomerDetialActivity.this, OrderDetailActivity.class)
                            .putExtra("PayNum", data.getPay_num())
                            .putExtra("OrderId", data.getOrderId())
                    );
                }
            });
            // The edit, contract and close actions in the rows call back into this activity's
            // IOrderClick methods.
            adapter.setOrderClick(this);
            orderRecycle.setAdapter(adapter);
        }


        List<CustomerDetail.CustomerCommunication> communications = customerDetial.getResult().getCustomerCommunication();
        if (communications != null) {
            CommunicationRecordAdapter adapter = new CommunicationRecordAdapter(
                    communications,
                    this,
                    R.layout.communication_record_list_item);
            CommunicationRecycle.setAdapter(adapter);
        }
        List<CustomerDetail.CustomerEvaluate> comments = customerDetial.getResult().getCustomerEvaluate();
        if (comments != null) {
            CommentRecordAdapter adapter = new CommentRecordAdapter(
                    comments,
                    this,
                    R.layout.comment_record_list_item_layout);
            commentRecycle.setAdapter(adapter);
        }
        // Clears the spinner and the pull-to-refresh indicator once all sections are set.
        hideProgress();
    }

    @Override
    public void orderRefresh(int orderId, String orderCode, int activityId, int customerId) {

    }

    @Override
    public void orderEdit(Order.Data data) {
        // Opens the edit screen in edit mode for an existing order, using the row's pay number,
        // type and id; its result reloads the details.
        startActivityForResult(new Intent(this, ActivityOrderEditActivity.class)
                .putExtra("IsEditState", true)
                .putExtra("PayNum", data.getPay_num())
                .putExtra("OrderType", data.getOrderType())
                .putExtra("OrderId", data.getOrderId()), ProcessActivity.ToOrderEditCode);
    }

    @Override
    public void orderDetail(Order.Data data) {
        // Opens the contract screen with a PDF address whose file name is the order code followed
        // directly by the order id. For example, code A12 and id 7 give A127.pdf.
        startActivity(new Intent(this, GenerateContractActivity.class)
                .putExtra("OrderId", data.getOrderId())
                .putExtra("PdfUrl", "http://www.files.example/file/upload/docs/pdf/" +
                        data.getOrderCode() + data.getOrderId() + ".pdf")
        );

    }

    @Override
    public void orderClose(final int orderId, int orderState) {
        DialogUtils.getInstance();
        commitDialog = DialogUtils.CommitInfoDialog(this,
                new DialogUtils.IgetCommitInfo() {
                    @Override
                    public void getCommitInfo(String commitInfo) {
                        if (!commitInfo.trim().equals("")) {
                            presenter.getCloseOrder(ParamsUtils.getCloseOrder(orderId, commitInfo));
                        } else {
                            toast("请输入关闭理由");
                        }
                    }

                    @Override
                    public void cancleDialog() {
                        commitDialog.dismiss();
                    }
                });
        commitDialog.show();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        refreshLayout.hide();
        DialogUtils.getInstance().hideLoadingDialog();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {
        // Hides progress, then shows a fixed message.
        loadPrograss.hide();
        hideProgress();
        toast("订单号无法匹配请重新输入");
    }

    @Override
    public void hideNullLayout() {
        loadPrograss.hide();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        loadPrograss.hide();
    }

    @Override
    public void hideErrorLayout() {
        loadPrograss.hide();
    }

    @Override
    public void onError(String errorInfo) {
        loadPrograss.hide();
        DialogUtils.getInstance().hideLoadingDialog();
        toast(errorInfo);
    }

    @Override
    public CustomerDetialPersenter initPresenter() {
        return new CustomerDetialPersenter();
    }
}
