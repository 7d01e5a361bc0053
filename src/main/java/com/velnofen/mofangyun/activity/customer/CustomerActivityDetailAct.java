/*
 * Shows one customer's record for a single activity. On start it reads the activity and customer
 * ids from the launching intent and asks the presenter for the detail, and the presenter answers
 * through setCustomerActivityDetail or onError. The detail callback fills the header texts, copies
 * the returned orders and coupon items into the row models that the shared order and coupon
 * adapters take, and sends order taps to other screens. The views must be bound and initView must
 * have run before the callback, since it writes straight into the bound fields and the progress
 * dialog.
 */
package com.velnofen.mofangyun.activity.customer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.activity.order.GenerateContractActivity;
import com.velnofen.mofangyun.activity.order.OrderDetailActivity;
import com.velnofen.mofangyun.adapter.ActivityCuponAdapter;
import com.velnofen.mofangyun.adapter.OrderAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.CustomerActivityDetail;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.persenter.CustomerActivityDetailPersenter;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.CustomerActivityDetailView;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */

public class CustomerActivityDetailAct extends MvpActivity<CustomerActivityDetailView,CustomerActivityDetailPersenter> implements CustomerActivityDetailView {
    @BindView(R.id.customer_activity_detail_title)
    TitleBar mTitleBar;
    /**
     * Progress dialog created in initView; showProgress and hideProgress both call it, so neither
     * may run before initView.
     */
    LoadPrograss loadPrograss;
    @BindView(R.id.customer_activity_detail_imv)
    ImageView detailImv;
    @BindView(R.id.customer_activity_detail_name)
    TextView nameTv;
    @BindView(R.id.customer_activity_detail_state)
    TextView stateTv;
    @BindView(R.id.customer_activity_detail_gift)
    TextView giftTv;
    @BindView(R.id.customer_activity_detail_yprice)
    TextView ypriceTv;
    @BindView(R.id.customer_activity_detail_rprice)
    TextView rpriceTv;
    @BindView(R.id.customer_activity_detail_orders)
    BaseRecycleViewList ordersRecycle;
    @BindView(R.id.customer_activity_detail_coupons)
    BaseRecycleViewList couponsRecycle;
    /**
     * Read from the intent in initData, and each is -1 when its extra is missing.
     */
    private Integer customerId,activityId;
    @Override
    public CustomerActivityDetailPersenter initPresenter() {
        return new CustomerActivityDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_customer_activity_detail_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_detial_title);
        loadPrograss = new LoadPrograss(this);

