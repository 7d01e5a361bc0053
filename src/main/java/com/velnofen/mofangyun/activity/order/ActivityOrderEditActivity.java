/*
 * Runs the screen that creates a new order or edits an existing one, for the three order kinds
 * chosen by the OrderType extra. In create mode initData fills the form from the ActivityRule and
 * Address extras and starts one blank product row. In edit mode it asks the presenter for the
 * order, and the reply arrives in setOrderDetial. Product rows, coupon picks and the paid amount
 * each update shared state: orderAllPrice, couponMap with orderAllPriceReduce, and the draw and
 * gift rows in continer1 and continer2, which getPrizeParems later reads back from their text. The
 * title bar's submit action validates the form, asks for confirmation when a coupon is in use, and
 * passes the collected fields to the presenter, whose success callbacks close the screen.
 */
package com.velnofen.mofangyun.activity.order;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.OrderProductEditAdapter;
import com.velnofen.mofangyun.adapter.ProgressMoneyAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.Address;
import com.velnofen.mofangyun.model.Area;
import com.velnofen.mofangyun.model.City;
import com.velnofen.mofangyun.model.Coupon;
import com.velnofen.mofangyun.model.OrderAddress;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.Province;
import com.velnofen.mofangyun.persenter.OrderEditerPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.OrderEditerView;
import com.velnofen.mofangyun.witget.CityPicker;
import com.velnofen.mofangyun.witget.CouponsPicker;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for OrderEditerPersenter, which initPresenter creates. It also listens to
 * both spinners, to the coupon picker and to the product adapter's choose-product request.
 */
