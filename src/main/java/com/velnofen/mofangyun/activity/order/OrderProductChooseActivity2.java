/*
 * Shows the same paged, keyword-filtered product list as the other chooser and returns the chosen
 * model and price with result code 999. Unlike that chooser, its watcher acts in afterTextChanged
 * with no first-request guard, and page 1 always builds a new adapter, even from an empty list.
 * initData prefills the keyword and requests page 1. setOrderProduct sets the empty-state views
 * and builds or extends the adapter. loadMore pages forward until an empty page sets isloadAll.
 * Both ways of finishing go through finishForResult.
 */
package com.velnofen.mofangyun.activity.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.OrderProductAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.OrderProduct;
import com.velnofen.mofangyun.persenter.OrderProductTypeChoosePersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.OrderProductTypeChooseView;
import com.velnofen.mofangyun.witget.TitleBar;

public class OrderProductChooseActivity2 extends MvpActivity<OrderProductTypeChooseView, OrderProductTypeChoosePersenter>
        implements OrderProductTypeChooseView,BaseRecycleViewList.MyRecycleOnScrollListener {

    @BindView(R.id.order_product_title)
    TitleBar mTitleBar;
    @BindView(R.id.order_product_list)
    BaseRecycleViewList orderProductRecycle;
    @BindView(R.id.order_product_search_edit)
    EditText searchEdit;

    @BindView(R.id.order_product_no_data)
    TextView noDataTv;
    @BindView(R.id.order_product_commit_btn)
    Button commitBtn;
    private LoadPrograss loadPrograss;

    private Integer shopId;

    /**
     * One-based page index: reset to 1 by each edit and raised by loadMore. The value 1 makes
     * setOrderProduct replace the adapter instead of appending.
     */
    private int page=1;

    private int pageSize=20;

    private OrderProductAdapter adapter;

    /**
     * Set by any empty page, cleared by each edit.
     */
    private boolean isloadAll;
    private String model;

    /**
     * Result code shared by both return paths in finishForResult.
     */
    private static int finishCode = 999;

    /**
     * 初始化
     */
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_order_product_layout);
        initTitleBarWithback(mTitleBar, R.string.order_title_str);
        loadPrograss = new LoadPrograss(this);
        orderProductRecycle.setListOnScrollListener(this);
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        searchEdit.addTextChangedListener(textWatcher);
        // Focus moves to the list instead of the search box.
        orderProductRecycle.requestFocus();
    }


    @Override
    public void initData() {
        model = getIntent().getStringExtra("KeyWord");
        if(model!=null&&!model.equals("暂无")){
          // setText fires afterTextChanged, which sends a page-1 request of its own before the
          // call below sends another with the same keyword.
          searchEdit.setText(model);
          searchEdit.setSelection(model.length());
        }
        sendRequest();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including setText in initData, restarts at page 1 with paging re-enabled
            // and sends a request at once.
            model = s.toString();
            page = 1;
            isloadAll = false;
            sendRequest();
        }
    };

    /**
     * 获取数据成功
     * @param orderProduct
     */
    @Override
    public void setOrderProduct(OrderProduct orderProduct) {
        // An empty page 1 shows the commit button and the no-data label. An empty later page or a
        // filled page 1 hides them. An empty page stops paging.
        if (orderProduct.getResult().getData().size()==0) {
            // Page 1 is the only point where the empty state is decided, e.g. a keyword that
            // matches nothing shows the commit button so the typed text can be returned.
            if(page == 1){
                commitBtn.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.VISIBLE);
            }else{
                commitBtn.setVisibility(View.GONE);
                noDataTv.setVisibility(View.GONE);
            }

            isloadAll = true;
        } else if (page == 1) {
            commitBtn.setVisibility(View.GONE);
            noDataTv.setVisibility(View.GONE);
        }
        // A fresh adapter on page 1, even over an empty list, drops the previous keyword's rows.
        // Later pages append, so an empty page 3 adds nothing to the 40 rows already shown.
        if(page == 1){
            adapter = new OrderProductAdapter(orderProduct.getResult().getData(),this,R.layout.order_product_item_layout);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View view, int position) {
                    // The row view's tag is read as the product that was tapped.
                    OrderProduct.Data data = (OrderProduct.Data) view.getTag();
                    finishForResult(data.getModel(),data.getPrice());
                }
            });
            orderProductRecycle.setAdapter(adapter);
        }else{
            adapter.addData(orderProduct.getResult().getData());
        }
        hideProgress();
    }

    @OnClick(R.id.order_product_commit_btn)
    void myOnclick(View view){
        switch (view.getId()){
            case R.id.order_product_commit_btn:
                // Returns the typed text as the model with price "0".
                finishForResult(searchEdit.getText().toString(),"0");
                 break;
        }
    }

    @Override
    public void showProgress() {


    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence hint) {
        T.showShort(this,hint);
    }

    @Override
    public void toast(int hintId) {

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
    public void onError(String message) {
        hideProgress();
    }

    @Override
    public OrderProductTypeChoosePersenter initPresenter() {
        return new OrderProductTypeChoosePersenter();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Scroll-driven; an empty page stops further requests until the text changes.
        if(!isloadAll){
            page++;
            sendRequest();
        }
    }

    /**
     * 调用接口
     */
    private void sendRequest(){
        // Sends page, the fixed size of 20, the shop id from preferences and the keyword.
        presenter.getOrderProduct(page,pageSize,shopId,model);
    }

    /**
     * Puts the model and price into the "Model" and "Price" extras, sets finishCode and closes the
     * screen.
     */
    private void finishForResult(String model, String price){
        setResult(finishCode,new Intent().putExtra("Model",model).putExtra("Price",price));
        finish();
    }

}
