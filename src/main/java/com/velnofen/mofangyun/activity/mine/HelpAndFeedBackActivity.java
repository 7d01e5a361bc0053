/*
 * Lists help topics in an expandable list and opens a topic's detail page when a child row is
 * tapped. initData asks the presenter for the help data. The presenter answers through
 * setHelpAndFeedBackInfo, which builds the adapter, and through showProgress, hideProgress and
 * onError, which drive a LoadPrograss dialog and toasts. The feedback button opens
 * FeedBackActivity.
 */
package com.velnofen.mofangyun.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.MyExpandableListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.JHelpAndFeedback;
import com.velnofen.mofangyun.persenter.HelpAndFeedBackPerenster;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.HelpAndFeedBackView;
import com.velnofen.mofangyun.witget.TitleBar;

public class HelpAndFeedBackActivity extends MvpActivity<HelpAndFeedBackView, HelpAndFeedBackPerenster> implements HelpAndFeedBackView {
    @BindView(R.id.help_and_feedback_title)
    TitleBar mTitleBar;
    @BindView(R.id.help_and_feedback_list)
    ExpandableListView expandableListView;
    @BindView(R.id.help_and_feedback_btn)
    Button feedBackBtn;
    private LoadPrograss loadPrograss;
    private MyExpandableListAdapter adapter;

    @Override
    public HelpAndFeedBackPerenster initPresenter() {
        return new HelpAndFeedBackPerenster();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_help_and_feedback_layout);
        initTitleBarWithback(mTitleBar,R.string.help_and_feedback);
        // Created here so that showProgress and hideProgress have a dialog to work with.
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {

        // The result arrives later through setHelpAndFeedBackInfo.
        presenter.getJHelpAndFeedback();
    }

    @OnClick(R.id.help_and_feedback_btn)
    void Onclick(View v){
        switch (v.getId()){
            case R.id.help_and_feedback_btn:
                toActivity(HelpAndFeedBackActivity.this,FeedBackActivity.class);
                break;
        }
    }

    @Override
    public void setHelpAndFeedBackInfo(JHelpAndFeedback helpAndFeedBackBack) {
        // A null reply leaves the list as it was, with no adapter and no message.
        if (helpAndFeedBackBack!=null){
            adapter = new MyExpandableListAdapter(HelpAndFeedBackActivity.this,helpAndFeedBackBack.getResult());
            expandableListView.setAdapter(adapter);
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The topic comes from the tapped row's tag, and a row whose tag is null opens
                    // nothing.
                    JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback result = (JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback) v.getTag();
                    if(result != null){
                        // Only the topic id is passed, and the detail screen reads it back under
                        // the same extra key, so the two keys must stay equal.
                        startActivity(new Intent(HelpAndFeedBackActivity.this,HelpAndFeedBackDetialesActivity.class).putExtra("HelpDetialesId",result.getId()));
                    }
                    // Returning false reports the click as unhandled, so the list's own default
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(HelpAndFeedBackActivity.this,msg);

    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onReLoadListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Presenter errors are shown as a short toast through toast(CharSequence); toast(int) has
        // an empty body.
        toast(errorInfo);
    }
}
