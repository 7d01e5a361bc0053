/*
 * Shows the statistics of one activity. The activity id, code and name come from the launching
 * Intent; code and name go straight into their labels, and the id is sent to the presenter.
 * setActivityInfo then fills six count labels and closes the progress indicator. initData writes
 * into views that exist only after initView has inflated the layout, and loadPrograss, created in
 * initView, backs showProgress and hideProgress. A failure ends in onError, which closes the
 * progress and shows the message.
 */
package com.velnofen.mofangyun.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ActivityInfo;
import com.velnofen.mofangyun.persenter.ActivityManagerPersenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ActivityManagerView;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityManagerAct extends MvpActivity<ActivityManagerView, ActivityManagerPersenter> implements  ActivityManagerView{
    @BindView(R.id.activity_manager_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_manager_code)
    TextView codeTv;
    @BindView(R.id.activity_manager_name)
    TextView nameTv;
    @BindView(R.id.activity_info_share_num)
    TextView shareNumTv;
    @BindView(R.id.activity_info_invilite_num)
    TextView inviliteNumTv;
    @BindView(R.id.activity_info_sign_num)
    TextView signNumTv;
    @BindView(R.id.activity_info_sale_num)
    TextView saleNumTv;
    @BindView(R.id.activity_info_deposit_num)
    TextView depositNumTv;
    @BindView(R.id.activity_info_order_num)
    TextView orderNumTv;


    /**
     * Read from the Intent in initData and used only for the presenter request.
     */
    Integer activityId;
    String activityCode,activityName;
    LoadPrograss loadPrograss;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_manager_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_manager);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
       // A missing "ActivityId" extra gives -1, which is still passed to the presenter; missing
       // code or name extras leave null and go straight to setText.
       activityId =  getIntent().getIntExtra("ActivityId",-1);
        activityCode = getIntent().getStringExtra("ActivityCode");
        activityName = getIntent().getStringExtra("ActivityName");
        codeTv.setText(activityCode);
        nameTv.setText(activityName);
        presenter.getActivityInfo(activityId);
    }

    @Override
    public ActivityManagerPersenter initPresenter() {
        return new ActivityManagerPersenter();
    }

    /**
     * getResult() must be non-null, as it is read without a check. Each count prints as its text,
     * or "0" when the field is null; for example, a null share count with an order count of 7
     * shows "0" and "7". The progress indicator is closed only after all six labels are set.
     */
    @Override
    public void setActivityInfo(ActivityInfo activityInfo) {
        if(activityInfo.getResult().getShareNum()!=null){
            shareNumTv.setText("" + activityInfo.getResult().getShareNum());
        }else{
            shareNumTv.setText("0");
        }
        if(activityInfo.getResult().getInviteNum()!=null){
            inviliteNumTv.setText(""+activityInfo.getResult().getInviteNum());
        }else{
            inviliteNumTv.setText("0");
        }
        if(activityInfo.getResult().getSignNum()!=null){
            signNumTv.setText(""+activityInfo.getResult().getSignNum());
        }else{
            signNumTv.setText("0");
        }
        // The sale label is filled from the card count of the result.
        if(activityInfo.getResult().getCardNum()!=null){
            saleNumTv.setText(""+activityInfo.getResult().getCardNum());
        }else{
            saleNumTv.setText("0");
        }
        if(activityInfo.getResult().getDeposit_price()!=null){
            depositNumTv.setText(""+activityInfo.getResult().getDeposit_price());
        }else{
            depositNumTv.setText("0");
        }
        if(activityInfo.getResult().getOrderNum()!=null){
            orderNumTv.setText(""+activityInfo.getResult().getOrderNum());
        }else{
            orderNumTv.setText("0");
        }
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

    /**
     * Closes the progress before showing the message, so a failed request does not leave the
     * indicator on screen.
     */
    @Override
    public void onError(String error) {
        hideProgress();
        toast(error);
    }
}
