/*
 * Shows an activity's sign-in pictures in a five-column grid. The data is not fetched by a
 * request: initData reads an ActivityDetail.Result serialized into the launching Intent under
 * "SignInList" and hands its pictures to a SignInListAdapter. The presenter callbacks
 * setSignUpList and onError only close the progress indicator, and onError also shows the message.
 */
package com.velnofen.mofangyun.activity.activity;

import android.view.View;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.SignInListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.model.ActivityDetail;
import com.velnofen.mofangyun.model.SignUpList;
import com.velnofen.mofangyun.persenter.SignPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.SignView;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivitySignInAct extends MvpActivity<SignView, SignPersenter> implements SignView {

    @BindView(R.id.sign_in_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.sign_in_grid)
    BaseRecycleViewGrid signInGrid;
    private ActivityDetail.Result result;
    private Integer activityId;
    LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_sign_in_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_sign_up);
        loadPrograss = new LoadPrograss(this);
        // Fixes the grid at five columns before initData attaches any adapter.
        signInGrid.setColumNum(5,false);
    }

    @Override
    public void initData() {
        activityId = getIntent().getIntExtra("ActivityId",-1);
        // The extra must hold an ActivityDetail.Result, or the cast throws ClassCastException.
        // When the extra is absent, result is null and the grid gets no adapter.
        result = (ActivityDetail.Result)getIntent().getSerializableExtra("SignInList");
        if(result!=null){
           SignInListAdapter adapter = new SignInListAdapter(result.getPictures(),this,R.layout.sign_up_list_item_layout);
            signInGrid.setAdapter(adapter);
        }
    }

    @Override
    public SignPersenter initPresenter() {
        return new SignPersenter();
    }

    /**
     * Only closes the progress indicator; the list passed in is not displayed.
     */
    @Override
    public void setSignUpList(SignUpList signUpList) {
      hideProgress();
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
    public void toast(CharSequence cs) {
        T.showShort(this,cs);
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
    public void onError(String error) {
        hideProgress();
        toast(error);
    }
}
