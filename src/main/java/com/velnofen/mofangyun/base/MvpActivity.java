/*
 * Base for portrait-only screens paired with a presenter of type P. onCreate runs initView, then
 * creates the presenter through initPresenter and attaches this activity, then runs initData, so
 * only initData can rely on the presenter. onDestroy stops the presenter's requests and detaches
 * it before the activity is torn down. Both title-bar helpers repeat BaseActivity's status-bar
 * handling and make the left button finish the activity.
 */
package com.velnofen.mofangyun.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * P must be a BasePresent typed with the same V that this activity declares.
 */
public abstract class MvpActivity<V, P extends BasePresent<V>>  extends FragmentActivity {

    /**
     * Assigned in onCreate and used until onDestroy; it is still null while initView runs.
     */
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        // initPresenter must not return null, because attach is called on its result straight
        // away.
        presenter = initPresenter();
        presenter.attach(this);
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract P initPresenter();

    public void inflateLayout(int layoutID) {
        setContentView(layoutID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped and then detached before super.onDestroy, so both steps run
        // while the activity is still intact.
        presenter.stopRequest();
        presenter.detach();
        super.onDestroy();
    }

    @SuppressLint("InlinedApi")
    public void initTitleBar(TitleBar mTitleBar, int titleId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mTitleBar.setImmersive(true);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBar_bg7));
            mTitleBar.setImmersive(false);
        }
        // A titleId of -1 leaves the title text unchanged; any other value is looked up as a
        // string resource.
        if (titleId != -1)
            mTitleBar.setTitle(getResources().getString(titleId));
        mTitleBar.setTitleSize(16);
        mTitleBar.setTitleColor(getResources().getColor(R.color.fontcolordeep));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Unlike BaseActivity.initTitleBar, this version wires the left button to finish() but
        // sets no left icon.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initTitleBarWithback(TitleBar mTitleBar, int titleId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mTitleBar.setImmersive(true);

        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBar_bg7));
            mTitleBar.setImmersive(false);
        }
        if (titleId != -1)
            mTitleBar.setTitle(getResources().getString(titleId));
        mTitleBar.setDividerColor(R.color.grey_midle);
        mTitleBar.setTitleSize(16);
        mTitleBar.setTitleColor(getResources().getColor(R.color.fontcolordeep));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftImageResource(R.mipmap.activity_title_back_black);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts c with a plain explicit intent built from the given activity.
     */
    public void toActivity(Activity activity, Class c){
        Intent intent = new Intent(activity, c);
        startActivity(intent);
    }

    /**
     * overridePendingTransition must follow finish() so the closing uses the out_to_right
     * animations instead of the default.
     */
    public void finishActivity(){
        finish();
        overridePendingTransition(R.anim.out_to_right, R.anim.out_to_right_abit);
    }

}
