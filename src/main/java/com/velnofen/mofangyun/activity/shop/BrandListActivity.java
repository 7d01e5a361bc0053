/*
 * Shows the stored shop's brands as a two-column grid loaded twenty at a time. initData reads the
 * grade and shop id from preferences and requests page 1. setBrandList builds the adapter for page
 * 1 and appends each later page. Scrolling to the end calls loadMore, and pulling down calls
 * onRefresh, which starts again from page 1. An empty page sets isloadAll, which blocks further
 * requests until a refresh, and a failed page steps page back so that it is asked for again.
 */
package com.velnofen.mofangyun.activity.shop;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.product.ProductListActivity;
import com.velnofen.mofangyun.adapter.BrandListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.model.UserShop;
import com.velnofen.mofangyun.persenter.BrandListPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.BrandListView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class BrandListActivity extends MvpActivity<BrandListView, BrandListPersenter> implements BrandListView, BaseRecycleViewGrid.MyRecycleOnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.brand_list_title)
    TitleBar mTitleBar;
    @BindView(R.id.brand_list_recycle)
    BaseRecycleViewGrid brandRecycle;

    @BindView(R.id.brand_list_refresh)
    MySwipeRefreshLayout refreshLayout;
    /**
     * Created only when page 1 arrives with items, and later pages call addData on it.
     */
    BrandListAdapter adapter;
    private int page = 1;
    private int pageSize = 20;
    String grade;
    Integer shopId;
    /**
     * Becomes true when a page comes back empty, and onRefresh resets it.
     */
    private boolean isloadAll;
    private LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_brand_list_layout);
        initTitleBarWithback(mTitleBar, R.string.brand_title_str);
        // The grid has two columns, and the false is passed to setColumNum as it stands.
        brandRecycle.setColumNum(2,false);
        brandRecycle.setGridOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        grade = SharePerforenceUtils.getInstance(this).getGrade();
        shopId = SharePerforenceUtils.getInstance(this).getShopId();

        presenter.getBrandList(page, pageSize, grade, shopId);
    }

    @Override
    public BrandListPersenter initPresenter() {
        return new BrandListPersenter();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isloadAll = false;
        presenter.getBrandList(page, pageSize, grade, shopId);
    }

    @Override
    public void setBrandList(UserShop brandList) {
        // An empty list marks the end. An empty first page, for example after a refresh, leaves
        // the items already shown in place.
        if (brandList.getResult().getData().size() > 0) {
            // Page 1 replaces the adapter, so a refresh discards the old items instead of
            // appending to them.
            if (page == 1) {
                adapter = new BrandListAdapter(brandList.getResult().getData(), this, R.layout.brand_list_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        // The clicked view's tag is read as the brand's data, and its shop id is
                        // opened in ProductListActivity.
                        UserShop.Data data = (UserShop.Data) v.getTag();
                        startActivity(new Intent(BrandListActivity.this, ProductListActivity.class).putExtra("ShopId", Integer.valueOf(data.getShopId())));
                    }
                });
                brandRecycle.setAdapter(adapter);
            } else {
                adapter.addData(brandList.getResult().getData());
            }
        } else {
            isloadAll = true;
        }
        hideProgress();
    }

    @Override
    public void loadMore() {
        // Once an empty page has been seen, page stays where it was, for example 3, and later
        // scrolls only show the toast until a refresh.
        if (!isloadAll) {
            page++;
            presenter.getBrandList(page, pageSize, grade, shopId);
        } else {
            toast("暂无更多商家");
        }
    }


    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        // Both the progress dialog and the pull-to-refresh indicator close, whether the load came
        // from the first request, a refresh or loadMore.
        refreshLayout.hide();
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
        // A failed next page is asked for again on the next scroll to the end.
        if (page > 1) {
            page--;
        }
        hideProgress();
    }
}
