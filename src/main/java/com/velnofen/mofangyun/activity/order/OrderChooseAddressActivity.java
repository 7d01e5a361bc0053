/*
 * Lets the user choose a delivery address for a customer. It reads the customer id from the
 * intent, asks the presenter for that customer's addresses and lists them through an
 * AddressListAdapter. The confirm button returns the adapter's default address to the caller, then
 * closes. The loading dialog is shown while the request runs and hidden when the list arrives or
 * an error is reported.
 */
package com.velnofen.mofangyun.activity.order;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.AddressListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.OrderAddress;
import com.velnofen.mofangyun.persenter.ChooseAddressPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ChooseAddressView;
import com.velnofen.mofangyun.witget.TitleBar;

public class OrderChooseAddressActivity extends MvpActivity<ChooseAddressView, ChooseAddressPersenter> implements ChooseAddressView {


    @BindView(R.id.choose_address_title)
    TitleBar mTitleBar;
    @BindView(R.id.choose_address_recycle)
    BaseRecycleViewList addressRecycle;

    AddressListAdapter adapter;
    private Integer customeId;
    private LoadPrograss loadPrograss;

    /**
     * Result code sent back together with the chosen address.
     */
    private static int ResultCode = 111;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_choose_address_layout);
        initTitleBarWithback(mTitleBar, R.string.receiving_addresses);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        showProgress();
        // -1 when the intent has no CustomerId extra; that value is still sent to the presenter.
        customeId = getIntent().getIntExtra("CustomerId",-1);
        presenter.getAddressList(customeId);
    }

    @Override
    public void setAddressList(OrderAddress addressList) {
        // Each new list replaces the adapter, so the chosen default comes from the latest list
        // only.
        adapter = new AddressListAdapter(addressList.getResult(),OrderChooseAddressActivity.this,R.layout.address_list_item_layout);
        addressRecycle.setAdapter(adapter);

        hideProgress();
    }

    @Override
    public ChooseAddressPersenter initPresenter() {
        return new ChooseAddressPersenter();
    }

    @OnClick(R.id.choose_address_sure_btn)
    void myOnclick(View v){
        // A result is set only when the adapter exists and its default address is neither null nor
        // empty. Otherwise the screen closes without setResult, and the caller gets Android's
        // default result with no data.
        if(adapter!=null && adapter.getDefaultAddress()!=null && !adapter.getDefaultAddress().equals("")){
            Intent intent = new Intent();
            intent.putExtra("Address",adapter.getDefaultAddress());
            setResult(ResultCode,intent);
        }
        finish();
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
    public void toast(int resId) {

    }

    @Override
    public void showNullLayout() {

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

    /**
     * Only hides the loading dialog; no message is shown to the user.
     */
    @Override
    public void onError(String msg) {
        hideProgress();
    }
}
