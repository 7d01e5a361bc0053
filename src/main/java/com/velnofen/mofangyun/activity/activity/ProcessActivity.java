/*
 * Takes one customer through an activity. It loads the customer's process record for the activity,
 * seller and shop, and shows the sign-in, purchase, gift and coupon state. From there the seller
 * can sign the customer in, confirm a purchase, write off or change coupons, or go on to create an
 * order. Every action goes through the presenter. After a write-off, sign-in or purchase succeeds,
 * and after returning from the order editor, the same record is reloaded with getActivityProcess,
 * using the four ids that initData stores in fields. Pull-to-refresh triggers the same reload.
 */
package com.velnofen.mofangyun.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.adapter.ActivityCuponAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.Address;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.ProcessPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ProcessView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class ProcessActivity extends MvpActivity<ProcessView, ProcessPersenter> implements ProcessView, ActivityCuponAdapter.IListOnclick, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.activity_process_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.avtivity_process_imv)
    ImageView avtivityImv;
    @BindView(R.id.activity_process_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.activity_process_generate_order)
    TextView generateOrderTv;
    @BindView(R.id.activity_process_customer_phone)
    TextView phoneTv;
    @BindView(R.id.activity_process_price)
    TextView priceTv;
    @BindView(R.id.activity_process_coupons_list)
    BaseRecycleViewList couponsList;
    @BindView(R.id.activity_process_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.process_sign_in_tv)
    TextView signInGiftTv;
    @BindView(R.id.activity_process_sign_in)
    TextView signInTv;
    @BindView(R.id.activity_process_sure_btn)
    TextView sureBuyTv;
    @BindView(R.id.activity_process_customer_name)
    TextView customerNameTv;
    @BindView(R.id.process_activity_name_tv)
    TextView activityNameTv;

    private LoadPrograss loadPrograss;
    /**
     * Set in initData: shop and seller come from SharePerforenceUtils, and customer and activity
     * come from the Intent, with -1 when missing. signState is overwritten by each loaded record
     * and set to 1 before a sign-in request.
     */
    private Integer customerId,activityId,signState,sellerId,shopId;
    private String signGift;
    private Dialog loadDialog, generateDialog;
    /**
     * The record last applied to the screen, stored at the end of setActivityProcess.
     */
    private ActivityProcess activityProcess;
    DialogUtils dialogUtils = DialogUtils.getInstance();
    /**
     * Request code for the order editor; onActivityResult reloads only for this code, whatever the
     * result code.
     */
    public static int ToOrderEditCode = 111;
    private String customerName;
    /**
     * customerPhone starts empty and is replaced by each loaded record's phone.
     */
    String customerPhone="",orderCode = "";

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_process_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_procress);
        // The coupon list never scrolls vertically by itself, leaving vertical swipes to the views
        // around it.
        couponsList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(this);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
       shopId = SharePerforenceUtils.getInstance(this).getShopId();
       sellerId = SharePerforenceUtils.getInstance(this).getUserID();
       customerId = getIntent().getIntExtra("CustomerId",-1);
       activityId = getIntent().getIntExtra("ActivityId",-1);
       // The first load of the record; the same call with the same four ids is repeated after each
       // action.
       presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
    }

    @Override
    public ProcessPersenter initPresenter() {
        return  new ProcessPersenter();
    }

    /**
     * Applies a loaded record to the screen. The sign-in and purchase buttons are only disabled
     * here, showing their done text on a grey background, and nothing in this class enables them
     * again. A null or empty image URL leaves the picture unchanged.
     */
    @Override
    public void setActivityProcess(ActivityProcess activityProcess) {
        signState = activityProcess.getResult().getSign_state();
        if(signState!=null&&signState==1){
            signInTv.setText("已签到");
            signInTv.setEnabled(false);
            signInTv.setBackgroundResource(R.drawable.btn_enable_bg);
            // Padding is set after the background because a new background drawable can replace
            // the view's padding.
            signInTv.setPadding(15,10,15,10);
        }
        Integer buyState = activityProcess.getResult().getCard();
        if(buyState!=null&&buyState==1){
            sureBuyTv.setText("已购买");
            sureBuyTv.setEnabled(false);
            sureBuyTv.setBackgroundResource(R.drawable.btn_enable_bg);
            sureBuyTv.setPadding(15,10,15,10);
        }
        String imageUrl = activityProcess.getResult().getBlockurl();
        if(imageUrl!=null&&!imageUrl.equals("")){
            GlideLoader.getInstance(this).loadImage(imageUrl,avtivityImv,-1);
        }
        // The gift label shows the first gift's name when the list has a non-null first entry, and
        // "无" when the list is null. An empty list or a null first entry leaves the previous text.
        if(activityProcess.getResult().getSigogift()!=null){
            if(activityProcess.getResult().getSigogift().size()>0&&activityProcess.getResult().getSigogift().get(0)!=null){
                signInGiftTv.setText(activityProcess.getResult().getSigogift().get(0).getName());
            }
        }else{
            signInGiftTv.setText("无");
        }
        customerName = activityProcess.getResult().getCustomer_name();
        customerNameTv.setText(customerName);
        activityNameTv.setText(activityProcess.getResult().getName());
        customerPhone = activityProcess.getResult().getPhone();
        phoneTv.setText(customerPhone);
        // The cast to int drops any fraction of the deposit price; for example, 99.9 shows as
        // "99".
        priceTv.setText(""+(int)activityProcess.getResult().getDeposit_price());
        // A new adapter is built on every load, so the coupon rows come from the latest record,
        // and this activity receives the rows' userCard and offCoupons callbacks.
        ActivityCuponAdapter adapter = new ActivityCuponAdapter(activityProcess.getResult().getItmes(),this,R.layout.activity_coupons_list_item_layout);
        adapter.setiListOnclick(this);
        String node3Image = SharePerforenceUtils.getInstance(this).getNode3Image();
        adapter.setLogoUrl(node3Image);
        adapter.setRule(activityProcess.getResult().getEgggift(),activityProcess.getResult().getTicketgift());
        couponsList.setAdapter(adapter);
        this.activityProcess = activityProcess;
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the order editor, including a cancel, reloads the record and scrolls
        // back to the top.
        if(requestCode == ToOrderEditCode) {

            presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
            mScrollView.scrollTo(0,0);
        }
    }

    @Override
    public void onRefresh() {
        presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
    }

    /**
     * Sends the coupon status change at once, without asking for confirmation, with a null index
     * and gift.
     */
    @Override
    public void userCard(Integer cuponId,Integer status) {
        presenter.getOffCoupons(cuponId,null,activityId,null,status);
    }

    /**
     * A write-off needs confirmation. The confirm listener carries the coupon's id, index, gift
     * and status into getOffCoupons, and the cancel listener only closes the dialog.
     */
    @Override
    public void offCoupons(Integer cuponId,Integer index,String gift,Integer status) {
        dialogUtils.showCustomDialog(this, "提示", "确定核销", "确 定", "取 消", new MySweetAlertDialogSureListener(cuponId,index,gift,status), new MySweetAlertDialogCancleListener());
    }
    class MySweetAlertDialogCancleListener implements SweetAlertDialog.OnSweetClickListener {

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
        }
    }
    /**
     * Captures the coupon values when the dialog opens, so the request uses them even if the list
     * is rebuilt before the seller confirms.
     */
    class MySweetAlertDialogSureListener implements SweetAlertDialog.OnSweetClickListener {
        Integer cuponId,index,status;
        String gift;
        public MySweetAlertDialogSureListener(Integer cuponId,Integer index,String gift,Integer status){
            this.cuponId = cuponId;
            this.index = index;
            this.gift = gift;
            this.status = status;
        }
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // activityId is read from the enclosing activity when the seller confirms, not when
            // the dialog opened.
            presenter.getOffCoupons(cuponId,index,activityId,gift,status);
            sweetAlertDialog.dismiss();
        }
    }

    /**
     * Reloads the record after a write-off without showing a message, unlike setSign and
     * setBuySure.
     */
    @Override
    public void setOffOrder(ResultMessage rm) {
        hideProgress();
        presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
    }

    @Override
    public void setSign(ResultMessage rm) {
        hideProgress();
        toast("签到成功");
        presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
    }

    @Override
    public void setBuySure(ResultMessage rm) {
        hideProgress();
        toast("购买成功");
        presenter.getActivityProcess(customerId,activityId,sellerId,shopId);
    }

    @OnClick({R.id.activity_process_generate_order, R.id.activity_process_sure_btn, R.id.activity_process_sign_in})
    void OnClick(View v) {
        switch (v.getId()) {
            // Generating an order first fetches the activity rule, sending the node-2 id stored in
            // SharePerforenceUtils. The editor opens only when setActivityRule receives the rule.
            case R.id.activity_process_generate_order: {
                String  filialeId = SharePerforenceUtils.getInstance(this).getNode2Id();
                presenter.getActivityRule(activityId, customerId, filialeId);
            }
                break;
            case R.id.activity_process_sign_in:
                // Sent as 1 with the request; the next reload replaces it with the server's value.
                signState = 1;
                // The gift sent is whatever the gift label shows, including the "无" placeholder
                // when the record had no gift list.
                signGift = signInGiftTv.getText().toString();
                presenter.getSignUp(customerId,activityId,signState,signGift);
                break;
            case R.id.activity_process_sure_btn:
                // A purchase is always confirmed with isCard set to 1.
                Integer isCard = 1;
                presenter.getSureBuy(customerId,activityId,isCard);
                break;
            default:
                break;
        }
    }
    /**
     * Copies the province, city and district names and codes from the rule into an Address. It
     * then opens the order editor in create mode (IsEditState false, OrderType 1) with the
     * customer, activity, address and rule. The address and rule go through putExtra, so they must
     * be Serializable or Parcelable. The editor's return arrives in onActivityResult under
     * ToOrderEditCode.
     */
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
                        .putExtra("OrderType", 1)
                        .putExtra("CustomerId", customerId)
                        .putExtra("ActivityId", activityId)
                        .putExtra("ActivityId", activityId)
                        .putExtra("Address", address)
                        .putExtra("ActivityRule", activityRule)
                , ToOrderEditCode);
    }



    @Override
    public void showProgress() {
       loadPrograss.show();
    }

    /**
     * Stops all three indicators that may be showing: the pull-to-refresh spinner, loadPrograss
     * and the shared loading dialog. Each callback can therefore end with this one call, whichever
     * indicator the request started.
     */
    @Override
    public void hideProgress() {
        refreshLayout.hide();
        loadPrograss.hide();
        DialogUtils.getInstance().hideLoadingDialog();
    }

    @Override
    public void toast(CharSequence cs) {
        T.showShort(this,cs);
    }

    @Override
    public void toast(int id) {

    }

    /**
     * An empty result disables both the sign-in and purchase buttons and closes the order dialog
     * if one exists.
     */
    @Override
    public void showNullLayout() {
        if(generateDialog!=null){
            generateDialog.dismiss();
        }
        signInTv.setEnabled(false);
        sureBuyTv.setEnabled(false);
        hideProgress();

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {
      hideProgress();
    }

    /**
     * Closes every indicator before showing the message, so a failed refresh does not leave the
     * spinner running.
     */
    @Override
    public void onError(String error) {
        hideProgress();
        toast(error);
    }

}
