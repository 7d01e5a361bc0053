/*
 * Shows the full details of one order. initData reads the order id, order code, activity and
 * customer ids, customer name and phone and a pay count from the launching Intent, then asks the
 * presenter for the order. The presenter answers through setOrderDetial or setCheckOrder. Each
 * fills the bound text fields, rebuilds the product adapter and the per-item count rows, and hides
 * or shows sections. setOrderDetial picks those sections by order type and by the pay count.
 * Pull-to-refresh sends the same request again with the stored order id, and each response path
 * ends in hideProgress, which closes the loader, the refresh spinner and the loading dialog.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.OrderProductListAdapter;
import com.velnofen.mofangyun.adapter.ProgressMoneyAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.OrderDetialPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.OrderDetialView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.List;

/**
 * Acts as the view the presenter calls back with order data, and as the refresh listener of its
 * own swipe layout.
 */
public class OrderDetailActivity extends MvpActivity<OrderDetialView, OrderDetialPersenter> implements OrderDetialView, SwipeRefreshLayout.OnRefreshListener {

    public static final int ToDetailCode = 111;
    @BindView(R.id.orde_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.orde_detail_refresh)
    MySwipeRefreshLayout refreshLayout;

    // 订单编号
    @BindView(R.id.orde_detail_code_tv)
    TextView ordeCodeTv;
    // 订单状态
    @BindView(R.id.orde_detail_state_tv)
    TextView ordeStateTv;
    //个人信息
    // 活动编号
    @BindView(R.id.activity_code_tv)
    TextView activityCodeTv;
    // 活动名称
    @BindView(R.id.activity_name_tv)
    TextView activityNameTv;
    // 客户姓名
    @BindView(R.id.orde_detail_customer_name)
    TextView customerNameTv;
    // 客户电话
    @BindView(R.id.orde_detail_customer_phone)
    TextView customerPhoneTv;
    // 收货人
    @BindView(R.id.order_detial_consignee)
    TextView consigneeTv;
    // 收货地址
    @BindView(R.id.order_detial_address)
    TextView addressTv;
    // 电话
    @BindView(R.id.order_detial_consignee_phone)
    TextView consigneePhoneTv;
    // 创建时间
    @BindView(R.id.order_detial_time)
    TextView createTimeTv;
    // 预付定金
    @BindView(R.id.order_detail_advance_deposit)
    TextView depositPriceTv;
    // 使用卡项
    @BindView(R.id.order_detail_user_card_tv)
    TextView userCardTv;
    //付款方式全款或者定金
    @BindView(R.id.order_detail_payment_method)
    TextView paymentMethodTv;
    // 奖品内容
    @BindView(R.id.order_detail_prize_content)
    TextView prizeContentTv;
    // 本次收款金额
    @BindView(R.id.order_detail_paid_in_amount)
    TextView paidInAmountTv;
    // 专属店员姓名
    @BindView(R.id.exclusive_clerk_name)
    TextView exclusiveClerkName;
    // 专属店员电话
    @BindView(R.id.exclusive_clerk_phone)
    TextView exclusiveClerkPhoneTv;
    // 满赠礼品
    @BindView(R.id.order_detail_full_gift)
    TextView fullGiftTv;
    // 打单店员姓名
    @BindView(R.id.print_clerk_name)
    TextView printClerkNameTv;
    // 打单店员电话
    @BindView(R.id.print_clerk_phone)
    TextView printClerkPhoneTv;
    // 备注内容
    @BindView(R.id.order_detial_remark_tv)
    TextView remarkTv;
    //补充说明
    @BindView(R.id.order_detial_explain_content)
    TextView explainContentTv;
    // 产品
    @BindView(R.id.order_detial_product_list)
    BaseRecycleViewList productList;
    //优惠金额
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    //总金额
    @BindView(R.id.order_all_price_tv)
    TextView orderAllPriceTv;
    //套卡详单
    @BindView(R.id.order_detail_continer1)
    LinearLayout continer1;
    //奖品列表
    @BindView(R.id.order_detail_continer2)
    LinearLayout continer2;
    //团卡详单
    @BindView(R.id.activity_orde_detail_continer1)
    LinearLayout activityOrdeDetailContiner1;
    //打单店员容器
    @BindView(R.id.print_clerk_continer)
    LinearLayout printClerkContiner;
    //线上订单
    @BindView(R.id.online_order_continer)
    LinearLayout onlineOrderContiner;
    //线上订单续
    @BindView(R.id.online_order_continer2)
    LinearLayout onlineOrderContiner2;
    //折扣容器
    @BindView(R.id.order_detail_coupon_continer)
    LinearLayout couponContiner;
    @BindView(R.id.order_detail_not_online_continer)
    LinearLayout notOnlineContiner;
    //支付进程列表
    @BindView(R.id.progress_of_pay_list)
    BaseRecycleViewList payProgressRecycle;
    //已支付总计
    @BindView(R.id.total_payment_tv)
    TextView totalPaymentTv;
    //未支付总计
    @BindView(R.id.not_total_payment_tv)
    TextView notTotalPaymentTv;
    //剩余款项
    @BindView(R.id.remainder_tv)
    TextView remainderTv;
    @BindView(R.id.order_edit_state_tv)
    TextView orderStateTv;
    @BindView(R.id.orde_edit_this_payment)
    TextView payThisTv;


