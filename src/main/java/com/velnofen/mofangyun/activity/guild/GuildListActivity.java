/*
 * Shows a paged list of shopping guides for the shop id stored in shared preferences, filtered by
 * a login-state tab and an optional search keyword. The initial load, tab switches,
 * pull-to-refresh, the search button, the keyboard search action and scrolling to the end all go
 * through sendRequest. sendRequest hands the current page, page size, shop id, keyword and
 * login-state label to the presenter. The answer comes back through setGuildList, which replaces
 * the list on page 1, appends on later pages, and marks the list exhausted when a page is empty.
 * The fields page and isloadAll hold the paging state shared by these paths.
 */
package com.velnofen.mofangyun.activity.guild;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.GuildListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.GuildInfo;
import com.velnofen.mofangyun.model.GuildType;
import com.velnofen.mofangyun.persenter.GuildListPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.GuildListView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 导购列表界面
 */

public class GuildListActivity extends MvpActivity<GuildListView, GuildListPersenter> implements GuildListView,
        TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener,
        TextView.OnEditorActionListener, BaseRecycleViewList.MyRecycleOnScrollListener {
    @BindView(R.id.guild_list_title)
    TitleBar mTitleBar;
    @BindView(R.id.guild_list_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.guild_list_tab)
    TabLayout mTabLayout;
    @BindView(R.id.guild_list_search_edit)
    EditText searchEdit;
    @BindView(R.id.guild_list_search_btn)
    ImageView searchBtn;
    @BindView(R.id.guild_list_recycle)
    BaseRecycleViewList gulidRecycleview;

    private GuildListAdapter adapter;
    private LoadPrograss loadPrograss;
    /**
     * Read once in initData and passed unchanged with every request.
     */
    private Integer shopId;
    /**
     * Tag of the selected tab: 0 all, 1 logged in, 2 not logged in; starts at 0 to match the first
     * tab.
     */
    private Integer loginState=0;
    private String searchName;
    /**
     * Set when a page comes back empty; while true, loadMore sends nothing until a tab switch,
     * refresh or search clears it.
     */
    private boolean isloadAll;
    /**
     * One-based page number sent with each request; reset to 1 for every new query.
     */
    private int page=1;
    private int pageSize=20;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_guile_list_layout);
        initTitleBarWithback(mTitleBar, R.string.guild_title_str);
        loadPrograss=new LoadPrograss(this);
        // The activity itself listens for the keyboard action, the end-of-list scroll and the
        // pull-to-refresh gesture.
        searchEdit.setOnEditorActionListener(this);
        gulidRecycleview.setListOnScrollListener(this);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void initData() {
        shopId= SharePerforenceUtils.getInstance(this).getShopId();
        List<GuildType> guildTypes=new ArrayList<>();
        guildTypes.add(new GuildType(0,"全部"));
        guildTypes.add(new GuildType(1,"已登录"));
        guildTypes.add(new GuildType(2,"未登录"));
        for (int i = 0; i <guildTypes.size() ; i++) {
            // Each tab's tag holds its GuildType id, which onTabSelected later reads back as
            // loginState.
            mTabLayout.addTab(mTabLayout.newTab().setText(guildTypes.get(i).getName()).setTag(guildTypes.get(i).getId()));
        }
        // The listener is attached only after the tabs exist, so adding the first tab does not
        // fire onTabSelected, and the first load comes from the sendRequest below.
        mTabLayout.setOnTabSelectedListener(this);
        sendRequest();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Picking the second tab sets loginState to 1, so sendRequest sends the label "已登录"
        // starting again from page 1.
        loginState= (Integer) tab.getTag();
        page=1;
        isloadAll=false;
        sendRequest();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and clears the exhausted flag so loadMore can page
        // again.
        page=1;
        sendRequest();
        isloadAll=false;
    }
    @Override
    public void loadMore() {
        // With 20 rows per page, a scroll to the end after page 2 asks for page 3; once a page
        // comes back empty, nothing more is requested.
        if(!isloadAll){
            page++;
            sendRequest();
        }
    }

    @Override
    public void setGuildList(GuildInfo guildInfo) {
        // Example: page 3 returning 20 rows is appended to the adapter; page 4 returning none
        // shows the toast and sets isloadAll.
        if(guildInfo.getData().size()>0){
            if(page==1){
                // A new adapter on page 1 drops any rows left from the previous tab or keyword.
                adapter=new GuildListAdapter(guildInfo.getData(),this,R.layout.guild_list_item_layout);
                gulidRecycleview.setAdapter(adapter);
            }else{
                adapter.addData(guildInfo.getData());
            }
        }else{
            // A new search that finds nobody must not leave the last search's guides on screen.
            if(page==1){
                gulidRecycleview.setAdapter(null);
            }
            toast("暂无更多导购数据");
            isloadAll=true;
        }
        // Also stops the pull-to-refresh spinner, since hideProgress hides both.
        hideProgress();

    }

    @OnClick({R.id.guild_list_search_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.guild_list_search_btn:
                page=1;
                isloadAll=false;
                sendRequest();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search key starts the same page-1 query as the search button; returning
        // false leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能
            page=1;
            isloadAll=false;
            sendRequest();
        }
        return false;
    }

    /**
     * Maps loginState to the text the presenter expects; 0 sends an empty string.
     */
    private  void sendRequest(){
        String loginStateStr="";
        if(loginState==1){
            loginStateStr="已登录";
        }else if(loginState==2){
            loginStateStr="未登录";
        }
        // The keyword is read from the box on every call, so later pages use whatever text is in
        // the box at that moment.
        presenter.getGuildList(page,pageSize,shopId,getSearchKeyWord(),loginStateStr);
    }

    private String getSearchKeyWord(){
        searchName= searchEdit.getText().toString();
        return searchName;
    }


    @Override
    public void showNullLayout() {

    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
        // Hiding the refresh layout here means both a result and an error (onError) stop the
        // spinner.
        refreshLayout.hide();
    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this, msg);
    }

    @Override
    public void toast(int res) {

    }

    @Override
    public void onError(String error) {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {

    }


    @Override
    public GuildListPersenter initPresenter() {
        return new GuildListPersenter();
    }
}
