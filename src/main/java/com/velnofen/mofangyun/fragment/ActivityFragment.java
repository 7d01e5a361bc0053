/*
 * Fragment that shows the current shop's activity list and reloads it on pull-to-refresh. initData
 * reads the shop id, role and grade from shared preferences. It then asks the presenter for the
 * seller list or the server list, chosen by role, and also for a node3 image. The presenter
 * answers through the view callbacks. Each list callback builds a fresh adapter whose row clicks
 * open the detail screen with the tapped item's id, while showNullLayout empties the list and
 * shows a placeholder image. The list, empty, error and image callbacks all end in hideProgress,
 * which also stops the refresh spinner.
 */
package com.velnofen.mofangyun.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.activity.ActivityDetailAct;
import com.velnofen.mofangyun.adapter.ActivityListAdapter;
import com.velnofen.mofangyun.adapter.ServerActivityListAdapter;
import com.velnofen.mofangyun.base.MvpFragment;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityList;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerActivityList;
import com.velnofen.mofangyun.persenter.ActiveListPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ActivityListView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

public class ActivityFragment extends MvpFragment<ActivityListView, ActiveListPersenter> implements ActivityListView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.activity_list)
    BaseRecycleViewList activityRecycle;
    @BindView(R.id.index_activity_imv)
    ImageView activityNullImv;
    private Integer shopId;
    private String grade;
    /**
     * Nothing here changes it, so every request, first load or refresh, asks for page 1 of
     * pageSize items.
     */
    private int page = 1;
    @BindView(R.id.activity_list_refresh)
    MySwipeRefreshLayout refreshLayout;
    private int pageSize = 10;
    private String identity;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_activity_layout,null);
        // Fills the @BindView fields; refreshLayout and both list views stay null until this runs.
        ButterKnife.bind(this,view);
    return view;
    }

    LoadPrograss loadPrograss;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the first request so the progress callbacks have a dialog to show and
        // hide.
        loadPrograss = new LoadPrograss(mContext);
        refreshLayout.setOnRefreshListener(this);
        // Shop, role and grade are read once here, and refreshes reuse these cached values.
        shopId = SharePerforenceUtils.getInstance(mContext).getShopId();
        identity = SharePerforenceUtils.getInstance(mContext).getRole();
        grade = SharePerforenceUtils.getInstance(mContext).getGrade();
        // identity must be non-null here because sendRequest calls equals on it.
        sendRequest();

        String node3Id = SharePerforenceUtils.getInstance(mContext).getNode3Id();
        // The reply arrives in setNode3Image, which writes the result back to shared preferences.
        presenter.getNode3Image(node3Id);
    }

    @Override
    public void onRefresh() {
        // Re-sends the same page-1 request; the spinner stops when hideProgress runs on the reply
        // or error.
        sendRequest();
    }

    private void sendRequest() {
        // Exact, case-sensitive match: only "seller" gets the seller list, with an empty last
        // argument; any other role gets the server list filtered by grade.
        if (identity.equals("seller")){
            presenter.getActivityList(page, pageSize, shopId, "");
        }else {
            presenter.getServerActivityList(page,pageSize,shopId,grade);
        }
    }

    @Override
    public void setActivityList(ActivityList activityList) {
        // A new adapter is built on every reply and replaces the old one, so a refresh redraws the
        // list rather than appending to it.
        ActivityListAdapter adapter = new ActivityListAdapter(activityList.getResult().getData(), mContext, R.layout.activity_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {

                // Takes the item from the row's tag rather than from position, so
                // ActivityListAdapter must tag each row with its ActivityList.Data or this cast
                // fails.
                ActivityList.Data data = (ActivityList.Data) v.getTag();
                startActivityForResult(new Intent(mContext,ActivityDetailAct.class)
                        .putExtra("ActivityId",data.getId()),0);
            }
        });
        activityRecycle.setAdapter(adapter);
        hideNullLayout();
    }

    @Override
    public void setServerActivityList(ServerActivityList activityList) {
        ServerActivityListAdapter adapter = new ServerActivityListAdapter(activityList.getResult().getData(), mContext, R.layout.activity_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                ServerActivityList.Data result = (ServerActivityList.Data) v.getTag();
                startActivityForResult(new Intent(mContext,ActivityDetailAct.class)
                .putExtra("ActivityId",Integer.valueOf(result.getId())),0);
            }
        });
        // As with the seller list, each reply replaces the adapter outright.
        activityRecycle.setAdapter(adapter);
        hideNullLayout();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        // Also ends pull-to-refresh, so every caller of hideProgress stops the spinner too.
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(mContext, s);
    }

    @Override
    public void toast(int id) {


    }

    @Override
    public void showNullLayout() {
        toast("暂无活动");
        activityNullImv.setVisibility(View.VISIBLE);
        // Removing the adapter clears rows left over from an earlier reply while the placeholder
        // shows.
        activityRecycle.setAdapter(null);
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        activityNullImv.setVisibility(View.GONE);
        hideProgress();

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        // The listener is ignored; only progress and the refresh spinner are stopped.
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    @Override
    public void onError(String errorInfo) {
        // Stops both spinners, then shows errorInfo as a short toast.
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public ActiveListPersenter initPresenter() {
        return new ActiveListPersenter();
    }

    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {

    }

    @Override
    public void setNode3Image(ResultMessage4 resultMessage4) {
        // The result is stored in shared preferences rather than shown by this fragment.
        SharePerforenceUtils.getInstance(mContext).setNode3Image(resultMessage4.getResult());
        hideProgress();
    }
}
