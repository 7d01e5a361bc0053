/*
 * Shows a shop's products as a two-column grid and loads them one page of 20 at a time. The user
 * can search by text, filter by category in a right-hand drawer, pull to refresh and scroll to the
 * end to load more. There are two presenters. The main presenter loads the product pages and calls
 * setProductList. A second presenter, managed by hand, loads the category tree once and calls
 * setProductClassify. Any change of search text, selected categories or refresh goes through
 * reload, which starts again at page 1. When a response arrives, hideProgress closes both the
 * loading dialog and the refresh spinner.
 */
package com.velnofen.mofangyun.activity.product;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.BrandFilterArrayAdapter;
import com.velnofen.mofangyun.adapter.ProductListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.model.BrandFilter;
import com.velnofen.mofangyun.model.Product;
import com.velnofen.mofangyun.persenter.ProductClassifyPersenter;
import com.velnofen.mofangyun.persenter.ProductListPersenter;
import com.velnofen.mofangyun.utils.BrandFilterInterface;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ProductClassifyView;
import com.velnofen.mofangyun.view.ProductListView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表：两列商品网格，标题搜索，右侧抽屉按分类筛选，下拉刷新，滑到底加载下一页。
 * 店铺 id 取自 "ShopId"（品牌列表进入），没有则取登录时保存的店铺。
 */
