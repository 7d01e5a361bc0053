/*
 * Base for portrait-only activities. onCreate locks orientation, then calls the subclass's
 * initView and initData in that order. Views are bound only when inflateLayout runs, so a subclass
 * must call it before initData uses bound fields. Both title-bar helpers style a TitleBar, and the
 * second adds a back icon that finishes the activity.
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

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Simple name of the runtime subclass, so a subclass FooActivity gets "FooActivity".
     */
    public String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up views in the
     * inflated layout.
     */
    public void inflateLayout(int layoutID) {
        setContentView(layoutID);
        ButterKnife.bind(this);
    }

    /**
     * The given activity only builds the explicit intent, and this activity starts it.
     */
    public void toActivity(Activity context, Class c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @SuppressLint("InlinedApi")
    public void initTitleBar(TitleBar mTitleBar, int title) {
        // API 19 to 23 get a translucent status bar with the title bar in immersive mode. API 24
        // and up, and anything below 19, take the else branch, which colors the status bar
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mTitleBar.setImmersive(true);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBar_bg7));
            mTitleBar.setImmersive(false);
        }
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // title is a string resource id, resolved here.
        mTitleBar.setTitle(getResources().getString(title));
        mTitleBar.setTitleSize(16);
        mTitleBar.setTitleColor(getResources().getColor(R.color.powerdekor));
    }

    /**
     * Same styling as initTitleBar, plus a back icon on the left whose click calls finish() with
     * the default transition.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initTitleBar2(TitleBar mTitleBar, int title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mTitleBar.setImmersive(true);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusBar_bg7));
            mTitleBar.setImmersive(false);
        }
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitle(getResources().getString(title));
        mTitleBar.setTitleSize(16);
        mTitleBar.setTitleColor(getResources().getColor(R.color.powerdekor));
        mTitleBar.setLeftImageResource(R.mipmap.activity_title_back_black);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
