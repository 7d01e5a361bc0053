/*
 * Lists news items for the node id saved in shared preferences and opens the detail screen for a
 * tapped item. initData reads the node id and, if it is not empty, asks the presenter for page 1
 * with up to 100 items. The presenter answers through setNewsInfomation, which builds the adapter
 * and its item-click handler. Every path through setNewsInfomation ends by hiding the progress
 * dialog.
 */
package com.velnofen.mofangyun.activity.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.NewsInfoAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.NewsInfo;
import com.velnofen.mofangyun.persenter.NewsInfoPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.NewsInfoView;
import com.velnofen.mofangyun.witget.TitleBar;

//产业资讯的页面
public class NewsInforActivity extends MvpActivity<NewsInfoView,NewsInfoPersenter> implements NewsInfoView{
    @BindView(R.id.news_infomation_title)
    TitleBar mTitleBar;
    @BindView(R.id.news_infomation_recycle)
    BaseRecycleViewList newsRecycleView;
    private int page=1;
    /**
     * Up to 100 items come in one request, and page is never advanced here.
     */
    private int pageSize=100;
    private String node3Id;
    NewsInfoAdapter adapter;
    private LoadPrograss loadDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_news_infomation_layout);
        // ButterKnife.bind must follow setContentView so the bound views exist before
        // initTitleBarWithback uses mTitleBar.
        ButterKnife.bind(this);
        initTitleBarWithback(mTitleBar,R.string.news_infomation_title);
        loadDialog=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        node3Id=SharePerforenceUtils.getInstance(this).getNode3Id();
        // With an empty node id no request is sent, so setNewsInfomation is never called.
        if(!node3Id.equals("")){
            presenter.getNewsInformation(page,pageSize,node3Id);
        }else {
            toast("抱歉,暂无资讯");
        }
    }

    @Override
    public void setNewsInfomation(NewsInfo newsInfomation) {
        // A null result or null data list adds no adapter and shows no toast, while an empty list
        // shows the no-news toast.
        if(newsInfomation.getResult()!=null&&newsInfomation.getResult().getData()!=null){
            if(newsInfomation.getResult().getData().size()>0){
                adapter=new NewsInfoAdapter(newsInfomation.getResult().getData(),this,R.layout.news_info_list_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View view, int position) {
                        // The cast relies on the adapter having set each item view's tag to its
                        // NewsInfo.Data; any other tag throws ClassCastException.
                        NewsInfo.Data data= (NewsInfo.Data) view.getTag();
                        // NewsInfoDetialActivity reads this extra with getStringExtra, so the id
                        // must be put as a String to arrive non-null.
                        startActivity(new Intent(NewsInforActivity.this,NewsInfoDetialActivity.class).putExtra("newsId",data.getId()));
                    }
                });
                newsRecycleView.setAdapter(adapter);
            }else {
                toast("抱歉,暂无资讯");
            }
        }
        // Runs for every response, including the empty and null ones.
        hideProgress();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public NewsInfoPersenter initPresenter() {
        return new NewsInfoPersenter();
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showNullLayout() {
    }

    /**
     * Only the error state hides progress; the null-layout and hide methods do nothing.
     */
    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(this,text);
    }

    @Override
    public void toast(int id) {
        T.showShort(this,getResources().getString(id));
    }

    @Override
    public void showProgress() {
        loadDialog.show();
    }

    @Override
    public void hideProgress() {
        loadDialog.hide();
    }

    @Override
    public void onError(String errorInfo) {
    }
}
