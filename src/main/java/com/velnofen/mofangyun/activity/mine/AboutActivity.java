/*
 * About screen that shows the installed version name and offers three actions: dialing a fixed
 * phone number, opening the disclaimer screen and running a version check. initView inflates the
 * layout and sets a title bar with a back button, and initData fills in the version text. A single
 * click handler dispatches on the clicked view's id. Most of the view callbacks required by
 * AboutView have empty bodies here.
 */
package com.velnofen.mofangyun.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.persenter.AboutPersenter;
import com.velnofen.mofangyun.utils.AppUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.utils.VersionUpdataUtil;
import com.velnofen.mofangyun.view.AboutView;
import com.velnofen.mofangyun.witget.TitleBar;

public class AboutActivity extends MvpActivity<AboutView, AboutPersenter> implements AboutView {

    @BindView(R.id.about_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.about_vision)
    TextView visionTv;
    @BindView(R.id.about_phone)
    TextView phoneTv;
    @BindView(R.id.about_vision_new)
    TextView aboutVisionNewTv;
    @BindView(R.id.about_rq_vision_tv)
    TextView visionNameTv;
    /**
     * Number used to build the tel: URI for the dial action.
     */
    private String phoneNum = "400-000-0000";
    private String updataInfo;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_about_layout);
        initTitleBarWithback(mTitleBar,R.string.about);
    }

    @Override
    public void initData() {
        String visionName = AppUtils.getVersionName(this);
        // Prefixes "v", so a version name of 1.2.0 shows as v1.2.0.
        visionTv.setText("v"+visionName);
    }

    @OnClick({R.id.about_phone_continer,R.id.disclaimer_of_liability_continer,R.id.about_vision_continer})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.about_phone_continer:
                Uri uri = Uri.parse("tel:" + phoneNum);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed, unlike ACTION_CALL.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
                break;
            case R.id.disclaimer_of_liability_continer:
                toActivity(this, DisclaimerActivity.class);
                break;
            case R.id.about_vision_continer:
                // A new VersionUpdataUtil is built on each tap, and checkVersion runs on it right
                // away.
                new VersionUpdataUtil(this,2).checkVersion();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls through to the base class; no extra cleanup is done here.
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String errorInfo) {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        // Looks up the string resource and passes the text on, so both toast overloads end in the
        // same call.
        T.showShort(this, getResources().getString(id));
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
    public AboutPersenter initPresenter() {
        return new AboutPersenter();
    }

}
