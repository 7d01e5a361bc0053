/*
 * Shows a paged list of point records for the signed-in user, filtered by the type passed in the
 * launching intent. initData reads that type and the user id and asks the presenter for page 1.
 * The presenter answers through setMinePoint, which builds a new adapter for page 1 and appends
 * the rows of later pages. Pull-to-refresh goes back to page 1 and clears the end flag, while
 * scrolling to the list's end calls loadMore, which advances the page before requesting it.
 * currentPage and isLoadAll are the paging state that all these callbacks read and write.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.MinePointAdater;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.MinePoint2;
import com.velnofen.mofangyun.persenter.MinePointDetailPersenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.MinePointDetailView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class MinePointDetailActivity extends MvpActivity<MinePointDetailView, MinePointDetailPersenter>
                            implements SwipeRefreshLayout.OnRefreshListener,
                            BaseRecycleViewList.MyRecycleOnScrollListener,MinePointDetailView{

    @BindView(R.id.mine_point_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mine_point_detail_recycle)
    BaseRecycleViewList mRecyclerView;
    @BindView(R.id.mine_point_detail_swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;

    MinePointAdater adater;

    /**
     * The page index starts at 1. setMinePoint reads it to choose between replacing and appending,
     * so it must already hold the requested page when the reply arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Set when a later page comes back empty. While it is true, loadMore sends nothing, until
     * onRefresh clears it.
     */
    boolean isLoadAll;
    int pointType,userId ;

    @Override
    public MinePointDetailPersenter initPresenter() {
        return new MinePointDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_minepoint_detail_layout);
        initTitleBar();
        mRecyclerView.setListOnScrollListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Falls back to -1 when the intent has no IntegralType extra, and that value is passed to
        // the presenter unchanged.
        pointType = getIntent().getIntExtra("IntegralType",-1);
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getMinePoint(currentPage,pageSize,userId,pointType);
    }

    @Override
    public void onRefresh() {
        // Resetting the page before the request makes setMinePoint treat the reply as page 1 and
        // swap in a fresh adapter instead of appending duplicate rows.
        currentPage = 1;
        isLoadAll = false;
        presenter.getMinePoint(currentPage,pageSize,userId,pointType);
    }

    @Override
    public void setMinePoint(MinePoint2 minePoint) {
        // Page 1 always builds a new adapter, even for empty data, so a refresh replaces whatever
        // was shown.
        if (currentPage == 1){
            adater = new MinePointAdater(minePoint.getResult().getData(),this
            ,R.layout.mine_point_list_item_layout);
            mRecyclerView.setAdapter(adater);
        }else{
            // For example, after pages 1 and 2 with 10 rows each, loadMore asks for page 3. An
            // empty reply sets isLoadAll and shows the no-more-points message, and currentPage
            // stays at 3.
            if (minePoint.getResult().getData().size()>0){
                adater.addData(minePoint.getResult().getData());
            }else{
                isLoadAll = true;
                toast("没有更多积分了");
            }
        }
        // Runs for every reply, so the refresh spinner stops after both refresh and load-more.
        hideProgress();
    }

    @Override
    public void loadMore() {
        if (!isLoadAll){
            // The pre-increment advances the page before the call, so page 1 is followed by a
            // request for page 2.
            presenter.getMinePoint(++currentPage,pageSize,userId,pointType);
        }
    }

    /**
     * 设置头部状态栏
     */
    private void initTitleBar(){
        initTitleBarWithback(mTitleBar,R.string.mine_point_mall);
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        swipeRefresh.hide();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        // On error the refresh spinner is stopped, but no error layout is shown and the listener
        // goes unused.
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showNullLayout() {
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(MinePointDetailActivity.this,text);
    }

    @Override
    public void toast(int ID) {
        T.showShort(MinePointDetailActivity.this,getResources().getString(ID));
    }

    @Override
    public void onError(String errorInfo) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
