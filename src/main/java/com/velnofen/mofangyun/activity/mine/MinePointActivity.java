/*
 * Shows the user's point total and opens a detail list for one kind of point. initData and each
 * swipe-to-refresh ask the presenter for the total of the stored user id. setTotalPoint writes the
 * total and stops the refresh spinner, and onError and showErrorLayout stop the spinner too.
 * Tapping one of the five category rows opens MinePointDetailActivity with that row's type number.
 */
package com.velnofen.mofangyun.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage2;
import com.velnofen.mofangyun.persenter.MinePointPresenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.MinePointView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class MinePointActivity extends MvpActivity<MinePointView, MinePointPresenter> implements SwipeRefreshLayout.OnRefreshListener, MinePointView {
    @BindView(R.id.mine_point_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mine_point_totle)
    TextView pointTotalTv;
    @BindView(R.id.mine_point_list_footer)
    TextView listFooterTv;
    @BindView(R.id.mine_point_swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    /**
     * Read once in initData and reused by onRefresh, so every refresh asks about the same user.
     */
    private int userId;
    //积分类型
    private int integralType;

    @Override
    public MinePointPresenter initPresenter() {
        return new MinePointPresenter();
    }

      @Override
    public void initView() {
        inflateLayout(R.layout.activity_minepoint_layout);
        initTitleBar();
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getTotalPoint(userId);
    }

    @Override
    public void setTotalPoint(ResultMessage2 t) {
        pointTotalTv.setText(String.valueOf(t.getResult()));
        // Hiding here ends the pull-to-refresh spinner after both the first load and later
        // refreshes.
        this.hideProgress();
    }
    @Override
    public void onRefresh() {
        presenter.getTotalPoint(userId);
    }
    @OnClick({R.id.share_point_continer,R.id.order_point_continer,R.id.customer_order_point_continer,R.id.first_login_point_continer,R.id.comunication_point_continer})
    void onclick(View v){
        // Each row maps to a type from 1 to 5; for example, the order row gives 2.
        switch (v.getId()){
            case R.id.share_point_continer:
                integralType = 1;
                break;
            case R.id.order_point_continer:
                integralType = 2;
                break;
            case R.id.customer_order_point_continer:
                integralType = 3;
                break;
            case R.id.first_login_point_continer:
                integralType = 4;
                break;
            case R.id.comunication_point_continer:
                integralType = 5;
                break;
        }
        // Only the five listed rows call this method, and each one sets integralType before it is
        // used here.
        startActivity(new Intent(MinePointActivity.this,MinePointDetailActivity.class).putExtra("IntegralType",integralType));
    }
    private void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.mine_point_mall);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        swipeRefresh.hide();
    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(MinePointActivity.this,msg);
    }

    /**
     * Looks up the string resource first, so both toast forms go through the same helper.
     */
    @Override
    public void toast(int resId) {
        T.showShort(MinePointActivity.this,getResources().getString(resId));
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onReLoadListener) {
        // On an error the refresh spinner is stopped so the screen does not stay in its refreshing
        // state.
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }
}