public class ProductListActivity extends MvpActivity<ProductListView, ProductListPersenter> implements ProductListView,
        ProductClassifyView, BrandFilterInterface, BaseRecycleViewGrid.MyRecycleOnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.product_list_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.product_list_title)
    TitleBar mTitleBar;
    @BindView(R.id.product_list_search_edit)
    EditText searchEdit;
    @BindView(R.id.product_list_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.product_list_recycle)
    BaseRecycleViewGrid productRecycle;
    @BindView(R.id.product_list_no_data)
    TextView noDataTv;
    @BindView(R.id.product_filter_list)
    ListView filterListView;

    /**
     * The adapter is rebuilt for every page-1 result and grows through addData for later pages.
     * filterAdapter and filterList stay null until the category response arrives.
     */
    ProductListAdapter adapter;
    BrandFilterArrayAdapter filterAdapter;
    List<BrandFilter.BrandFilterData> filterList;
    /**
     * 分类列表由第二个presenter加载，随本页 attach/detach。
     */
    ProductClassifyPersenter classifyPersenter;
    /**
     * This dialog is created in initView, so showProgress and hideProgress must not be called
     * before initView has run.
     */
    private LoadPrograss loadPrograss;

    /**
     * page starts at 1 and goes up by one on each loadMore. pageSize stays at 20.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Entering from the brand list sets shopId to the "ShopId" extra. Without that extra, it is
     * the shop saved at login.
     */
    private Integer shopId;
    /**
     * 选中分类的 id，逗号分隔；空串为全部。
     */
    private String seriesId = "";
    /**
     * search holds the trimmed query text, and an empty string means no text filter.
     */
    private String search = "";
    /**
     * isloadAll becomes true when a page comes back empty, which stops loadMore from sending
     * requests. reload clears it again.
     */
    private boolean isloadAll;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_product_list_layout);
        initTitleBarWithback(mTitleBar, -1);
        mTitleBar.setTitle("产品中心");
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolordeep));
        // The title-bar "筛选" action toggles the right drawer. It closes the drawer if it is open
        // and opens it with animation otherwise.
        mTitleBar.addAction(new TitleBar.TextAction("筛选") {
            @Override
            public void performAction(View view) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT, true);
                }
            }
        });
        // Two columns. The grid reports reaching the end through loadMore, and a pull-down reaches
        // onRefresh.
        productRecycle.setColumNum(2, false);
        productRecycle.setGridOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search. Returning false lets the text
                // field keep its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchProduct();
                }
                return false;
            }
        });
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // getIntExtra falls back to the saved shop id when no "ShopId" extra is passed. The same
        // shopId then feeds both the category request and every product request.
        shopId = getIntent().getIntExtra("ShopId", SharePerforenceUtils.getInstance(this).getShopId());
        // This presenter is attached by hand, so onDestroy has to stop and detach it. The category
        // request and the first product page are sent one after the other without waiting.
        classifyPersenter = new ProductClassifyPersenter();
        classifyPersenter.attach(this);
        classifyPersenter.getProductClassify(shopId);
        sendRequest();
    }

    @Override
    public ProductListPersenter initPresenter() {
        return new ProductListPersenter();
    }

    private void sendRequest() {
        // Each request carries all the current conditions, so a later page keeps the search text
        // and categories from the request that loaded page 1.
        presenter.getProductList(page, pageSize, seriesId, shopId, search);
    }

    /**
     * 新条件从第1页重新请求
     */
    private void reload() {
        // Starting again at page 1 makes setProductList replace the adapter instead of appending
        // to it.
        page = 1;
        isloadAll = false;
        sendRequest();
    }

    private void searchProduct() {
        // The query is trimmed, so text of only spaces is sent as an empty search.
        search = searchEdit.getText().toString().trim();
        reload();
    }

    @OnClick({R.id.product_list_search_btn, R.id.product_filter_reset})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.product_list_search_btn:
                searchProduct();
                break;
            // Reset unchecks every category in the adapter, if the categories have loaded, and
            // clears seriesId. It then closes the drawer and reloads without a category filter.
            // The search text is kept.
            case R.id.product_filter_reset:
                if (filterAdapter != null) {
                    filterAdapter.clearFilter();
                }
                seriesId = "";
                drawerLayout.closeDrawers();
                reload();
                break;
        }
    }

    @Override
    public void setProductList(Product product) {
        List<Product.Result.ProductData> datas = product.getResult().getData();
        if (datas.size() > 0) {
            noDataTv.setVisibility(View.GONE);
            // On page 1 a new adapter replaces whatever the grid showed before. On later pages the
            // items are appended to the existing adapter.
            if (page == 1) {
                adapter = new ProductListAdapter(datas, this, R.layout.product_list_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        // 条目的 tag 是它的 ProductData
                        Product.Result.ProductData data = (Product.Result.ProductData) v.getTag();
                        startActivity(new Intent(ProductListActivity.this, ProductDetailActivity.class).putExtra("ProductId", Integer.valueOf(data.getId())));
                    }
                });
                productRecycle.setAdapter(adapter);
            } else {
                adapter.addData(datas);
            }
        } else {
            // An empty page marks the list as fully loaded. Example: the first page returns 20
            // items, loadMore asks for page 2, and page 2 comes back empty. isloadAll becomes
            // true, the grid keeps its 20 items, and the next loadMore only shows the toast.
            isloadAll = true;
            if (page == 1) {
                // 没有符合条件的商品：清空旧列表
                adapter = new ProductListAdapter(new ArrayList<Product.Result.ProductData>(), this, R.layout.product_list_item_layout);
                productRecycle.setAdapter(adapter);
                noDataTv.setVisibility(View.VISIBLE);
            }
        }
        hideProgress();
    }

    @Override
    public void setProductClassify(BrandFilter brandFilter) {
        // A null result leaves the drawer without categories, so checkChildFilter cannot be
        // reached.
        if (brandFilter.getResult() != null) {
            filterList = brandFilter.getResult();
            filterAdapter = new BrandFilterArrayAdapter(this, filterList, this);
            filterListView.setAdapter(filterAdapter);
        }
        hideProgress();
    }

    /**
     * 展开/收起一个分类组
     */
    @Override
    public void checkTitleWhole(int position, RecyclerView recyclerView, BrandFilter.BrandFilterData data, TextView whole) {
        // This flips the group's whole flag, which switches its label between "收起" and "全部".
        // notifyDataSetChanged then redraws the drawer list with the new state.
        data.setWhole(!data.getWhole());
        whole.setText(data.getWhole() ? "收起" : "全部");
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 选中或取消一个分类后按所有选中的分类重新查询
     */
    @Override
    public void checkChildFilter(int position, BrandFilter.BrandFilterData.Category data, int parentPosition) {
        // The ids are rebuilt from the check flags of every category in every group, not just from
        // the one that was tapped. Example: if group A has 3 and 7 checked and group B has 12
        // checked, seriesId becomes "3,7,12". If nothing is checked, it is the empty string.
        StringBuilder ids = new StringBuilder();
        for (BrandFilter.BrandFilterData group : filterList) {
            // Groups with no series list are skipped, so they add nothing to the id list.
            if (group.getBrandSeries() == null) continue;
            for (BrandFilter.BrandFilterData.Category category : group.getBrandSeries()) {
                if (category.getCheck()) {
                    if (ids.length() > 0) ids.append(",");
                    ids.append(category.getId());
                }
            }
        }
        seriesId = ids.toString();
        reload();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * A scroll to the end asks for the next page only while more data may remain. Otherwise it
     * shows a toast.
     */
    @Override
    public void loadMore() {
        if (!isloadAll) {
            page++;
            sendRequest();
        } else {
            toast("暂无更多商品");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open filter drawer first, and it leaves the screen only when the drawer
        // is closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The category request is stopped before detaching so its response cannot reach the view
        // after it is gone. Both steps run before super.onDestroy.
        classifyPersenter.stopRequest();
        classifyPersenter.detach();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Both indicators are closed here, so a page-1 load, a later page, a refresh or an error
        // all end with no spinner left running.
        loadPrograss.hide();
        refreshLayout.hide();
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
     * No separate empty or error layout is used; noDataTv is handled in setProductList. These
     * callbacks only close the indicators.
     */
    @Override
    public void showNullLayout() {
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
        // On a failure the indicators are closed and the message from the presenter is shown. page
        // is not rolled back.
        hideProgress();
        toast(errorInfo);
    }
}
