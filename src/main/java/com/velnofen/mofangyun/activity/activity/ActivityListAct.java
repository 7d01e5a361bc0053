/*
 * Lists a shop's current activities, with keyword search, and its past activities. Each row opens
 * ActivityManagerAct. initData reads the shop id and requests page 1 of 10 current activities
 * filtered by the search box text, plus page 1 of past activities. The presenter replies through
 * setActivityList and setPastActivityList, and each reply replaces that list's adapter. A search
 * from the keyboard or the button resets page to 1 and re-requests only the current list. Neither
 * list scrolls vertically on its own.
 */
package com.velnofen.mofangyun.activity.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ActivityManagerListAdapter;
import com.velnofen.mofangyun.adapter.PastActivityAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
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
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityListAct extends MvpActivity<ActivityListView, ActiveListPersenter>
        implements ActivityListView {

    @BindView(R.id.activity_list_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_list_search_edit)
    EditText searchEdit;

    @BindView(R.id.activity_list_current_list)
    BaseRecycleViewList cActivityRecycle;

    @BindView(R.id.activity_list_past_list)
    BaseRecycleViewList pActivityRecycle;

    /**
     * Reset to 1 before every search, so a new keyword always starts from the first page.
     */
    private int page = 1;
    private int pageSize = 10;
    private Integer shopId;
    private LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_list_layout);
        initTitleBarWithback(mTitleBar, R.string.activity_list);
        loadPrograss = new LoadPrograss(this);
        cActivityRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pActivityRecycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        shopId = SharePerforenceUtils.
                getInstance(this).getShopId();
        // Sends the search box's text as the keyword, so the first load uses whatever text the box
        // holds at that moment.
        presenter.getActivityList(page, pageSize, shopId, getKeyWord());
        presenter.getPastActivityList(page, pageSize, shopId);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a request. Returning false leaves the
                // event unconsumed, so the default editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    presenter.getActivityList(page, pageSize, shopId, getKeyWord());
                }
                return false;
            }
        });
    }

    /**
     * Does the same as the keyboard search action, for users who tap the button instead.
     */
    @OnClick(R.id.activity_list_search_btn)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.activity_list_search_btn:
                page = 1;
                presenter.getActivityList(page, pageSize, shopId, getKeyWord());
                break;
        }
    }

    /**
     * 跳转到活动管理
     *
     * @param activityList
     */
    @Override
    public void setActivityList(ActivityList activityList) {
        // Rows come from getResult().getData(), and each row's view is tagged with its Data.
        ActivityManagerListAdapter adapter = new ActivityManagerListAdapter(activityList.getResult().getData(), this,
                R.layout.activity_manager_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                ActivityList.Data data = (ActivityList.Data) v.getTag();
                // Passes the id, code and name, so the manager screen receives this activity's
                // identity.
                startActivity(new Intent(ActivityListAct.this, ActivityManagerAct.class)
                        .putExtra("ActivityId", data.getId())
                        .putExtra("ActivityCode", data.getActivity_code())
                        .putExtra("ActivityName", data.getName())
                );
            }
        });
        cActivityRecycle.setAdapter(adapter);
        // hideProgress has an empty body here, so this call has no visible effect.
        hideProgress();
    }


    /**
     * Replies for the server activity list are received but not shown on this screen.
     */
    @Override
    public void setServerActivityList(ServerActivityList activityList) {

    }

    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {
        // Uses the same item layout as the current list. Items are opened by getAid(), the
        // activity's id, as on the detail screen; getId() is the history record's id.
        PastActivityAdapter activityListAdapter = new PastActivityAdapter(pastActivityList.getData(), this,
                R.layout.activity_manager_list_item_layout);
        activityListAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                PastActivityList.Data data = (PastActivityList.Data) v.getTag();
                startActivity(new Intent(ActivityListAct.this, ActivityManagerAct.class)
                        .putExtra("ActivityId", data.getAid())
                        .putExtra("ActivityCode", data.getActivity_code())
                        .putExtra("ActivityName", data.getName())
                );
            }
        });
        pActivityRecycle.setAdapter(activityListAdapter);
    }

    /**
     * 获取搜索关键字
     *
     * @return
     */
    private String getKeyWord() {
        // Returns the box's current text unchanged, which is an empty string when nothing is
        // typed.
        return searchEdit.getText().toString();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(int id) {
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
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

    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    /**
     * On error only the progress call runs; unlike the detail screen, no toast is shown.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    /**
     * Called by MvpActivity to create the presenter used through the presenter field.
     */
    @Override
    public ActiveListPersenter initPresenter() {
        return new ActiveListPersenter();
    }

    private String getSearchWord() {
        return searchEdit.getText().toString();
    }


    @Override
    public void setNode3Image(ResultMessage4 node3ImageUrl) {

    }
}