        // Both lists get a layout manager that refuses vertical scrolling, so the list itself
        // never scrolls vertically.
        couponsRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ordersRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Either id falls back to -1 when its extra is absent, and that value is still passed to
        // the presenter unchanged.
        activityId = getIntent().getIntExtra("ActivityId",-1);
        customerId = getIntent().getIntExtra("CustomerId",-1);
        presenter.getActivityDetail(ParamsUtils.getCustomerActivityDetailParams(activityId,customerId));
    }

    @Override
    public void setCustomerActivityDetail(CustomerActivityDetail detail) {
        CustomerActivityDetail.Result result = detail.getResult();
        GlideLoader.getInstance(this).loadImage(result.getBlockurl(),detailImv,-1);
        nameTv.setText("活动名称："+result.getName());
        // A sign state of 1 shows as signed in; any other value, and a null state, both show as
        // not signed in.
        Integer signState = result.getSign_state();
        if(signState != null){
            String state = "";
            if(signState == 1){
                state = "已签到";
            }else{
                state = "未签到";
            }
            stateTv.setText("活动状态："+state);
        }else{
            stateTv.setText("活动状态："+"未签到");
        }
        // A null gift is shown as the text for none rather than the word null.
        if(result.getSign_gift() != null){
            giftTv.setText("签到礼："+result.getSign_gift());
        }else{
            giftTv.setText("签到礼："+"无");
        }


        // The cast drops any fractional part of each amount, so 99.5 is shown as 99.
        ypriceTv.setText("预付定金："+((int)result.getDeposit_price()));
        rpriceTv.setText("实付金额："+((int)result.getReal_pay_price()));

        // Each returned order is copied into a fresh Order.Data, the row model OrderAdapter takes.
        // The activity code comes from the result itself, so every row carries the same code. The
        // loop needs getOrder() to return a list, and an empty list gives an empty adapter.
        List<Order.Data> orders = new ArrayList<>();
        for(int i = 0;i < result.getOrder().size();i++){
            // Data is an inner class, so each row is created from its own enclosing Order
            // instance.
            Order.Data data = new Order().new Data();
            data.setOrderId(result.getOrder().get(i).getId());
            data.setOrderCode(result.getOrder().get(i).getOrder_code());
            data.setOrderPrice(result.getOrder().get(i).getOrder_price());
            data.setCustomerName(result.getOrder().get(i).getConsignee_name());
            data.setCreateTime(result.getOrder().get(i).getCreate_time());
            data.setCustomerPhone(result.getOrder().get(i).getConsignee_phone());
            data.setActivityCode(result.getActivity_code());
            data.setOrderState(result.getOrder().get(i).getOrder_state());
            data.setProductModel(result.getOrder().get(i).getProduct_model());
            orders.add(data);
        }
        OrderAdapter orderAdapter = new OrderAdapter(orders,this,R.layout.order_list_item_layout);
        orderAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View view, int position) {
                // Expects the clicked row's tag to hold its Order.Data, whose order id is passed
                // to the order detail screen.
                Order.Data data = (Order.Data) view.getTag();
                startActivity(new Intent(CustomerActivityDetailAct.this, OrderDetailActivity.class).putExtra("OrderId",data.getOrderId()));
            }
        });
        orderAdapter.setOrderClick(new OrderAdapter.IOrderClick() {
            @Override
            public void orderRefresh(int orderId, String orderCode, int activityId, int customerId) {

            }

            @Override
            public void orderEdit(Order.Data data) {
                // Passes IsEditState as true together with the id of the order whose edit button
                // was tapped.
                startActivity(new Intent(CustomerActivityDetailAct.this, ActivityOrderEditActivity.class).putExtra("IsEditState",true).putExtra("OrderId",data.getOrderId()));
            }

            @Override
            public void orderDetail(Order.Data data) {
                // The PDF address is the fixed prefix, then the order code, then the order id with
                // no separator, so code A1 and id 7 give A17.pdf.
                startActivity(new Intent(CustomerActivityDetailAct.this,GenerateContractActivity.class)
                        .putExtra("OrderId",data.getOrderId()).putExtra("PdfUrl","http://www.contracts.example/file/upload/docs/pdf/"
                                +data.getOrderCode()+data.getOrderId()+".pdf"));
            }

            @Override
            public void orderClose(int orderId, int orderState) {

            }
        });

        ordersRecycle.setAdapter(orderAdapter);

        // Coupon items are copied field by field into ActivityProcess.Itmes, the row model
        // ActivityCuponAdapter takes; like the order loop, this one needs getItem() to return a
        // list.
        List<ActivityProcess.Itmes> coupons = new ArrayList<>();
        for(int i = 0;i < result.getItem().size();i++){
            ActivityProcess.Itmes items = new ActivityProcess().new Itmes();
            items.setActivity_id(result.getItem().get(i).getActivity_id());
            items.setUse_money(result.getItem().get(i).getUse_money());
            items.setCode(result.getItem().get(i).getCode());
            items.setCustomer_id(result.getItem().get(i).getCustomer_id());
            items.setGift(result.getItem().get(i).getGift());
            items.setId(result.getItem().get(i).getId());
            items.setItem_id(result.getItem().get(i).getItem_id());
            items.setOrder_id(result.getItem().get(i).getOrder_id());
            items.setStatus(result.getItem().get(i).getStatus());
            items.setGrade(result.getItem().get(i).getGrade());
            coupons.add(items);
        }
        ActivityCuponAdapter cuponAdapter = new ActivityCuponAdapter(coupons,this,R.layout.activity_coupons_list_item_layout);
        // Enter flag 1 and the stored getNode3Image value, used as the logo, are both set on the
        // adapter before it is attached to the list.
        cuponAdapter.setEnterFlag(1);
        String node3Image = SharePerforenceUtils.getInstance(this).getNode3Image();
        cuponAdapter.setLogoUrl(node3Image);
        couponsRecycle.setAdapter(cuponAdapter);

        // The progress dialog is hidden only after both lists are attached; onError is the other
        // path that hides it.
        hideProgress();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this,msg);
    }

    @Override
    public void toast(int strId) {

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

    /**
     * On a failed request the dialog is hidden first, and then the error text is shown as a short
     * toast.
     */
    @Override
    public void onError(String error) {
        hideProgress();
        toast(error);
    }
}
