/*
 * Shows the disclaimer screen: initView inflates its layout and sets the title bar through
 * initTitleBar2, and initData is empty because there is nothing to load.
 */
package com.velnofen.mofangyun.activity.mine;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.witget.TitleBar;

public class DisclaimerActivity extends BaseActivity {
    @BindView(R.id.disclaimer_titlebar)
    TitleBar mTitleBar;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_disclaimer_of_liability_layout);
        initTitleBar2(mTitleBar, R.string.disclaimer);
    }


    @Override
    public void initData() {

    }
}
