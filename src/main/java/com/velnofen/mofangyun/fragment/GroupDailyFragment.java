/*
 * Fragment that shows two paged lists for the host's current date, list 1 in memberList and list 2
 * in dailyList, plus unsubmitted and submitted counts. Both lists are requested through the
 * presenter's getDailyGroup with list number 1 or 2, and the replies come back in setDailyGroup1
 * and setDailyGroup2. Requests are chained. Unless isLoadMore is set, a list-1 reply triggers the
 * list-2 request, and the list-2 reply computes both counts from the two totals. page1 and page2
 * page the lists separately: page 1 builds a new adapter, and later pages append to it. The date
 * is read from the hosting DailyManagerActivity on every request.
 */
package com.velnofen.mofangyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.daily.DailyDetailsActivity;
import com.velnofen.mofangyun.activity.daily.DailyManagerActivity;
import com.velnofen.mofangyun.adapter.GroupDailyAdapter;
import com.velnofen.mofangyun.adapter.MyDailyMemberAdapter;
import com.velnofen.mofangyun.base.MvpFragment;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.persenter.DailyGroupPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.DailyGroupView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;

public class GroupDailyFragment extends MvpFragment<DailyGroupView, DailyGroupPersenter> implements DailyGroupView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.unsubmitted_tv)
    TextView unsubmittedTv;
    @BindView(R.id.submission_on_time_tv)
    TextView submissionOnTimeTv;
    @BindView(R.id.my_daily_member_list)
    BaseRecycleViewList memberList;
    @BindView(R.id.my_daily_list)
    BaseRecycleViewList dailyList;
    @BindView(R.id.my_daily_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    private LoadPrograss loadPrograss;
    GroupDailyAdapter groupDailyAdapter;
    private Integer id;

    private String node2;
    private String node3;
    /**
     * Total from the latest list-1 reply; setDailyGroup2 subtracts its own total from it, so a
     * list-1 reply must arrive before any list-2 reply.
     */
    private Integer totalNum;
    private Integer alreadyCommitNum;
    /**
     * Page of list 1; while it is 1 the next reply rebuilds the adapter instead of appending.
     */
    public int page1 = 1;
    private int pageSize = 10;
    public int page2 = 1;
    private String mIdentity;
    private Integer mShopId;
    private String mGrade;
    @BindView(R.id.daily_list_loadmore)
    TextView dailyListLoadmore;
    @BindView(R.id.member_list_loadmore)
    TextView memberListLoadmore;
    /**
     * True only while list 1 is paging, so its reply does not also fetch list 2; any list-2
     * request, refresh or detail return clears it.
     */
    private boolean isLoadMore;
    /**
     * Re-read from DailyManagerActivity before building list 1 and before each detail launch, so
     * it follows the host's current value.
     */
    private boolean isEvalueable = true;
    private String dailyTime;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_group_daily_layout,null);
        ButterKnife.bind(this,view);
        refreshLayout.setOnRefreshListener(this);
        loadPrograss = new LoadPrograss(mContext);
        // Vertical scrolling is turned off for both lists; further rows come through the load-more
        // buttons instead.
        memberList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dailyList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        node2 = SharePerforenceUtils.getInstance(getContext()).getNode2Id();
        node3 = SharePerforenceUtils.getInstance(getContext()).getNode3Id();
        mShopId = SharePerforenceUtils.getInstance(getContext()).getShopId();
        mGrade = SharePerforenceUtils.getInstance(getContext()).getGrade();
        // Maps grade to the identity code sent with requests: "3" gives "1", "2" gives "2",
        // anything else gives "3". mGrade must be non-null.
        if (mGrade.equals("3")){
            mIdentity = "1";
        }else if (mGrade.equals("2")){
            mIdentity = "2";
        }else {
            mIdentity = "3";
        }

        // Starts the chain at list 1; list 2 follows from setDailyGroup1.
        sendRequest(1,mIdentity,mShopId);
    }
    @OnClick({R.id.member_list_loadmore, R.id.daily_list_loadmore})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.member_list_loadmore:
                // Marks a list-1 paging request so its reply does not fetch list 2 again.
                isLoadMore = true;
                page1++;
                sendRequest(1, mIdentity, mShopId);
                break;
            case R.id.daily_list_loadmore:
                // No flag is needed here; sendRequest clears isLoadMore for list 2.
                page2++;
                sendRequest(2, mIdentity, mShopId);
                break;
            default:
                break;
        }
    }
    /**
     * Sends one request with that list's current page. identity and shopId overwrite the stored
     * values, so later requests use the new scope too.
     */
    public void sendRequest(int list, String identity, Integer shopId){

        this.mIdentity = identity;
        this.mShopId = shopId;
        try {
            // If getActivity() is null or not a DailyManagerActivity, the exception is caught
            // below and no request is sent.
            dailyTime = ((DailyManagerActivity) getActivity()).getCurrentDate();
            if (list ==1){
                presenter.getDailyGroup(page1,pageSize,shopId,identity,list,dailyTime);
            }else {
                // Clearing the flag lets the next list-1 reply chain to list 2 again unless the
                // load-more button sets it anew.
                isLoadMore = false;
                presenter.getDailyGroup(page2,pageSize,shopId,identity,list,dailyTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRefresh() {
        page1 = 1;
        page2 = 1;
        isLoadMore = false;
        // Restarts the chain from list 1 with both pages reset to 1.
        sendRequest(1,mIdentity,mShopId);
        // The spinner is hidden right away, not when the replies arrive.
        refreshLayout.hide();
    }

    @Override
    public void setDailyGroup1(GroupDaily groupDaily) {
        // A reply with null data skips every update but still hides progress.
        if (groupDaily.getData()!=null){
            totalNum = groupDaily.getTotal();
            // A later page appends to the adapter built by an earlier page-1 reply, which must
            // already exist.
            if (page1 ==1){
                memberAdapter = new MyDailyMemberAdapter(groupDaily.getData(), mContext, R.layout.daily_member_list_item_layout);
                // mContext is cast to DailyManagerActivity, so the fragment must be hosted by that
                // activity.
                isEvalueable = ((DailyManagerActivity) mContext).isEvalueable;
                memberAdapter.setEvalueable(isEvalueable);
                memberAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        GroupDaily.Data data = (GroupDaily.Data) v.getTag();
                        isEvalueable = ((DailyManagerActivity) mContext).isEvalueable;
                        // Request code 222 routes the return to onActivityResult, which reloads
                        // both lists.
                        startActivityForResult(new Intent(getContext(), DailyDetailsActivity.class)
                                .putExtra("enterFalg", 2)
                                .putExtra("name", data.getName())
                                .putExtra("identification", data.getIdentification())
                                .putExtra("seller_user_id", data.getSeller_user_id())
                                .putExtra("shop_id", data.getShop_id())
                                .putExtra("isEvalueable", isEvalueable)
                                .putExtra("daily_time", dailyTime), 222);
                    }
                });
                memberList.setAdapter(memberAdapter);
            }else {
                memberAdapter.addData(groupDaily.getData());
            }
            // The button hides only when a page comes back empty. A short but non-empty last page
            // still shows it, and one more tap fetches the empty page that hides it.
            if (groupDaily.getData().size()==0){
                memberListLoadmore.setVisibility(View.GONE);
            }else {
                memberListLoadmore.setVisibility(View.VISIBLE);
            }
            // Chains list 2 after list 1 unless this reply came from list-1 paging.
            if (!isLoadMore){
                sendRequest(2,mIdentity,mShopId);
            }
        }
        hideProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from either list's detail screen (request 222) reloads both lists from page 1,
        // list 2 through the setDailyGroup1 chain.
        if (requestCode == 222){
            page1 = 1;
            page2 = 1;
            isLoadMore = false;
            sendRequest(1,mIdentity,mShopId);
        }
    }

    MyDailyMemberAdapter memberAdapter;
    @Override
    public void setDailyGroup2(GroupDaily groupDaily) {
        if (groupDaily.getData()!= null){
            alreadyCommitNum = groupDaily.getTotal();
            if (page2 ==1){
                // Same page-1 rule as list 1: a new adapter is set, replacing any earlier rows.
                groupDailyAdapter = new GroupDailyAdapter(groupDaily.getData(), mContext, R.layout.daily_list_item_layout);
                groupDailyAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        GroupDaily.Data data = (GroupDaily.Data) v.getTag();
                        isEvalueable =((DailyManagerActivity) mContext).isEvalueable;
                        // Uses the same request code 222 as list 1, so either detail screen
                        // triggers the full reload.
                        startActivityForResult(new Intent(getContext(), DailyDetailsActivity.class)
                                .putExtra("enterFalg",2)
                                .putExtra("name",data.getName())
                                .putExtra("identification",data.getIdentification())
                                .putExtra("seller_user_id",data.getSeller_user_id())
                                .putExtra("shop_id",data.getShop_id())
                                .putExtra("isEvalueable",isEvalueable)
                                .putExtra("daily_time",dailyTime),222);
                    }
                });
                dailyList.setAdapter(groupDailyAdapter);
            }else {
                groupDailyAdapter.addData(groupDaily.getData());
            }
            if (groupDaily.getData().size() == 0){
                dailyListLoadmore.setVisibility(View.GONE);
            }else {
                dailyListLoadmore.setVisibility(View.VISIBLE);
            }
            // Example: a list-1 total of 12 and a list-2 total of 5 show 7 unsubmitted and 5
            // submitted.
            setData(totalNum - alreadyCommitNum,alreadyCommitNum);
        }
        hideProgress();
    }
    private void setData(int unCommitNum,int alreadyCommitNum){
        // Each count is shown large in its own color with a label under it; Html.fromHtml turns
        // the markup into styled text.
        String unsubmittedHtml = "<font color='#FF0000'><big>" + unCommitNum + "</big></font>人<br/>未提交";
        String submittedHtml = "<font color='#4abdc2'><big>" + alreadyCommitNum + "</big></font>人<br/>已提交";
        unsubmittedTv.setText(Html.fromHtml(unsubmittedHtml));
        submissionOnTimeTv.setText(Html.fromHtml(submittedHtml));
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Leaves the refresh spinner alone; onRefresh hides it just after sending.
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(getContext(),s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Hides the dialog, then shows errorInfo as a short toast.
        loadPrograss.hide();
        toast(errorInfo);
    }

    @Override
    public DailyGroupPersenter initPresenter() {
        return new DailyGroupPersenter();
    }

    /**
     * Public setters for the paging state; setting a page back to 1 makes that list's next reply
     * rebuild its adapter.
     */
    public void setPage1(int page1){
        this.page1 = page1;
    }

    public void setPage2(int page2) {
        this.page2 = page2;
    }

    /**
     * Setting true stops the next list-1 reply from fetching list 2.
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }
}