    /**
     * Created in initView and used by showProgress and hideProgress.
     */
    private LoadPrograss loadPrograss;
    /**
     * Taken from the "OrderId" extra, or -1 when the extra is absent; onRefresh reuses it.
     */
    private Integer orderId;
    private Integer shopId;
    private DialogUtils dialogUtils;
    private OrderDetial orderDetial;
    private String orderCode;
    private int activityId;
    OrderProductListAdapter adapter;
    private int customerId;
    private String customerName;
    private String customerPhone;
    /**
     * From the "PayNum" extra, -1 when absent; only 1 and 2 change the online-order sections, and
     * any other value leaves them as the layout set them.
     */
    private Integer payNum;
    /**
     * totalPayment and notTotalPayment stay 0 unless the pay-count-2 branch runs, so for other
     * orders the remainder equals the order total. They keep their values from an earlier load on
     * the same screen.
     */
    private double totalPayment = 0;
    private double notTotalPayment = 0;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_order_detial_layout);
        initTitlebar();
        loadPrograss=new LoadPrograss(this);
        refreshLayout.setOnRefreshListener(this);
        // Vertical scrolling is turned off so the product list lays out all its rows and the
        // page's outer scroll handles movement.
        productList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Integer extras fall back to -1 and string extras to null when the Intent lacks them.
        orderId = getIntent().getIntExtra("OrderId", -1);
        orderCode = getIntent().getStringExtra("OrderCode");
        activityId = getIntent().getIntExtra("ActivityId", -1);
        customerId = getIntent().getIntExtra("CustomerId", -1);
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        customerName=getIntent().getStringExtra("CustomerName");
        customerPhone=getIntent().getStringExtra("CustomerPhone");
        payNum=getIntent().getIntExtra("PayNum",-1);
        // The response arrives later through setOrderDetial, or through showNullLayout or onError.
        presenter.getOrderDetial(orderId);
    }

    /**
     * Fills the screen from a loaded order. It sets each labelled field, rebuilds the product list
     * and the count rows, then writes the coupons and total before it picks sections by order
     * type. Each path ends by hiding all progress indicators.
     */
    @Override
    public void setOrderDetial(OrderDetial orderDetial) {
        OrderDetial.Result result=orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        String stateStr="";
        // The null check avoids unboxing a null state in the switch; codes outside 1 to 4 leave
        // the status blank.
        if (result.getOrderState() != null){
            switch (result.getOrderState()){
                case 1:
                    stateStr = "物流";
                    break;
                case 2:
                    stateStr = "安装";
                    break;
                case 3:
                    stateStr = "售后";
                    break;
                case 4:
                    stateStr = "关闭";
                    break;
                default:
                    break;
            }
        }
        ordeStateTv.setText(stateStr);
        activityCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(result.getCustomerName());
        customerPhoneTv.setText(result.getCustomerPhone());
        consigneeTv.setText("收件人："+result.getConsignee());
        // All four address parts must be non-null. For example, province A, city B, district C and
        // address D give "收货地址：A-B-C-D", and if any one is null the field reads "暂无".
        if (result.getProvince()!=null && result.getCity()!=null && result.getDistrict()!=null &&  result.getConsigneeAddress()!=null){
            addressTv.setText( "收货地址："+result.getProvince()+"-"+result.getCity()+"-"+result.getDistrict()+"-"+result.getConsigneeAddress());
        }else {
            addressTv.setText( "暂无");
        }
        consigneePhoneTv.setText( "电话： "+result.getConsigneePhone());
        createTimeTv.setText( "下单日期: "+result.getCreateTime());
        // A zero deposit shows "无" instead of a number; the same rule applies to the amount
        // received below.
        if (result.getDepositPrice()!=0){
            depositPriceTv.setText( "预付定金: "+result.getDepositPrice());
        }else {
            depositPriceTv.setText( "预付定金: 无");
        }
        // A null or empty card text shows "无", while empty pay status, prize and gift texts hide
        // their views instead.
        if (result.getIsUseActivityCard()!=null && !result.getIsUseActivityCard().equals("")){
            userCardTv.setText(result.getIsUseActivityCard());
        }else {
            userCardTv.setText(  "无");
        }
        if (result.getPayStatus()!=null && !result.getPayStatus().equals("")){
            paymentMethodTv.setText(  "付款方式: "+result.getPayStatus());
        }else {
            paymentMethodTv.setVisibility(View.GONE);
        }
        if (result.getPrize()!=null && !result.getPrize().equals("")){
            prizeContentTv.setText(  "奖品内容: "+result.getPrize());
        }else {
            prizeContentTv.setVisibility(View.GONE);
        }
        if (result.getRealPayPrice()!=0){
            paidInAmountTv.setText( "本次实收金额: "+result.getRealPayPrice());
        }else {
            paidInAmountTv.setText(  "本次实收金额: 无");
        }

        // Only null is tested here, so an empty seller name shows the label with nothing after it.
        if (result.getSellerName()!=null){
            exclusiveClerkName.setText(  "专属店员姓名: "+result.getSellerName());
        }else {
            exclusiveClerkName.setText(  "专属店员姓名: 无");
        }
        if (result.getSellerPhone()!=null){
            exclusiveClerkPhoneTv.setText( "专属店员电话: "+result.getSellerPhone());
        }else {
            exclusiveClerkPhoneTv.setText( "专属店员电话: 无");
        }
        if (result.getPrizes()!=null && !result.getPrizes().equals("")){
            fullGiftTv.setText( "满赠礼品: "+result.getPrizes());
        }else {
            fullGiftTv.setVisibility(View.GONE);
        }

        // No null check: Java string concatenation writes a null name or phone as the text "null".
        printClerkNameTv.setText("打单员姓名: "+result.getTypistName());
        printClerkPhoneTv.setText( "打单员电话: "+result.getTypistPhone());

        activityNameTv.setText(orderDetial.getResult().getActivityName());
        remarkTv.setText(result.getRemarks());
        explainContentTv.setText(result.getExplain());
        // When the product list is null, no new adapter is set and the list keeps whatever adapter
        // it had.
        if (orderDetial.getResult().getProductInfoList() != null){
            adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this,R.layout.order_product_list_item_layout);
            productList.setAdapter(adapter);
        }


        //套卡详单处理
        continer1.removeAllViews();
        List<OrderDetial.ActivityDetail> activityDetails = orderDetial.getResult().getActivityDetail();
        if (activityDetails != null && activityDetails.size()>0){
            int i=0;
            // The first row is flush and later rows get a seven-space indent. For example, [X with
            // "3", Y with ""] yields "X: 3次" and "       Y: 0次", since a null or empty count
            // prints as 0.
            for (OrderDetial.ActivityDetail activityDetail:activityDetails){
                TextView textView=new TextView(this);
                if (i == 0){
                    if (activityDetail.getNum()!=null && !activityDetail.getNum().equals("")){
                        textView.setText(activityDetail.getName()+": "+activityDetail.getNum()+"次");
                    }else {
                        textView.setText(activityDetail.getName()+": "+"0次");
                    }
                }else {
                    if (activityDetail.getNum()!=null && !activityDetail.getNum().equals("")){
                        textView.setText("       " +activityDetail.getName()+": "+activityDetail.getNum()+"次");
                    }else {
                        textView.setText("       " +activityDetail.getName()+": "+"0次");
                    }
                }

                continer1.addView(textView);
                i++;
            }
        }else {
          // An empty or null list hides the container, and nothing in this class makes it visible
          // again.
          continer1.setVisibility(View.GONE);
        }


        // Runs for every order type, before the remainder below reads the total this call writes.
        setCouponsByDetail(result);
        // Type 1 shows the card and typist sections, type 2 hides them, and a null or any other
        // type takes the online-order branch.
        if (result.getOrderType()!=null && result.getOrderType() == 1){
            //团卡类型
            activityOrdeDetailContiner1.setVisibility(View.VISIBLE);
            printClerkContiner.setVisibility(View.VISIBLE);
        }else if (result.getOrderType()!=null && result.getOrderType() == 2){
            //上门店面
            activityOrdeDetailContiner1.setVisibility(View.GONE);
            printClerkContiner.setVisibility(View.GONE);
        }else{
            //线上订单
            if (payNum == 2){
                onlineOrderContiner.setVisibility(View.VISIBLE);
                onlineOrderContiner2.setVisibility(View.VISIBLE);
                ProgressMoneyAdapter adapter=new ProgressMoneyAdapter(result.getPayInfo(),this,R.layout.progress_money_list_item_layout);
                payProgressRecycle.setAdapter(adapter);
                // Html.fromHtml renders the amount in red with a small currency sign before it.
                String payCount="已支付总计：<font color='#FF0000'><small>¥ </small>"+result.getPayCount()+"</font>";
                totalPaymentTv.setText(Html.fromHtml(payCount));
                String unpaid="未支付总计：<font color='#FF0000'><small>¥ </small>"+result.getUnpaid()+"</font>";
                notTotalPaymentTv.setText(Html.fromHtml(unpaid));
                // The paid and unpaid sums are parsed into the fields so the remainder below can
                // subtract them.
                totalPayment = Double.valueOf(result.getPayCount());
                notTotalPayment = Double.valueOf(result.getUnpaid());
                // Uses the getOrderState labels, not the status text chosen at the top of this
                // method.
                orderStateTv.setText(getOrderState(result.getOrderState()));
            }else if (payNum==1) {
                paymentMethodTv.setVisibility(View.GONE);
                notOnlineContiner.setVisibility(View.GONE);
                onlineOrderContiner.setVisibility(View.GONE);
                onlineOrderContiner2.setVisibility(View.GONE);
            }
            // The total is read back from orderAllPriceTv, which setCouponsByDetail filled above.
            String remainder = String.valueOf(getOrderAllPrice() - totalPayment-notTotalPayment);
            String remainderStr="剩余款项：<font color='#FF0000'><small>¥ </small>"+remainder+"</font>";
            remainderTv.setText(Html.fromHtml(remainderStr));
        }
        hideProgress();
    }

    // 总金额显示为 "¥ 金额"，解析前去掉货币符号
    private double getOrderAllPrice() {
        // For example, "¥ 128.5" becomes "128.5" and then 128.5. An empty label gives 0.0, and
        // text that is not a number makes Double.valueOf throw NumberFormatException.
        String price = orderAllPriceTv.getText().toString().replace("¥", "").trim();
        return price.equals("")?0.0:Double.valueOf(price);
    }

    /**
     * A null state, like codes outside 1 to 4, returns an empty string. These labels differ from the
     * status text set at the top of setOrderDetial for the same codes; this one fills the
     * online-order state field and the status of a check-order response.
     */
    private String getOrderState(Integer orderState) {
        String orderStateStr="";
        switch (orderState == null ? 0 : orderState){
            case 1:
                orderStateStr="待支付";
                break;
            case 2:
                orderStateStr="待安装";
                break;
            case 3:
                orderStateStr="售后";
                break;
            case 4:
                orderStateStr="关闭";
                break;
        }
        return orderStateStr;
    }

    @Override
    public void setUpdateOrder(ResultMessage resultMessage) {

    }

    /**
     * Fills the screen from a check-order response. It differs from setOrderDetial in several
     * places: the customer name and phone come from the Intent extras, the address holds only the
     * consignee part, and the counts come from the Num list. It writes no coupons or total and
     * does not pick sections by order type.
     */
    @Override
    public void setCheckOrder(OrderDetial orderDetial) {
        // The only place the orderDetial field is assigned in this class.
        this.orderDetial = orderDetial;
        OrderDetial.Result result=orderDetial.getResult();
        ordeCodeTv.setText(result.getOrderCode());
        ordeStateTv.setText(getOrderState(result.getOrderState()));
        activityCodeTv.setText(result.getActivityCode());
        // These two use the values passed in the Intent, not fields of the response.
        customerNameTv.setText(customerName);
        customerPhoneTv.setText(customerPhone);
        addressTv.setText(  "收货地址："+result.getConsigneeAddress());
        createTimeTv.setText( "下单日期: "+result.getCreateTime());
        userCardTv.setText(result.getIsUseActivityCard());
        if (result.getPayStatus()!=null && !result.getPayStatus().equals("")){
            paymentMethodTv.setText( "付款方式: "+result.getPayStatus());
        }else {
            paymentMethodTv.setVisibility(View.GONE);
        }

        if (result.getPrizes()!=null && !result.getPrizes().equals("")){
            prizeContentTv.setText(  "奖品内容: "+result.getPrizes());
        }else{
            prizeContentTv.setVisibility(View.GONE);
        }
        if (result.getPrize() != null && !result.getPrize().equals("")){
            fullGiftTv.setText( "满赠礼品: "+result.getPrize());
        }else{
            fullGiftTv.setVisibility(View.GONE);
        }
        // Unlike setOrderDetial, a zero amount is printed as a number rather than "无".
        paidInAmountTv.setText(  "本次实收金额: "+result.getRealPayPrice());

        remarkTv.setText(result.getRemarks());
        explainContentTv.setText(result.getExplain());

        exclusiveClerkName.setText(  "专属店员姓名: "+result.getSellerName());
        exclusiveClerkPhoneTv.setText(  "专属店员电话: "+result.getSellerPhone());
        printClerkNameTv.setText( "打单员姓名: "+result.getTypistName());
        printClerkPhoneTv.setText( "打单员电话: "+result.getTypistPhone());
        activityNameTv.setText(orderDetial.getResult().getActivityName());

        // Here the product list is passed to the adapter without a null check.
        adapter = new OrderProductListAdapter(orderDetial.getResult().getProductInfoList(), this,R.layout.order_product_list_item_layout);
        productList.setAdapter(adapter);

        //套卡详单处理
        continer1.removeAllViews();
        // Same row format as in setOrderDetial: first row flush, later rows indented, and an empty
        // count shown as 0次.
        List<OrderDetial.Num> activityDetails = orderDetial.getResult().getNum();
        if (activityDetails != null && activityDetails.size()>0){
            int i=0;
            for (OrderDetial.Num activityDetail:activityDetails){
                TextView textView=new TextView(this);
                if (i == 0){
                    if (activityDetail.getNum()!=null && !activityDetail.getNum().equals("")){
                        textView.setText(activityDetail.getName()+": "+activityDetail.getNum()+"次");
                    }else {
                        textView.setText(activityDetail.getName()+": "+"0次");
                    }
                }else {
                    if (activityDetail.getNum()!=null && !activityDetail.getNum().equals("")){
                        textView.setText("       " +activityDetail.getName()+": "+activityDetail.getNum()+"次");
                    }else {
                        textView.setText("       " +activityDetail.getName()+": "+"0次");
                    }
                }

                continer1.addView(textView);
                i++;
            }
        }else {
            continer1.setVisibility(View.GONE);
        }


        //奖品列表

        continer2.removeAllViews();

        hideProgress();
    }

    /**
     * Adds one coupon row for each non-empty yhq, zkq and hb string. The rows replace those of an
     * earlier load in couponContiner. Also writes the total as "¥ " + orderPrice, which
     * getOrderAllPrice parses back.
     */
    private void setCouponsByDetail(OrderDetial.Result result) {
        // One params object is shared by every coupon row: full width, height fitted to the text.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        couponContiner.removeAllViews();
        if (result.getYhqUse()!=null && !result.getYhqUse().equals("")){
            // Inflated without a parent, so the root's XML layout params are dropped, and the
            // params passed to addView supply the size instead.
            TextView yhqView= (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getYhqUse());
            couponContiner.addView(yhqView,params);
        }
        if (result.getZkqUse()!=null && !result.getZkqUse().equals("")){
            TextView yhqView= (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getZkqUse());
            couponContiner.addView(yhqView,params);
        }
        if (result.getHbUse()!=null && !result.getHbUse().equals("")){
            TextView yhqView= (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getHbUse());
            couponContiner.addView(yhqView,params);
        }
        // A null discount is shown as "¥ 0".
        if (result.getYouHui()!=null){
            couponPriceTv.setText("¥ "+result.getYouHui());
        }else {
            couponPriceTv.setText("¥ 0");
        }
        // The "¥ " prefix must match what getOrderAllPrice strips, or the remainder calculation
        // cannot parse the total.
        orderAllPriceTv.setText("¥ " + String.valueOf(result.getOrderPrice()));
    }



    /**
     * After a successful commit the progress is hidden, a toast confirms it and the screen closes.
     */
    @Override
    public void setCommitOrder() {
        hideProgress();
        toast("提交成功");
        finish();
    }

    /**
     * Reissues the initial request with the Intent's order id. The response redraws the views, and
     * hideProgress stops the spinner.
     */
    @Override
    public void onRefresh() {
        presenter.getOrderDetial(orderId);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    /**
     * dialogUtils is assigned in initTitlebar, so this depends on initView having run.
     */
    @Override
    public void hideProgress() {
        loadPrograss.hide();
        refreshLayout.hide();
        dialogUtils.hideLoadingDialog();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(this, getResources().getString(id));
    }

    /**
     * An empty result is reported only by a toast; no placeholder layout is shown.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
        toast(R.string.no_data);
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
     * Only stops the progress indicators; the error text is not shown.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    /**
     * Supplies the presenter that the base class holds in the presenter field used by initData and
     * onRefresh.
     */
    @Override
    public OrderDetialPersenter initPresenter() {
        return new OrderDetialPersenter();
    }

    /**
     * Besides the title bar, this fetches the DialogUtils instance that hideProgress calls.
     */
    private void initTitlebar() {
        dialogUtils = DialogUtils.getInstance();
        initTitleBarWithback(mTitleBar, R.string.order_detial);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolordeep));

    }



}
