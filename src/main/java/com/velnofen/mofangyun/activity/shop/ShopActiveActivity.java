/*
 * Lists the stored shop's activities five at a time and opens ShopActiveDetailActivity with the
 * activity's id when an item is tapped. initData requests page 1. setBrandActivity builds the
 * adapter for page 1 and appends later pages. loadMore advances page and requests it, and
 * onRefresh starts again from page 1. A later page that is empty, or whose request fails, steps
 * page back, so the next scroll to the end asks for the same page again.
 */
package com.velnofen.mofangyun.activity.shop;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ShopActivityAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ShopActive;
import com.velnofen.mofangyun.persenter.ShopActivityPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ShopActivityView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class ShopActiveActivity extends MvpActivity<ShopActivityView, ShopActivityPersenter> implements ShopActivityView, BaseRecycleViewList.MyRecycleOnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.shop_activity_title)
    TitleBar mTitleBar;
    @BindView(R.id.shop_activity_recycle)
    BaseRecycleViewList recycleViewList;

    @BindView(R.id.shop_activity_refersh)
    MySwipeRefreshLayout refreshLayout;
    private int page = 1;
    /**
     * This page size is restored to 5 on every refresh.
     */
    private int pageSize = 5;
    private Integer shopId;
    private LoadPrograss loadPrograss;
    ShopActivityAdapter adapter;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_shop_active_layout);
        initTitleBarWithback(mTitleBar, R.string.activity_title);
        refreshLayout.setOnRefreshListener(this);
        recycleViewList.setListOnScrollListener(this);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        presenter.getBrandActivity(page, pageSize, shopId);
    }

    @Override
    public void setBrandActivity(ShopActive shopActive) {
        // A null list only shows a toast. Page is not stepped back, so after page 3 comes back
        // null the next scroll asks for page 4.
        if (shopActive.getResult().getData() == null) {
            toast("暂无活动");
            return;
        }
        if (shopActive.getResult().getData().size() > 0) {
            // Page 1 replaces the adapter, so a refresh drops the items that were loaded before.
            if (page == 1) {
                adapter = new ShopActivityAdapter(shopActive.getResult().getData(), this, R.layout.shop_active_list_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        ShopActive.Data data = (ShopActive.Data) v.getTag();
                        // The tapped item's data comes from the view's tag, and its id is passed
                        // on as the "ActivityId" extra.
                        startActivity(new Intent(ShopActiveActivity.this, ShopActiveDetailActivity.class).putExtra("ActivityId", data.getId()));
                    }
                });
                recycleViewList.setAdapter(adapter);
            } else {
                adapter.addData(shopActive.getResult().getData());
            }
        } else {
            // An empty page only shows a message and leaves the list unchanged; the next scroll
            // asks for the same page again.
            if (page > 1) {
                page--;
            }
            // For example, an empty page 4 moves page back to 3 and shows this message.
            toast("暂无更多活动");
        }

    }

    @Override
    public ShopActivityPersenter initPresenter() {
        return new ShopActivityPersenter();
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Both page and pageSize go back to their first values before page 1 is requested again.
        pageSize = 5;
        presenter.getBrandActivity(page, pageSize, shopId);
    }

    @Override
    public void loadMore() {
        // Every call moves page forward and requests it, e.g. page 2 after the first load. No end
        // flag is kept here: a failed or empty page moves page back again.
        page++;
        presenter.getBrandActivity(page, pageSize, shopId);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        // Closes both the progress dialog and the pull-to-refresh indicator.
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    /**
     * The empty and hide-error callbacks do nothing here, and only showErrorLayout closes the
     * progress.
     */
    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Only page is stepped back here, for example from 3 to 2. The progress dialog and refresh
        // indicator are left as they are.
        if (page > 1) {
            page--;
        }
    }
}
