/*
 * Shows a shop's products one page at a time, filtered by the keyword in the search box, and
 * returns the chosen model and price to the caller with result code 999. initView wires the scroll
 * listener and a text watcher. initData fills the box from the intent and asks the presenter for
 * page 1. setOrderProduct either builds a new adapter (page 1) or appends to it (later pages).
 * loadMore and the watcher drive further requests through the shared page, model and isloadAll
 * fields, and a row tap or the commit button ends the activity with its result.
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

public class OrderProductChooseActivity extends MvpActivity<OrderProductTypeChooseView, OrderProductTypeChoosePersenter>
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

    /**
     * Read once in initView from shared preferences and sent with every request.
     */
    private Integer shopId;

    /**
     * One-based page index: each keyword change resets it to 1 and each loadMore adds one.
     * setOrderProduct checks for 1 to decide between replacing and appending.
     */
    private int page=1;

    private int pageSize=20;

    private OrderProductAdapter adapter;

    /**
     * Once true, loadMore sends no more requests until a new keyword is typed.
     */
    private boolean isloadAll;
    /**
     * Current search keyword: set from the intent extra, then replaced on every edit of the search
     * box.
     */
    private String model;

    /**
     * Stays false until initData has sent its first request. Because setText in initData fires
     * onTextChanged, this flag stops that edit from sending a second page-1 request.
     */
    private boolean isFirst;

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
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is stored even before isFirst is set, so the initial setText still
                // updates model.
                model = s.toString();
                // A new keyword starts over at page 1 and re-enables paging that an earlier empty
                // response had stopped.
                if(isFirst){
                    page = 1;
                    isloadAll = false;
                    sendRequest();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initData() {
        model = getIntent().getStringExtra("KeyWord");
        // A null keyword or the value "暂无" is not put in the box, but model keeps it and it is
        // still sent with the first request.
        if(model!=null&&!model.equals("暂无")){
          searchEdit.setText(model);
          // Puts the cursor after the prefilled text, e.g. position 5 for a 5-character keyword.
          searchEdit.setSelection(model.length());
        }
        // The request goes out before isFirst is set, so the watcher call that setText caused has
        // already passed without sending anything.
        sendRequest();
        isFirst = true;
    }

    /**
     * 调用接口
     */
    private void sendRequest(){
        // Used by initData, the watcher and loadMore, and sends the current page, the fixed size
        // of 20, the shop and the keyword.
        presenter.getOrderProduct(page,pageSize,shopId,model);
    }

    /**
     * 获取数据成功
     * @param orderProduct
     */
    @Override
    public void setOrderProduct(OrderProduct orderProduct) {
        // A null result or an empty data list falls through to the else branch. With 20 per page,
        // page 1 creates the adapter and page 2 appends up to 20 more rows.
        if (orderProduct.getResult() != null&&orderProduct.getResult().getData().size()>0) {
            if (page == 1) {
                adapter = new OrderProductAdapter(orderProduct.getResult().getData(), this, R.layout.order_product_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View view, int position) {
                        // The clicked row view's tag is read as its OrderProduct.Data.
                        OrderProduct.Data data = (OrderProduct.Data) view.getTag();
                        // Returns code 999 with extras "Model" and "Price" to the starting
                        // activity.
                        setResult(999,new Intent().putExtra("Model",data.getModel()).putExtra("Price",data.getPrice()));
                        finish();
                    }
                });
                orderProductRecycle.setAdapter(adapter);
            }else{
                adapter.addData(orderProduct.getResult().getData());
            }

            commitBtn.setVisibility(View.GONE);
            noDataTv.setVisibility(View.GONE);
        } else {
           // An empty page 1 for a new keyword clears the existing rows, so the old results are
           // not left on screen.
           if(adapter!=null){
               if (page==1) {
                   adapter.mData.clear();
                   adapter.notifyDataSetChanged();
               }
           }else{
               if(adapter!=null&&adapter.mData!=null&&adapter.mData.size()==0){
                   commitBtn.setVisibility(View.VISIBLE);
                   noDataTv.setVisibility(View.VISIBLE);
               }
           }


            // The button and label appear only when an adapter exists and now holds no rows. When
            // no adapter has been created yet, this test is false and their visibility is left as
            // it was.
            if(adapter!=null&&adapter.mData!=null&&adapter.mData.size()==0){
                commitBtn.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.VISIBLE);
            }

            // Any empty or null-result response stops loadMore until the next keyword change. The
            // toast appears on every such response, including an empty page 1.
            isloadAll = true;
            toast("暂无更多产品");

        }
        hideProgress();
    }

    @OnClick(R.id.order_product_commit_btn)
    void myOnclick(View view){
        switch (view.getId()){
            case R.id.order_product_commit_btn:
                // Lets the user return the typed text as the model with price "0" when no listed
                // product is chosen.
                setResult(999,new Intent().putExtra("Model",searchEdit.getText().toString()).putExtra("Price","0"));
                finish();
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
        // Leaves page, isloadAll and the list as they were.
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
        // Called from the list's scroll listener; once isloadAll is set, scrolling sends nothing.
        if(!isloadAll){
            page++;
            sendRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
