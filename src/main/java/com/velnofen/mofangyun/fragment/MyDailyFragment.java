/*
 * Shows the signed-in user's daily report for the date chosen in the hosting DailyManagerActivity,
 * either as a one-item list or as an empty-state panel. initData reads the shop id once and calls
 * sendRequest. The pull-to-refresh callback and the return from DailyEditActivity call sendRequest
 * too. sendRequest passes a role code, user id, shop id and date to the presenter. The MyDailyView
 * callbacks setDailyDetail and onError then render the outcome, and both end by stopping the
 * refresh spinner. The host activity must be a DailyManagerActivity, because the date is read by
 * casting to it.
 */
package com.velnofen.mofangyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.daily.DailyEditActivity;
import com.velnofen.mofangyun.activity.daily.DailyManagerActivity;
import com.velnofen.mofangyun.adapter.MyDailyAdapter;
import com.velnofen.mofangyun.base.MvpFragment;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.persenter.MyDailyPersenter;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.MyDailyView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的日报
 */

public class MyDailyFragment extends MvpFragment<MyDailyView, MyDailyPersenter> implements MyDailyView, SwipeRefreshLayout.OnRefreshListener, MyDailyAdapter.IMyClickCallBack {

    @BindView(R.id.my_daily_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_daily_list)
    BaseRecycleViewList MyDailyRecycle;
    @BindView(R.id.my_daily_null_bg)
    RelativeLayout nullBg;
    MyDailyAdapter dailyAdapter;
    String identity;
    Integer userId;
    Integer shopId;
    Integer enterFlag = 1;
    /**
     * Holds the last report received in setDailyDetail. It is null when the response carried none.
     */
    DailyDetails.Result result;

    private View view;
    /**
     * Read from the host activity on every request and every edit click, so a date changed there
     * is used on the next refresh.
     */
    private String currentDate;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_my_daily_layout, null);
        ButterKnife.bind(this, view);
        // Pull-to-refresh calls onRefresh, which only repeats sendRequest.
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // shopId is read only here, while role, user id and date are read again on every
        // sendRequest.
        shopId = SharePerforenceUtils.getInstance(getActivity()).getShopId();
        sendRequest();
    }

    @Override
    public void setDailyDetail(DailyDetails dailyDetails) {

        // The adapter takes a list, so the single Result is wrapped in a new list. Each response
        // builds a new adapter that replaces the previous one.
        List<DailyDetails.Result> results = new ArrayList<DailyDetails.Result>();
        result = dailyDetails.getResult();
        if (result != null) {
            nullBg.setVisibility(View.GONE);
            MyDailyRecycle.setVisibility(View.VISIBLE);
            results.add(dailyDetails.getResult());
            dailyAdapter = new MyDailyAdapter(results, getContext(), R.layout.daily_list_item_layout);
            MyDailyRecycle.setAdapter(dailyAdapter);
        } else {
            showNullLayout();
        }
        hideProgress();
    }

    @Override
    public void onRefresh() {
        sendRequest();
    }

    public void sendRequest() {
        identity = SharePerforenceUtils.getInstance(getContext()).getRole();
        try {
            // If the host is not a DailyManagerActivity, the cast throws ClassCastException. The
            // catch below then prints the stack trace and sends no request.
            currentDate = ((DailyManagerActivity) mContext).getCurrentDate();
            // The role is mapped to a code. "seller" gives "2" with the stored user id. Any other
            // role gives "1" with the shop id, so userId and shopId hold the same value. For
            // example, role "manager" with shop 7 sends ("1", 7, 7, date).
            if (identity.equals("seller")) {
                identity = "2";
                userId = SharePerforenceUtils.getInstance(getActivity()).getUserID();
            } else {
                identity = "1";
                userId = SharePerforenceUtils.getInstance(getActivity()).getShopId();
            }
            presenter.getMyDailyList(identity, userId, shopId, currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.my_daily_edit_imv)
    void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.my_daily_edit_imv:
                currentDate = ((DailyManagerActivity) getActivity()).getCurrentDate();
                // Request code 111 is the value onActivityResult checks. The list reloads for any
                // result code, including a cancelled edit.
                startActivityForResult(new Intent(getContext(), DailyEditActivity.class).putExtra("Date", currentDate), 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            sendRequest();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Only stops the refresh indicator. showProgress does nothing.
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence charSequence) {
        T.showShort(getContext(), charSequence);
    }

    @Override
    public void toast(int res) {

    }

    /**
     * Swaps the list for the empty-state background. setDailyDetail does the reverse when a report
     * exists.
     */
    @Override
    public void showNullLayout() {
        MyDailyRecycle.setVisibility(View.GONE);
        nullBg.setVisibility(View.VISIBLE);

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

    @Override
    public void onError(String error) {
        refreshLayout.hide();
        toast(error);
    }

    @Override
    public MyDailyPersenter initPresenter() {
        return new MyDailyPersenter();
    }

    /*编辑按钮点击事件*/
    @Override
    public void dailyEdit(DailyDetails.Result result) {
        // Adapter callback for the edit button. It only logs a fixed tag and message; editing
        // itself is started from myOnclick.
        L.i("DailyDetails", "result");
    }
}
