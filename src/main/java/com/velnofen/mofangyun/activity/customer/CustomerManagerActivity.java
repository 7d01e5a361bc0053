/*
 * Shows a paged, filterable customer list whose request depends on the stored role. A seller gets
 * its own customers by user id, and any other role gets the shop's customers by shop id. The
 * presenter first supplies the category tabs. A tab, the spinner, the search button, the keyboard
 * search action and pull-to-refresh all reset to page 1 and call getCustomerList, while scrolling
 * to the end asks for the next page. The page, isLoadAll and filter fields are read when each
 * request is built, and the presenter answers through setCustomerList or setServerCustomerList.
 */
package com.velnofen.mofangyun.activity.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.CustomerListAdapter;
import com.velnofen.mofangyun.adapter.ServerCustomerListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.CustomerAchivesType;
import com.velnofen.mofangyun.model.CustomerList;
import com.velnofen.mofangyun.model.ServerCustomerList;
import com.velnofen.mofangyun.persenter.CustomerManagerPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.CustomerManagerView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.List;

public class CustomerManagerActivity extends MvpActivity<CustomerManagerView, CustomerManagerPersenter> implements CustomerManagerView,
        TabLayout.OnTabSelectedListener, AdapterView.OnItemSelectedListener,SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewList.MyRecycleOnScrollListener{

    @BindView(R.id.customer_manager_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.customer_manager_tab_nav)
    TabLayout tabLayout;
    @BindView(R.id.customer_search_edit)
    EditText searchEdit;
    @BindView(R.id.customer_check_spiner)
    Spinner spiner;
    @BindView(R.id.customer_manager_list)
    BaseRecycleViewList customerRecycle;
    @BindView(R.id.customer_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    private LoadPrograss loadPrograss;
    /**
     * One-based page number sent with the next request; the list callbacks compare it with 1 to
     * decide between replacing the list and appending to it.
     */
    private int page =1;
    private int pageSize =20;
    /**
     * Sent only in the seller request and never changed in this class.
     */
    private boolean ispage=true;
    private int shopId;
    private int sellerId;
    /**
     * Set once a later page comes back empty; while it is true, loadMore requests nothing until a
     * reset clears it.
     */
    private boolean isLoadAll;

    /**
     * Filter code taken from the spinner position (see onItemSelected); it stays 0 until an item
     * is selected.
     */
    private int property = 0;
    /**
     * Status text chosen by the selected tab; it is empty for the tab tagged 0.
     */
    private String customerStatus="";
    private String search;
    /**
     * Only one of the two adapters is used, depending on the role, and it is recreated on every
     * page-1 response.
     */
    CustomerListAdapter adapter;
    ServerCustomerListAdapter serverAdapter;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_customer_manager_layout);
        initTitleBarWithback(mTitleBar, R.string.customer_archives);
        mTitleBar.setDividerColor(R.color.grey_midle);
        spiner.setOnItemSelectedListener(this);
        refreshLayout.setOnRefreshListener(this);
        customerRecycle.setListOnScrollListener(this);
        loadPrograss= new LoadPrograss(this);

    }

    @Override
    public void initData() {
        // Both ids are read once here; getCustomerList picks which one to send based on the role.
        sellerId = SharePerforenceUtils.getInstance(this).getUserID();
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        // The tab data arrives later through setCustomerAchivesType.
        presenter.getCustomerAchivesType();
        hideProgress();
        //给编辑框设置点击软键盘的方法，（以搜索的形式）
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    isLoadAll = false;
                    getCustomerList();
                }
                // Returning false lets the system still run its default handling of the editor
                // action.
                return false;
            }
        });

    }

    @Override
    public void setCustomerAchivesType(CustomerAchivesType type) {
        List<CustomerAchivesType.Data> dats = type.getData();
        // Clearing first keeps a repeated response from duplicating tabs. On the first call no
        // listener is attached yet, so adding the tabs starts no list requests.
        tabLayout.removeAllTabs();
        for (CustomerAchivesType.Data data : dats) {
            // Each tab's tag holds the type id as an Integer, and onTabSelected switches on it.
            tabLayout.addTab(tabLayout.newTab().setText(data.getTypeName()).setTag(data.getId()));
        }
        tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
           // The tag must be a non-null Integer, because the switch unboxes it. Ids outside 0 to 3
           // leave customerStatus as it was, but the list still reloads from page 1.
           Integer flag = (Integer)tab.getTag();
            switch (flag){
                case 0:
                    customerStatus="";
                    break;
                case 1:
                    customerStatus="新客户";
                    break;
                case 2:
                    customerStatus="订单客户";
                    break;
                case 3:
                    customerStatus="活动客户";
                    break;
            }
            page = 1;
            isLoadAll = false;
            getCustomerList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick({R.id.customer_search_btn})
    void onclick(View v){
        switch (v.getId()){
            case R.id.customer_search_btn:
                page =1;
                isLoadAll = false;
                getCustomerList();
                break;
        }

    }

    @Override
    public void setCustomerList(CustomerList customerList) {
        // Page 1 builds a new adapter, dropping earlier rows, and later pages append. For example,
        // if pages 1 and 2 are full and page 3 is empty, isLoadAll becomes true and page goes back
        // to 1. loadMore then stops until a filter change or refresh clears isLoadAll.
        if (page == 1){
            adapter = new CustomerListAdapter(customerList.getResult().getData(),this,R.layout.customer_list_item_layout);
            customerRecycle.setAdapter(adapter);
        }else {
            adapter.addData(customerList.getResult().getData());
            if(customerList.getResult().getData().isEmpty()){
                isLoadAll =true;
                page=1;
            }
        }
        hideProgress();
    }

    @Override
    public void setServerCustomerList(ServerCustomerList customerList) {
        // Uses the same paging and end-of-list rules as setCustomerList, for the non-seller
        // response shape.
        if (page == 1){
            serverAdapter = new ServerCustomerListAdapter(customerList.getData(),this,R.layout.server_customer_list_item_layout);
            customerRecycle.setAdapter(serverAdapter);
        }else {
            serverAdapter.addData(customerList.getData());
            if(customerList.getData().isEmpty()){
                isLoadAll =true;
                page=1;
            }
        }
        hideProgress();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position maps to the sent code as 0 to 0, 1 to 2, 2 to 3 and 3 to 1; any
        // other position keeps the previous value.
        switch (i){
            case 0:
                property=0;
                break;
            case 1:
                property=2;
                break;
            case 2:
                property=3;
                break;
            case 3:
                property=1;
                break;
        }

        isLoadAll =false;
        page = 1;
        getCustomerList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        isLoadAll =false;
        page=1;
        getCustomerList();
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request, so the response callbacks see a value above
        // 1 and append.
        if(!isLoadAll){
            page++;
            getCustomerList();
        }
    }

    @Override
    public void showNullLayout() {
        toast("暂无更多数据");
        hideProgress();

    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    @Override
    public void onError(String errorInfo) {
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Clears both the pull-to-refresh indicator and the loading dialog, so every response and
        // error path can end with this one call.
        refreshLayout.hide();
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this,s);
    }

    @Override
    public void toast(int id) {

    }


    @Override
    public CustomerManagerPersenter initPresenter() {
        return new CustomerManagerPersenter();
    }

    private void getCustomerList(){
        // The role decides both the endpoint and the id. "seller" sends sellerId plus ispage, and
        // any other role sends shopId. Both requests carry the current page, keyword, property and
        // customerStatus.
        if( SharePerforenceUtils.getInstance(this).getRole().equals("seller") ){
            presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),
                    property,customerStatus));
        }else {
            presenter.getServerCustomerList(ParamsUtils.getServerCustomerListParams(page,pageSize,shopId,
                    getKeyWord(),property,customerStatus));
        }
    }

    private String getKeyWord(){
        // The text is read fresh on every request, so typed but unsubmitted text also filters tab,
        // spinner, refresh and load-more requests.
        search = searchEdit.getText().toString().trim();
        return search;
    }
}