public class ActivityOrderEditActivity extends MvpActivity<OrderEditerView, OrderEditerPersenter> implements OrderEditerView,
        AdapterView.OnItemSelectedListener, CouponsPicker.CouponsClickListener, OrderProductEditAdapter.IChooseProduct {

    @BindView(R.id.order_edit_name)
    TextView actNameTv;
    @BindView(R.id.order_edit_code)
    TextView actCodeTv;
    @BindView(R.id.orde_edit_customer_name)
    TextView customerNameTv;
    @BindView(R.id.orde_edit_customer_phone)
    TextView customerPhoneTv;
    @BindView(R.id.consignee_name_edit)
    EditText consigneeNameEdit;
    @BindView(R.id.consignee_phone_edit)
    EditText consigneePhoneEdit;
    @BindView(R.id.order_edit_address2)
    EditText consigneeAddressEdit;
    @BindView(R.id.orde_edit_this_payment)
    EditText payThisTv;
    @BindView(R.id.orde_edit_advance_deposit)
    EditText advanceDepositEdit;
    @BindView(R.id.orde_edit_paid_in_amount)
    EditText paidMountEdit;
    @BindView(R.id.order_edit_remark)
    TextView remarkEdit;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.order_edit_explan_content)
    TextView explanContent;
    @BindView(R.id.order_edit_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.order_edit_pay_method_spiner)
    Spinner payMethodSpiner;
    @BindView(R.id.order_edit_product_list)
    BaseRecycleViewList productRecycle;
    @BindView(R.id.progress_of_pay_list)
    BaseRecycleViewList payProgressRecycle;
    @BindView(R.id.order_edit_state_spiner)
    Spinner orderStateSp;
    @BindView(R.id.order_edit_continer1)
    LinearLayout continer1;
    @BindView(R.id.order_edit_continer2)
    LinearLayout continer2;
    @BindView(R.id.order_edit_coupon_continer)
    LinearLayout couponContiner;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.order_edit_address)
    TextView addressTv;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.total_payment_tv)
    TextView totalPaymentTv;
    @BindView(R.id.not_total_payment_tv)
    TextView notTotalPaymentTv;
    @BindView(R.id.remainder_tv)
    TextView remainderTv;
    @BindView(R.id.order_all_price_tv)
    TextView orderAllPriceTv;
    @BindView(R.id.activity_info_continer)
    LinearLayout activityInfoContiner;
    @BindView(R.id.advance_deposit_continer)
    LinearLayout advanceDepositContiner;
    @BindView(R.id.order_edit_exclusive_clerk_name)
    TextView exclusiveClerkName;
    @BindView(R.id.order_edit_exclusive_clerk_phone)
    TextView exclusiveClerkPhone;
    @BindView(R.id.order_edit_print_clerk_name)
    TextView printClerkName;
    @BindView(R.id.order_edit_print_clerk_phone)
    TextView printClerkPhone;
    @BindView(R.id.pay_method_spiner_continer)
    LinearLayout payMethodContiner;
    @BindView(R.id.order_edit_print_clerk_continer)
    LinearLayout printClerkContiner;
    @BindView(R.id.online_order_continer)
    LinearLayout onlineOrderContiner;
    @BindView(R.id.online_order_continer2)
    LinearLayout onlineOrderContiner2;


    /**
     * Copies of order and consignee details taken from the rule or the loaded detail. The
     * submitted consignee values are read from the edit fields through getConsigneeName and the
     * getters next to it.
     */
    private String orderCode;
    private String customerName;
    private String customerPhone;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;

    /**
     * Set only in edit state, from the OrderId extra, which gives -1 when absent; commitOrder
     * sends it to identify the order.
     */
    private Integer orderId;
    private Integer customerId;
    /**
     * Starts from the ShopId extra (-1 when absent). Sales orders replace it with the stored shop
     * id, and createOrder does the same if it is still -1.
     */
    private Integer shopId;
    /**
     * Index of the product row whose model is being chosen; chooseProduct sets it and
     * onActivityResult uses it to update that row.
     */
    private int mPosition;
    /**
     * 1, 2 and 3 select the activity, sales and online layouts in initData. In edit state
     * setOrderDetial overwrites it with the type stored on the order.
     */
    private Integer orderType;
    private Integer activityId;
    /**
     * Read from the PayNum extra only for online orders and 0 otherwise. A value of 2 shows
     * payment progress and turns on the overpay check; 1 hides the payment sections.
     */
    private Integer payNum = 0;
    private Integer sellerId;
    /**
     * Set from the state spinner label as 1 to 3, or 4 for any other label; sent only by
     * commitOrder.
     */
    private Integer orderStatus;
    /**
     * Sum of the product rows' total prices before any coupon. Create mode refuses to submit while
     * it is 0, and the coupon picker receives it.
     */
    private double orderAllPrice;
    private String currentProvinceCode;
    private String currentCityCode;
    private String currentDistrictCode;
    private String currentProvince;
    private String currentCity;
    private String currentDistrict;
    /**
     * Pay-method label exactly as shown in the spinner, sent as the order's pay status.
     */
    private String payStatus;
    /**
     * Keyed by "yhq", "zkq" and "hb"; a null value means that type was cleared. Sorted by key, so
     * "yhq" is always read before "zkq".
     */
    private Map<String, Coupon> couponMap;
    /**
     * Reflects only the latest coupon pick, true when that pick was a coupon and false when it
     * cleared one, and decides whether submission asks for confirmation.
     */
    private boolean isUserCard;
    private boolean isEditState;
    private LoadPrograss loadPrograss;
    /**
     * Remembers which request to send after the confirmation dialog: 1 sends commitOrder (edit), 2
     * sends createOrder (create).
     */
    private int flag;
    private Address currentAddress;
    /**
     * Paid and unpaid totals from the loaded online order when payNum is 2, otherwise 0. They are
     * subtracted for the remainder and added in the overpay check.
     */
    private double totalPayment = 0;
    private double notTotalPayment = 0;
    CityPicker cityPicker;
    CouponsPicker couponsPicker;
    List<OrderDetial.ProductInfoList> productInfoLists=null;
    /**
     * Order total after coupon reductions, written by setCouponOrderPrice and sent with a new
     * order; it stays 0 until a coupon is picked or cleared.
     */
    protected double orderAllPriceReduce;
    private ActivityRule activityRule;
    List<ActivityRule.ActivityNumRule> luckDrawRules;
    List<ActivityRule.ActivityPresentRule> prizeRules;
    /**
     * Clickable coupon rows built by setCoupons; setCouponOrderPrice rewrites their text after
     * each pick.
     */
    TextView yhqView, zkqView, hbView;
    private DialogUtils dialogUtils;
    private OrderProductEditAdapter adapter;
    /**
     * Request code for the address chooser; onActivityResult also expects 111 as its result code.
     */
    private static int ToChooseAddressCode = 111;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_order_edit_layout);
        initTitlebar();
        // Both lists get layout managers that refuse vertical scrolling, so the lists do not
        // scroll on their own.
        productRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        payProgressRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dialogUtils = DialogUtils.getInstance();
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // A missing extra gives -1, which matches none of the branches below and leaves the
        // default layout and title.
        orderType = getIntent().getIntExtra("OrderType", -1);
        shopId = getIntent().getIntExtra("ShopId", -1);
        if (orderType == 2) {
            mTitleBar.setTitle("销售订单");
            activityInfoContiner.setVisibility(View.GONE);
            printClerkContiner.setVisibility(View.GONE);
            // Sales orders always use the shop id from stored preferences instead of the extra.
            shopId = SharePerforenceUtils.getInstance(ActivityOrderEditActivity.this).getShopId();
        } else if (orderType == 1) {
            mTitleBar.setTitle("活动订单");
            activityInfoContiner.setVisibility(View.VISIBLE);
            printClerkContiner.setVisibility(View.VISIBLE);
        } else if (orderType == 3) {
            mTitleBar.setTitle("在线订单");
            activityInfoContiner.setVisibility(View.GONE);
            advanceDepositContiner.setVisibility(View.GONE);
            payMethodContiner.setVisibility(View.GONE);
            printClerkContiner.setVisibility(View.VISIBLE);
            // Online orders cannot focus the deposit and paid fields, so those amounts cannot be
            // typed by hand.
            advanceDepositEdit.setFocusable(false);
            advanceDepositEdit.setFocusableInTouchMode(false);
            paidMountEdit.setFocusable(false);
            paidMountEdit.setFocusableInTouchMode(false);
            payNum = getIntent().getIntExtra("PayNum", -1);
        }

        // Edit state reads only the order id here; all other fields arrive asynchronously through
        // setOrderDetial.
        isEditState = getIntent().getBooleanExtra("IsEditState", false);
        if (isEditState) {
            orderId = getIntent().getIntExtra("OrderId", -1);
            presenter.getOrderDetial(orderId);
        } else {
            customerId = getIntent().getIntExtra("CustomerId", -1);
            activityId = getIntent().getIntExtra("ActivityId", -1);
            // Create state needs both the ActivityRule and the Address extras; the address is read
            // right away without a null check.
            activityRule = (ActivityRule) getIntent().getSerializableExtra("ActivityRule");
            currentAddress = (Address) getIntent().getSerializableExtra("Address");

            currentProvinceCode = currentAddress.getProvinceCode();
            currentCityCode = currentAddress.getCityCode();
            currentDistrictCode = currentAddress.getDistrictCode();
            currentProvince = currentAddress.getProvince();
            currentCity = currentAddress.getCity();
            currentDistrict = currentAddress.getDistrict();

            // Joined names are shown only when all three parts exist; otherwise the city prompt is
            // shown, and paramsVerification rejects that prompt.
            if (currentProvince != null && currentCity != null && currentDistrict != null) {
                addressTv.setText(currentProvince + "-" + currentCity + "-" + currentDistrict);
            } else {
                addressTv.setText("点击选择城市");
            }
            consigneeAddressEdit.setText(activityRule.getResult().getAddress());

            // The seller id arrives as text, and Integer.parseInt throws NumberFormatException
            // unless it is a plain integer.
            sellerId = Integer.parseInt(activityRule.getResult().getSellerId());
            if (activityRule != null) {
                luckDrawRules = activityRule.getResult().getActivityNumRule();
                prizeRules = activityRule.getResult().getActivityPresentRule();
                consigneeName = activityRule.getResult().getConsignee();
                consigneePhone = activityRule.getResult().getConsigneePhone();
                consigneeAddress = activityRule.getResult().getAddress();

                actNameTv.setText(activityRule.getResult().getActivityName());
                actCodeTv.setText(activityRule.getResult().getActivity_code());
                consigneeNameEdit.setText(activityRule.getResult().getConsignee());
                consigneePhoneEdit.setText(activityRule.getResult().getConsigneePhone());

            }
            customerNameTv.setText(activityRule.getResult().getCustomerName());
            customerPhoneTv.setText(activityRule.getResult().getCustomerPhone());
            explanContent.setText(activityRule.getResult().getExplain());
            exclusiveClerkName.setText("专属店员姓名: " + activityRule.getResult().getSellerName());
            exclusiveClerkPhone.setText("专属店员电话: " + activityRule.getResult().getSellerPhone());


            // A new order starts with one empty product row, created as an inner-class instance of
            // a fresh OrderDetial.
            List<OrderDetial.ProductInfoList> products = new ArrayList<>();
            OrderDetial.ProductInfoList product = (new OrderDetial()).new ProductInfoList();
            products.add(product);
            adapter = new OrderProductEditAdapter(products, this, R.layout.product_edit_item_layout);
            // Each callback sums the adapter's current rows into orderAllPrice and shows that
            // total without coupon reductions.
            adapter.setUpDataCallBack(new OrderProductEditAdapter.UpDataCallBack() {
                @Override
                public void setOrderPrice() {
                    productInfoLists = adapter.mData;
                    orderAllPrice = getOrderPrice(productInfoLists);
                    orderAllPriceTv.setText(String.valueOf(orderAllPrice));
                }
            });

            productRecycle.setAdapter(adapter);
            // Passing all four labels makes setPayMethod keep this order and preselect the first.
            String[] payMethods = {"银行卡", "微信", "支付宝", "现金"};
            setPayMethod(payMethods);

            // A TreeMap iterates its keys in sorted order, which the zkq calculation in
            // setCouponOrderPrice relies on.
            couponMap = new TreeMap<>();
            setCoupons(activityRule.getResult().getYhq(), activityRule.getResult().getZkq(), activityRule.getResult().getHb());

            printClerkName.setText("打单员姓名: " + SharePerforenceUtils.getInstance(ActivityOrderEditActivity.this).getName());
            printClerkPhone.setText("打单员电话: " + SharePerforenceUtils.getInstance(ActivityOrderEditActivity.this).getPhone());

        }

        payMethodSpiner.setOnItemSelectedListener(this);
        orderStateSp.setOnItemSelectedListener(this);

        // Sales orders get no watcher, so their draw counts and gifts are never recomputed from
        // the paid amount.
        if (orderType != 2) {
            paidMountEdit.addTextChangedListener(new MyTextWatcher());
        }

        cityPicker = new CityPicker(this);
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(Province province, City city, Area district) {
                // A province without cities or a city without areas gives a null city or district.
                currentProvinceCode = province.getCode();
                // Only the codes change on a pick; the currentProvince, currentCity and
                // currentDistrict name fields keep their old values.
                currentCityCode = city == null ? null : city.getCode();
                currentDistrictCode = district == null ? null : district.getCode();
                addressTv.setText(province.getName() + (city == null ? "" : "-" + city.getName()) + (district == null ? "" : "-" + district.getName()));
                cityPicker.dismiss();
                viewMask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                cityPicker.dismiss();
                viewMask.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The keyboard is hidden first so the city picker is not covered. The mask is shown behind the
     * picker, and every dismiss path hides it again.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.order_edit_address, R.id.choose_address_tv})
    void onCLick(View view) {
        switch (view.getId()) {

            case R.id.order_edit_address:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                cityPicker.show();
                viewMask.setVisibility(View.VISIBLE);
                break;
            case R.id.choose_address_tv:
                // Opens the address chooser for the current customer; the result is handled under
                // ToChooseAddressCode in onActivityResult.
                startActivityForResult(new Intent(ActivityOrderEditActivity.this, OrderChooseAddressActivity.class).
                        putExtra("CustomerId", customerId), ToChooseAddressCode);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.order_edit_pay_method_spiner:
                // The label itself becomes payStatus with no mapping to a code.
                payStatus = payMethodSpiner.getAdapter().getItem(position).toString();
                break;
            case R.id.order_edit_state_spiner:
                // Maps each of the three known labels to 1, 2 or 3; any other label falls through
                // to 4.
                String orderStatusStr = orderStateSp.getAdapter().getItem(position).toString();
                if (orderStatusStr.equals("待支付")) orderStatus = 1;
                else if (orderStatusStr.equals("待安装")) orderStatus = 2;
                else if (orderStatusStr.equals("已完成")) orderStatus = 3;
                else orderStatus = 4;
                break;
        }

    }


    /**
     * Presenter callback after an edit succeeds: closes the loading dialogs, shows a message and
     * closes the screen.
     */
    @Override
    public void setEditOrder() {
        hideProgress();
        toast("提交成功");
        finish();
    }

    /**
     * Builds the edit request from the current form. The local product list stays null when no
     * adapter exists, which happens when the loaded order had no products.
     */
    private void commitOrder() {

        String realPayPrice = paidMountEdit.getText().toString();
        String remarks = remarkEdit.getText().toString();
        String depositPrice = advanceDepositEdit.getText().toString();
        List<OrderDetial.ProductInfoList> productInfoLists = null;
        if (adapter != null) {
            productInfoLists = adapter.mData;
        }
        // The text fields go out untrimmed here, unlike in createOrder, and getThisTimePrice
        // throws if the this-payment text is not numeric.
        presenter.getEditOrder(ParamsUtils.getEditOrderParams(orderId, customerId, getConsigneeName(),
                getConsigneePhone(), getConsigneeAddress(), currentProvinceCode, currentCityCode, currentDistrictCode,
                realPayPrice, remarks, depositPrice, "", payStatus, productInfoLists, getPrizeParems(), orderType, orderStatus,
                getThisTimePrice()));
    }

    /**
     * Builds the create request. The typist is the logged-in user from stored preferences, and the
     * coupon map is sent together with the reduced total.
     */
    private void createOrder() {
        consigneeAddress = consigneeAddressEdit.getText().toString().trim();
        String realPayPrice = paidMountEdit.getText().toString().trim();
        String remarks = remarkEdit.getText().toString().trim();
        String depositPrice = advanceDepositEdit.getText().toString().trim();
        Integer typistId = SharePerforenceUtils.getInstance(ActivityOrderEditActivity.this).getUserID();
        if (shopId == -1) {
            shopId = SharePerforenceUtils.getInstance(this).getShopId();
        }

        if (adapter != null) {
            productInfoLists = adapter.mData;
        }
        presenter.getCreateOrder(ParamsUtils.getCommitOrderParams("", shopId, sellerId, customerId,
                getConsigneeName(), getConsigneePhone(), getConsigneeAddress(), currentProvinceCode, currentCityCode, currentDistrictCode,
                realPayPrice, remarks, depositPrice, "", payStatus, activityId, typistId,
                productInfoLists, orderAllPriceReduce, getPrizeParems(), "", null, null, orderType,
                couponMap));


    }

    /**
     * Adds each row's total price; an empty list gives 0.
     */
    private double getOrderPrice(List<OrderDetial.ProductInfoList> productInfoLists) {
        double orderPrice = 0;
        for (OrderDetial.ProductInfoList productInfoList : productInfoLists) {
            orderPrice += productInfoList.getTotalPrice();
        }
        return orderPrice;
    }


    /**
     * Presenter callback with the loaded order in edit mode; it fills every field and then sets
     * the layout by the order's stored type.
     */
    @Override
    public void setOrderDetial(OrderDetial orderDetial) {

        OrderDetial.Result result = orderDetial.getResult();
        orderCode = result.getOrderCode();
        customerName = result.getCustomerName();
        customerPhone = result.getCustomerPhone();

        actNameTv.setText(orderDetial.getResult().getActivityName());
        actCodeTv.setText(result.getActivityCode());
        customerNameTv.setText(customerName);
        customerPhoneTv.setText(customerPhone);

        consigneeNameEdit.setText(result.getConsignee());
        if (result.getConsignee() != null) {
            // Puts the cursor after the consignee name so typing continues at its end.
            consigneeNameEdit.setSelection(result.getConsignee().length());
        }
        consigneePhoneEdit.setText(result.getConsigneePhone());
        advanceDepositEdit.setText("" + result.getDepositPrice());
        // Setting this text fires the paid-amount watcher when one is registered, which rebuilds
        // the draw rows from luckDrawRules before they are loaded below.
        paidMountEdit.setText("" + result.getRealPayPrice());
        remarkEdit.setText(result.getRemarks());
        explanContent.setText(result.getExplain());
        exclusiveClerkName.setText("专属店员姓名: " + result.getSellerName());
        exclusiveClerkPhone.setText("专属店员电话: " + result.getSellerPhone());
        printClerkName.setText("打单员姓名: " + result.getTypistName());
        printClerkPhone.setText("打单员电话: " + result.getTypistPhone());

        // A single-item array tells setPayMethod to put the saved method first and make it the
        // selection.
        String[] payMethods = new String[1];
        payMethods[0] = result.getPayStatus();
        setPayMethod(payMethods);


        // When the order has no products, no adapter is created, and customerId is not taken from
        // the detail.
        List<OrderDetial.ProductInfoList> products = result.getProductInfoList();
        if (products != null) {
            adapter = new OrderProductEditAdapter(products, ActivityOrderEditActivity.this, R.layout.product_edit_item_layout);
            // The adapter is switched with setEditer(true) when the youHui text parses above 0.
            // Double.valueOf throws if that text is not numeric.
            if (result.getYouHui() != null && Double.valueOf(result.getYouHui()) > 0) {
                adapter.setEditer(true);
            }

            adapter.setUpDataCallBack(new OrderProductEditAdapter.UpDataCallBack() {
                @Override
                public void setOrderPrice() {
                    productInfoLists = adapter.mData;
                    orderAllPrice = getOrderPrice(productInfoLists);
                    orderAllPriceTv.setText(String.valueOf(orderAllPrice));
                }
            });
            customerId = result.getCustomerId();
            productRecycle.setAdapter(adapter);
        }

        // The draw rows come from the counts stored on the order, and this runs after the watcher
        // fired above, so the stored counts replace what it built. Gifts are recomputed from the
        // deposit price.
        luckDrawRules = result.getActivityNumRule();
        setLuckDrawDetail(result.getActivityDetail());

        prizeRules = result.getActivityPresentRule();
        setFullPrize(prizeRules, result.getDepositPrice());

        consigneeName = result.getConsignee();
        consigneeAddress = result.getConsigneeAddress();
        consigneePhone = result.getConsigneePhone();
        payStatus = result.getPayStatus();
        // The detail's order type replaces the intent's and chooses the layout branch below.
        orderType = result.getOrderType();


        if (result.getProvince() != null && result.getCity() != null && result.getDistrict() != null) {
            addressTv.setText(result.getProvince() + "-" + result.getCity() + "-" + result.getDistrict());
        } else {
            addressTv.setText("点击选择城市");
        }

        consigneeAddressEdit.setText(result.getConsigneeAddress());
        currentProvinceCode = result.getProvinceCode();
        currentCityCode = result.getCityCode();
        currentDistrictCode = result.getDistrictCode();
        setCouponsByDetail(result);

        //显示不同的订单
        if (orderType == 2) {
            mTitleBar.setTitle("销售订单");
            activityInfoContiner.setVisibility(View.GONE);
            shopId = SharePerforenceUtils.getInstance(ActivityOrderEditActivity.this).getShopId();
        } else if (orderType == 1) {
            mTitleBar.setTitle("活动订单");
            activityInfoContiner.setVisibility(View.VISIBLE);
        } else {

            mTitleBar.setTitle("在线订单");
            adapter.setEditer(true);
            adapter.notifyDataSetChanged();
            // payNum comes from the intent and is read only when the intent marked the order as
            // online; otherwise it is 0 and the last branch runs.
            if (payNum == 2) {
                onlineOrderContiner.setVisibility(View.VISIBLE);
                onlineOrderContiner2.setVisibility(View.VISIBLE);
                // This local adapter covers only the payment-progress list and does not replace
                // the product adapter field.
                ProgressMoneyAdapter adapter = new ProgressMoneyAdapter(result.getPayInfo(), this,
                        R.layout.progress_money_list_item_layout);
                payProgressRecycle.setAdapter(adapter);
                if (result.getPayCount() != null) {
                    totalPayment = Double.valueOf(result.getPayCount());
                    // Html.fromHtml renders the amount in red after a small yuan sign.
                    String payCount = "已支付总计："+"<font color='#FF0000'><small>" + "\u00A5 " + "</small>" + result.getPayCount() + "</font>";
                    totalPaymentTv.setText(Html.fromHtml(payCount));
                }
                if (result.getUnpaid() != null) {
                    notTotalPayment = Double.valueOf(result.getUnpaid());
                    String unpaid = "未支付总计："+"<font color='#FF0000'><small>" + "\u00A5 " + "</small>" + result.getUnpaid() + "</font>";
                    notTotalPaymentTv.setText(Html.fromHtml(unpaid));
                }
                setOrderStateSp(result.getOrderState());
                payThisTv.setText(result.getThisTimePrice());
                payMethodSpiner.setEnabled(true);
            } else if (payNum == 1) {
                payMethodSpiner.setVisibility(View.GONE);
                advanceDepositContiner.setVisibility(View.GONE);
                onlineOrderContiner.setVisibility(View.GONE);
                onlineOrderContiner2.setVisibility(View.GONE);
            } else {
                onlineOrderContiner.setVisibility(View.GONE);
                onlineOrderContiner2.setVisibility(View.GONE);
            }
            payMethodContiner.setVisibility(View.GONE);
            // Uses the total that setCouponsByDetail wrote into orderAllPriceTv, so that call must
            // come first. Example: 1000 - 600 paid - 300 unpaid gives "100.0".
            String remainder = String.valueOf(getOrderAllPrice() - totalPayment - notTotalPayment);
            String remainderStr = "剩余款项：" + "<font color='#FF0000'><small>" + "\u00A5 " + "</small>" + remainder + "</font>";
            remainderTv.setText(Html.fromHtml(remainderStr));
        }

        hideProgress();
    }

    /**
     * Shows the draw counts saved on the order, one row per entry, each tagged with its item id in
     * the "name:N次" form that getPrizeParems parses. A null or empty list hides the container.
     */
    private void setLuckDrawDetail(List<OrderDetial.ActivityDetail> activityDetails) {
        continer1.removeAllViews();
        if (activityDetails != null) {
            if (activityDetails.size() > 0) {
                for (OrderDetial.ActivityDetail activityDetail : activityDetails) {
                    TextView textView = new TextView(this);
                    textView.setText(activityDetail.getName() + ":" + activityDetail.getNum() + "次");
                    textView.setTag(activityDetail.getItemId());
                    continer1.addView(textView);
                }
            } else {
                continer1.setVisibility(View.GONE);
            }
        } else {
            continer1.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the draw rows from the rules and an amount (the paid amount, when the watcher
     * calls). Each rule whose threshold is met gets floor(amount / threshold) draws; for example
     * 2500 with a 1000 threshold gives 2.
     */
    private void setLuckDrawRules(List<ActivityRule.ActivityNumRule> luckDrawRules, double advanceDeposit) {
        continer1.removeAllViews();
        if (luckDrawRules != null) {
            for (ActivityRule.ActivityNumRule rule : luckDrawRules) {

                if (advanceDeposit >= rule.getUseMoney()) {
                    TextView textView = new TextView(this);
                    double num = advanceDeposit / rule.getUseMoney();
                    // The trailing spaces are removed by trim before getPrizeParems reads the
                    // count.
                    textView.setText(rule.getName() + ":" + (int) num + "次    ");
                    textView.setTag(rule.getItemId());
                    continer1.addView(textView);
                }
            }
        }
    }

    /**
     * Lists the gifts whose threshold the amount reaches, joined by "/". A slash precedes each
     * qualifying name except the one at index 0, so thresholds 1000 and 2000 with 2500 give "A/B".
     */
    private void setFullPrize(List<ActivityRule.ActivityPresentRule> activityPresentRules, double depositPrice) {
        continer2.removeAllViews();
        if (activityPresentRules != null) {
            if (activityPresentRules.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < activityPresentRules.size(); i++) {
                    if (depositPrice >= activityPresentRules.get(i).getUseMoney()) {
                        if (i != 0) {
                            sb.append("/");
                        }
                        sb.append(activityPresentRules.get(i).getGiftName());
                    }
                }
                // When nothing qualifies, the container is hidden but the empty label is still
                // added; the watcher makes it visible again on the next change.
                if (sb.toString().equals("")) {
                    continer2.setVisibility(View.GONE);
                }
                TextView textView = new TextView(this);
                textView.setText("满赠礼品：" + sb.toString());
                continer2.addView(textView);
            }
        } else {
            continer2.setVisibility(View.GONE);
        }
    }


    /**
     * Adds read-only rows for the coupons stored on the order. They have no click listeners, so
     * coupons cannot be picked again in edit mode. The container is not cleared first.
     */
    private void setCouponsByDetail(OrderDetial.Result result) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (result.getYhqUse() != null && !result.getYhqUse().equals("")) {
            TextView yhqView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getYhqUse());
            couponContiner.addView(yhqView, params);
        }

        if (result.getZkqUse() != null && !result.getZkqUse().equals("")) {
            TextView yhqView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getZkqUse());
            couponContiner.addView(yhqView, params);
        }

        if (result.getHbUse() != null && !result.getHbUse().equals("")) {
            TextView yhqView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText(result.getHbUse());
            couponContiner.addView(yhqView, params);
        }

        couponPriceTv.setText("\u00A5 " + result.getYouHui());
        // Shows the server's order total; getOrderAllPrice later reads this text for the remainder
        // and the overpay check.
        orderAllPriceTv.setText(String.valueOf(result.getOrderPrice()));
    }

    /**
     * Adds one clickable row per coupon list that is not null. Its tag ("yhq", "zkq" or "hb")
     * becomes the couponMap key when a coupon is picked.
     */
    private void setCoupons(List<Coupon> yhq, List<Coupon> zkq, List<Coupon> hb) {
        couponContiner.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (yhq != null) {
            yhqView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            yhqView.setText("选择优惠券");
            yhqView.setTag("yhq");
            yhqView.setOnClickListener(new CouponsOnclickListener(yhq));

            couponContiner.addView(yhqView, params);
        }

        if (zkq != null) {
            zkqView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            zkqView.setText("选择折扣券");
            zkqView.setTag("zkq");
            zkqView.setOnClickListener(new CouponsOnclickListener(zkq));
            couponContiner.addView(zkqView, params);
        }

        if (hb != null) {
            hbView = (TextView) LayoutInflater.from(this).inflate(R.layout.coupon_text_layout, null);
            hbView.setText("选择红包");
            hbView.setTag("hb");
            hbView.setOnClickListener(new CouponsOnclickListener(hb));
            couponContiner.addView(hbView, params);
        }
    }


    /**
     * A null coupon is stored too, which records that this type was cleared, and the totals are
     * recomputed at once.
     */
    @Override
    public void onSelected(String key, Coupon coupon) {
        couponsPicker.dismiss();
        viewMask.setVisibility(View.GONE);
        couponMap.put(key, coupon);
        setCouponOrderPrice();
        if (coupon != null) {
            isUserCard = true;
        } else {
            isUserCard = false;
        }
    }

    @Override
    public void onCancel() {
        couponsPicker.dismiss();
        viewMask.setVisibility(View.GONE);
    }


    /**
     * Recomputes the total from the product rows, then applies every entry in couponMap. A coupon
     * whose condition is not met leaves its row text unchanged and reduces nothing.
     */
    private void setCouponOrderPrice() {
        productInfoLists = adapter.mData;
        orderAllPrice = getOrderPrice(productInfoLists);
        double yhqReduce = 0;
        double zkqReduce = 0;
        double hbReduce = 0;
        for (Map.Entry<String, Coupon> entry : couponMap.entrySet()) {
            Coupon coupon = entry.getValue();
            if (entry.getKey().equals("yhq")) {
                if (coupon != null) {
                    // The condition is strict: a total of exactly 500 does not qualify for a 500
                    // condition.
                    if (orderAllPrice > coupon.getUse_condition()) {
                        yhqReduce = coupon.getDenomination();
                        String title = "满" + coupon.getUse_condition() + "  减" + yhqReduce;
                        yhqView.setText("选择优惠券: " + title);
                    }
                } else {
                    yhqView.setText("未使用优惠券");
                }

            }

            if (entry.getKey().equals("zkq")) {
                if (coupon != null) {
                    if (orderAllPrice > coupon.getUse_condition()) {
                        // The denomination counts in tenths. The discount is taken on the price
                        // left after yhqReduce, which the sorted map has already read.
                        // With a 500 total, 50 off and an 8 coupon: (10 - 8) / 10 * 450 = 90.
                        zkqReduce = ((10 - coupon.getDenomination()) / 10) * (orderAllPrice - yhqReduce);
                        String title = "满" + coupon.getUse_condition() + "  " + coupon.getDenomination() + "折";
                        zkqView.setText("选择折扣券: " + title);
                    }
                } else {
                    zkqView.setText("未使用折扣券");
                }
            }

            if (entry.getKey().equals("hb")) {
                if (coupon != null) {
                    // Red-packet amounts are subtracted with no condition.
                    hbReduce = coupon.getDenomination();
                    String title = "红包" + hbReduce;
                    hbView.setText("选择红包: " + title);
                } else {
                    hbView.setText("未使用红包");
                }

            }
        }

        String couponPrice = String.valueOf(yhqReduce + zkqReduce + hbReduce);
        // Continuing the discount example with a 20 red packet: 500 - 50 - 90 - 20 = 340.
        orderAllPriceReduce = orderAllPrice - yhqReduce - zkqReduce - hbReduce;
        orderAllPriceTv.setText(String.valueOf(orderAllPriceReduce));
        if (couponPrice != null) {
            couponPriceTv.setText("\u00A5 " + couponPrice);
        } else {
            couponPriceTv.setText("\u00A5 0");
        }
    }

    /**
     * Each click creates a new picker for the clicked row's list. The picker receives that row's
     * current pick and the total before coupons, and reports back through onSelected or onCancel.
     */
    class CouponsOnclickListener implements View.OnClickListener {

        List<Coupon> coupon;

        public CouponsOnclickListener(List<Coupon> coupon) {
            this.coupon = coupon;
        }

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            couponsPicker = new CouponsPicker(ActivityOrderEditActivity.this);
            couponsPicker.setCouponList(coupon);
            couponsPicker.setCouponType(tag);
            couponsPicker.initData(couponMap.get(tag), orderAllPrice);
            couponsPicker.setCouponsClickListener(ActivityOrderEditActivity.this);
            couponsPicker.show();
            viewMask.setVisibility(View.VISIBLE);

        }
    }

    /**
     * With one item, that saved method is put first and the other three follow in a fixed order,
     * making it the default choice. Any other array is shown as given. payStatus ends up as the
     * array's first item.
     */
    private void setPayMethod(String[] mItems) {

        ArrayAdapter<String> adapter;

        String[] orderedMethods = new String[4];
        if (mItems.length == 1) {
            payStatus = mItems[0];

            if (payStatus.equals("银行卡")) {
                orderedMethods[0] = "银行卡";
                orderedMethods[1] = "微信";
                orderedMethods[2] = "支付宝";
                orderedMethods[3] = "现金";
            } else if (payStatus.equals("微信")) {
                orderedMethods[0] = "微信";
                orderedMethods[1] = "银行卡";
                orderedMethods[2] = "支付宝";
                orderedMethods[3] = "现金";
            } else if (payStatus.equals("支付宝")) {
                orderedMethods[0] = "支付宝";
                orderedMethods[1] = "银行卡";
                orderedMethods[2] = "微信";
                orderedMethods[3] = "现金";
            } else if (payStatus.equals("现金")) {
                orderedMethods[0] = "现金";
                orderedMethods[1] = "银行卡";
                orderedMethods[2] = "支付宝";
                orderedMethods[3] = "微信";
            }

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, orderedMethods);
        } else {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payMethodSpiner.setAdapter(adapter);
        payStatus = mItems[0];
    }

    /**
     * Lists the current state first so the spinner opens on it; a state other than 1 to 3 gives an
     * empty list.
     */
    private void setOrderStateSp(Integer orderState) {
        ArrayList<String> orderStateList = new ArrayList<>();
        if (orderState == 1) {
            orderStateList.add("待支付");
            orderStateList.add("待安装");
            orderStateList.add("已完成");
        } else if (orderState == 2) {
            orderStateList.add("待安装");
            orderStateList.add("待支付");
            orderStateList.add("已完成");
        } else if (orderState == 3) {
            orderStateList.add("已完成");
            orderStateList.add("待支付");
            orderStateList.add("待安装");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, orderStateList);
        orderStateSp.setAdapter(adapter);
    }

    /**
     * Turns each draw row into {itemId, num}. The item id comes from the row's Integer tag, and
     * num is the trimmed text between ':' and the final character. For example, "name:2次" gives
     * "2", sent as a string.
     */
    private JSONArray getPrizeParems() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < continer1.getChildCount(); i++) {
            JSONObject jsonObject = new JSONObject();
            TextView textView = (TextView) continer1.getChildAt(i);
            int itemId = (Integer) textView.getTag();
            try {
                jsonObject.put("itemId", itemId);
                String text = textView.getText().toString().trim();
                String num = text.subSequence(text.indexOf(":") + 1, text.length() - 1).toString();
                jsonObject.put("num", num);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Presenter callback after a create succeeds: closes the loading dialogs, shows a message and
     * closes the screen.
     */
    @Override
    public void setCommitOrder() {
        hideProgress();
        toast("提交成功");
        finish();
    }

    @Override
    public void chooseProduct(int position, String keyWord) {
        // Remembers the row; the product chooser is expected to answer with result code 999 under
        // request code 666.
        mPosition = position;
        startActivityForResult(new Intent(ActivityOrderEditActivity.this, OrderProductChooseActivity2.class)
                .putExtra("KeyWord", keyWord), 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A price of "0" leaves the row's price editable; any other price is fixed. Quantity and
        // row total are reset to 0 for the new model.
        if (requestCode == 666 && resultCode == 999) {
            String model = data.getStringExtra("Model");
            String price = data.getStringExtra("Price");
            productInfoLists = adapter.mData;
            for (int i = 0; i < productInfoLists.size(); i++) {
                if (i == mPosition) {
                    if (price.equals("0")) {
                        productInfoLists.get(i).setPrice(0.0);
                        productInfoLists.get(i).setPriceEditable(true);
                    } else {
                        productInfoLists.get(i).setPrice(Double.valueOf(price));
                        productInfoLists.get(i).setPriceEditable(false);
                    }
                    productInfoLists.get(i).setProductModel(model);
                    productInfoLists.get(i).setNum(0);
                    productInfoLists.get(i).setTotalPrice(0.0);
                }
            }
            adapter.mData = productInfoLists;
            // A new adapter wraps the same updated list and gets the price callback again;
            // orderAllPrice is not recomputed until that callback fires.
            adapter = new OrderProductEditAdapter(productInfoLists, ActivityOrderEditActivity.this, R.layout.product_edit_item_layout);
            adapter.setUpDataCallBack(new OrderProductEditAdapter.UpDataCallBack() {
                @Override
                public void setOrderPrice() {
                    productInfoLists = adapter.mData;
                    orderAllPrice = getOrderPrice(productInfoLists);
                    orderAllPriceTv.setText(String.valueOf(orderAllPrice));
                }
            });
            productRecycle.setAdapter(adapter);
            adapter.logInfo();
        }

        // The address chooser answers with result code 111. Region codes change only when all
        // three names are present; otherwise the prompt is shown and the old codes stay.
        if (requestCode==ToChooseAddressCode&&resultCode==111){
            OrderAddress.Result address= (OrderAddress.Result) data.getSerializableExtra("Address");
            consigneeNameEdit.setText(address.getReceiver_name());
            consigneePhoneEdit.setText(address.getPhone_num());
            if (address.getProvince()!=null&&address.getCity()!=null&&address.getDistrict()!=null){
                addressTv.setText(address.getProvince()+"-"+address.getCity()+"-"+address.getDistrict());
                currentProvinceCode = address.getProvinceCode();
                currentCityCode = address.getCityCode();
                currentDistrictCode = address.getDistrictCode();
            }else {
                addressTv.setText("点击选择城市");
                toast("请选择正确城市");
            }
            consigneeAddressEdit.setText(address.getAddress_details());
        }
    }

    /**
     * 初始化titlebar
     */
    private void initTitlebar() {
        initTitleBarWithback(mTitleBar, R.string.activity_order);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolordeep));

        // Submit validates the form first, then either asks for confirmation or shows a loading
        // dialog and sends the request. Edit state uses commitOrder and create state uses
        // createOrder.
        mTitleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {

                if (isEditState) {
                    if (paramsVerification()) {
                        flag = 1;
                        // couponMap is created only in create mode, so edit mode always skips the
                        // confirmation.
                        if (couponMap != null && couponMap.size() != 0 && isUserCard) {
                            commitOrderDialog();
                        } else {
                            dialogUtils.createLoadingDialog(ActivityOrderEditActivity.this, "正在提交请稍候");
                            commitOrder();
                        }
                    }
                } else {
                    if (paramsVerification()) {
                        flag = 2;
                        if (couponMap != null && couponMap.size() != 0 && isUserCard) {
                            commitOrderDialog();
                        } else {
                            dialogUtils.createLoadingDialog(ActivityOrderEditActivity.this, "正在提交请稍候");
                            createOrder();
                        }
                    }

                }

            }
        });
    }


    /**
     * Shows the confirm and cancel dialog; the confirm listener sends the request chosen by flag.
     */
    private void commitOrderDialog() {
        DialogUtils exitDialog = DialogUtils.getInstance();
        exitDialog.showCustomDialog(ActivityOrderEditActivity.this, "提示", "此订单已使用卡券，提交后订" +
                        "单总额不可编辑，是否确认提交", "   确  定   ", "   取  消   ",
                new MySweetAlertDialogSureListener(), new MySweetAlertDialogCancleListener());
    }

    class MySweetAlertDialogSureListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // The loading dialog opens before the request so hideProgress in the presenter
            // callbacks has something to close.
            dialogUtils.createLoadingDialog(ActivityOrderEditActivity.this, "正在提交请稍候");
            if (flag == 1) {
                commitOrder();
            } else if (flag == 2) {
                createOrder();
            }
            sweetAlertDialog.dismiss();
        }
    }

    class MySweetAlertDialogCancleListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
        }
    }

    private String getConsigneeName() {
        return consigneeNameEdit.getText().toString().trim();
    }

    private String getConsigneePhone() {
        return consigneePhoneEdit.getText().toString().trim();
    }

    private String getConsigneeAddress() {
        return consigneeAddressEdit.getText().toString().trim();
    }

    private double getThisTimePrice() {
        // An empty field or a lone decimal point counts as 0; any other text must parse as a
        // number, or Double.valueOf throws.
        return payThisTv.getText().toString().trim().matches("|\\.") ? 0 : Double.valueOf(payThisTv.getText().toString().trim());
    }

    /**
     * Reads the total currently shown. Depending on the last write it is the sum of the rows, the
     * total after coupons, or the server's total. Empty text counts as 0.
     */
    private double getOrderAllPrice() {
        return orderAllPriceTv.getText().toString().trim().equals("") ? 0 : Double.valueOf(orderAllPriceTv.getText().toString().trim());
    }


    /**
     * Checks run in order, and only the first failure shows a message. The product check applies
     * only when creating. The overpay check applies only when payNum is 2: with a 1000 total, 600
     * paid and 300 unpaid, a 200 payment gives 1100 and is refused.
     */
    private boolean paramsVerification() {
        if (addressTv.getText().toString().trim().equals("")) {
            toast("地区不能为空");
        } else if (consigneeAddressEdit.getText().toString().trim().equals("")) {
            toast("收货地址不能为空");
        } else if (!isEditState && orderAllPrice == 0) {
            toast("请填写产品信息");
        } else if (addressTv.getText().toString().equals("点击选择城市")) {
            toast("请选择城市");
        } else if (advanceDepositEdit.getText().toString().trim().equals("")) {
            toast("预付定金不能为空");
        } else if (payNum == 2 && (getThisTimePrice() + totalPayment + notTotalPayment) > getOrderAllPrice()) {
            toast("该金额已超出订单总额，请重新输入");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Back first closes whichever picker is showing and only leaves the screen when neither is;
     * the mask is hidden in every case.
     */
    @Override
    public void onBackPressed() {
        if (cityPicker != null && cityPicker.isShown()) {
            cityPicker.dismiss();
        } else if (couponsPicker != null && couponsPicker.isShown()) {
            couponsPicker.dismiss();
        } else {
            super.onBackPressed();
        }
        viewMask.setVisibility(View.GONE);
    }


    @Override
    public OrderEditerPersenter initPresenter() {
        return new OrderEditerPersenter();
    }

    /**
     * Closes both the loading dialog opened on submit and the progress indicator.
     */
    @Override
    public void hideProgress() {
        dialogUtils.hideLoadingDialog();
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    /**
     * These empty and error callbacks show no layout; they only hide the progress indicator.
     */
    @Override
    public void showNullLayout() {
        loadPrograss.hide();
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

    /**
     * Shows the presenter's error text and closes any loading dialog, so the user can submit
     * again.
     */
    @Override
    public void onError(String errorInfo) {
        toast(errorInfo);
        hideProgress();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    /**
     * Each change to the paid amount rebuilds the gift row and the draw rows from that amount.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String price = s.toString();
            // Empty text and a lone decimal point are skipped because Double.valueOf throws on them.
            if (!price.equals("") && !price.equals(".")) {
                if (prizeRules != null) {
                    // Makes the gift container visible again before rebuilding it, undoing a hide
                    // from an earlier amount that met no threshold.
                    continer2.setVisibility(View.VISIBLE);
                    setFullPrize(prizeRules, Double.valueOf(price));
                }
                setLuckDrawRules(luckDrawRules, Double.valueOf(price));

            }
        }
    }
}
