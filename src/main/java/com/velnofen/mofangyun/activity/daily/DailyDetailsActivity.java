/*
 * Shows a single daily report for one date, either the user's own or another person's, and lets
 * the user change the date, edit the report or evaluate it. initData picks the mode from the
 * "enterFalg" extra. A value of 1 derives identity and id from the stored role and starts at
 * today; any other value takes them and the date from intent extras. Every later load goes through
 * sendRequest with the date that getCurrentDate builds from the year, month and day fields, which
 * the date-picker callbacks update. The presenter answers in setDailyDetail or showNullLayout.
 */
package com.velnofen.mofangyun.activity.daily;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.MyDailyAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.persenter.MyDailyPersenter;
import com.velnofen.mofangyun.utils.DatePickerPop;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.MyDailyView;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DailyDetailsActivity extends MvpActivity<MyDailyView, MyDailyPersenter> implements
        MyDailyView, DatePickerPop.IgetCurrentDate,MyDailyAdapter.IMyClickCallBack,
        SwipeRefreshLayout.OnRefreshListener
{

    @BindView(R.id.daily_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.daily_detail_day)
    TextView dayTv;
    @BindView(R.id.daily_detail_mounth)
    TextView mounthTv;
    @BindView(R.id.daily_detail_year)
    TextView yearTv;
    @BindView(R.id.daily_detail_list)
    BaseRecycleViewList dailyDetailRecycle;
    @BindView(R.id.evaluate_imv)
    ImageView evaluateImv;
    @BindView(R.id.daily_detail_view_mask)
    View viewMask;
    @BindView(R.id.daily_detail_null_bg)
    LinearLayout nullBg;
    @BindView(R.id.daily_detail_uncommit_bg)
    LinearLayout uncommitBg;
    @BindView(R.id.daily_detail_refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    /**
     * Year, month and day are kept as strings; getCurrentDate zero-pads the month and day in
     * place.
     */
    private String currentYear ="";
    private String currentMounth="";
    private String currentDay="";
    /**
     * Mode taken from the intent: 1 means the user's own report, 2 is passed on to the adapter,
     * and any other value follows the non-own branches.
     */
    Integer enterFlag;
    /**
     * Request id: in own mode it is the user id for a seller and the shop id otherwise; in other
     * modes it comes from the extras.
     */
    Integer id;
    /**
     * Request identity code: in own mode "2" for a seller and "1" otherwise; in other modes it is
     * the "identification" extra as text.
     */
    String identity;
    private DatePickerPop datePicker;
    String name;
    /**
     * Read only outside own mode, where the extra overwrites it and defaults to false.
     */
    private boolean isEvalueable =true;
    String dailyTime;
    Integer shopId;
    MyDailyAdapter dailyAdapter;
    DailyDetails.Result result;
    /**
     * Id of the last loaded report, which is handed to the evaluate screen.
     */
    Integer dailyId;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_daily_details_layout);
        initTitleBarWithback(mTitleBar, R.string.daily_edit_title);
        refreshLayout.setOnRefreshListener(this);
        // Vertical scrolling is turned off in the list itself, since it only ever holds at most
        // one report.
        dailyDetailRecycle.setLayoutManager(new LinearLayoutManager(DailyDetailsActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        enterFlag = getIntent().getIntExtra("enterFalg",-1);
        if(enterFlag == 1){
            mTitleBar.setTitle("我的日报");
            identity = SharePerforenceUtils.getInstance(this).getRole();
            if(identity.equals("seller")){
                identity="2";
                id= SharePerforenceUtils.getInstance(this).getUserID();
            }else{
                identity="1";
                id= SharePerforenceUtils.getInstance(this).getShopId();
            }
            shopId= SharePerforenceUtils.getInstance(this).getShopId();
            currentYear = DateUtils.getCurYear();
            currentMounth= DateUtils.getCurMounth();
            currentDay = DateUtils.getCurDay();
            evaluateImv.setVisibility(View.GONE);
            sendRequest(getCurrentDate());
        }else{
            name = getIntent().getStringExtra("name");
            // Extras missing from the intent fall back to -1 for these numeric values.
            identity = String.valueOf(getIntent().getIntExtra("identification",-1));
            id = getIntent().getIntExtra("seller_user_id",-1);
            shopId= getIntent().getIntExtra("shop_id",-1);
            dailyTime= getIntent().getStringExtra("daily_time");
            isEvalueable= getIntent().getBooleanExtra("isEvalueable",false);
            mTitleBar.setTitle(name);
            // daily_time must contain at least two '-' separators, read as year-month-day; with
            // fewer, the index throws ArrayIndexOutOfBoundsException.
            currentYear= dailyTime.split("-")[0];
            currentMounth= dailyTime.split("-")[1];
            currentDay= dailyTime.split("-")[2];
            // The first request sends daily_time as given, unpadded; later requests go through
            // getCurrentDate.
            sendRequest(dailyTime);
        }
        yearTv.setText(currentYear+"年");
        mounthTv.setText(currentMounth+"月");
        dayTv.setText(currentDay+"日");
    }

    @Override
    public void onRefresh() {
        // hideProgress runs right after sending rather than when the response arrives, so the
        // refresh indicator clears immediately.
        sendRequest(getCurrentDate());
        hideProgress();
    }

    public void sendRequest( String date){
        presenter.getMyDailyList(identity,id,shopId,date);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {
        dailyDetailRecycle.setVisibility(View.GONE);
        // Own mode shows the empty background, while viewing someone else shows the not-submitted
        // background instead. The evaluate button is hidden in both cases.
        if(enterFlag == 1){
            nullBg.setVisibility(View.VISIBLE);
            uncommitBg.setVisibility(View.GONE);
            evaluateImv.setVisibility(View.GONE);
        }else{
            uncommitBg.setVisibility(View.VISIBLE);
            nullBg.setVisibility(View.GONE);
            evaluateImv.setVisibility(View.GONE);
        }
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

    }

    @Override
    public MyDailyPersenter initPresenter() {
        return new MyDailyPersenter();
    }

    @Override
    public void setDailyDetail(DailyDetails dailyDetails) {
        // The adapter takes a list, so the single result is wrapped in a one-item list, and a new
        // adapter is set on every response.
        List<DailyDetails.Result> results = new ArrayList<>();
        result = dailyDetails.getResult();
        if(result != null){
            dailyId = dailyDetails.getResult().getId();
            nullBg.setVisibility(View.GONE);
            dailyDetailRecycle.setVisibility(View.VISIBLE);
            results.add(dailyDetails.getResult());
            dailyAdapter = new MyDailyAdapter(results,this,R.layout.daily_list_item_layout);
            dailyDetailRecycle.setAdapter(dailyAdapter);

            // The evaluate button shows only when the report has neither a remark nor a grade, the
            // screen is not in own mode, and the caller allowed evaluation. In own mode without an
            // evaluation, its visibility is left as initData set it.
            if(dailyDetails.getResult().getDaily_remark()!=null ||
                    dailyDetails.getResult().getDaily_grade() !=null){
                evaluateImv.setVisibility(View.GONE);
            }else{
                if(enterFlag!= 1){
                    if(isEvalueable){
                        evaluateImv.setVisibility(View.VISIBLE);
                    }else{
                        evaluateImv.setVisibility(View.GONE);
                    }
                }
            }

            // The adapter receives 2 only for enterFlag 2; own mode and every other value pass 1.
            if (enterFlag== 2){
                dailyAdapter.setEnterFalg(2);
            }else{
                dailyAdapter.setEnterFalg(1);
            }
            uncommitBg.setVisibility(View.GONE);
            nullBg.setVisibility(View.GONE);
        }else{
            showNullLayout();
        }
        hideProgress();
    }

    @Override
    public void dailyEdit(DailyDetails.Result result) {
        // Editing an existing report passes its id and contents under request code 111, the same
        // code as creating a report, so both reload on return.
        startActivityForResult(new Intent(this,DailyEditActivity.class)
                .putExtra("DailyId",result.getId())
                .putExtra("Date",getCurrentDate())
                .putExtra("Summary",result.getSummarize())
                .putExtra("Arrange",result.getJob_arrange())
                .putExtra("Accessory",result.getAccessory()),111);
    }

    @OnClick({R.id.evaluate_imv, R.id.daily_detail_edit_imv})
    void myOnclick(View v){
        switch (v.getId()){
            case R.id.daily_detail_edit_imv:
                // Without a DailyId extra, the edit screen receives only the date.
                startActivityForResult(new Intent(this, DailyEditActivity.class)
                        .putExtra("Date",getCurrentDate()),111);
                break;
            case R.id.evaluate_imv:
                // dailyId comes from the last setDailyDetail call that had a result.
                startActivityForResult(new Intent(this,DailyEvaluateActivity.class)
                        .putExtra("dailyId",dailyId),112);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the current date regardless of resultCode, so a cancelled edit
        // or evaluation also refetches.
        if(requestCode==111){
            sendRequest(getCurrentDate());
        }
        if(requestCode==112){
            sendRequest(getCurrentDate());
        }
    }

    @Override
    public void isPopShow(boolean isShow) {
        if(isShow){
            viewMask.setVisibility(View.VISIBLE);
        }else{
            viewMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCurrentYear(String date) {
        // Picking a year or month only updates the field and label; the request is sent once the
        // day is picked, in getCurrentDay.
        currentYear=date;
        yearTv.setText(date+"年");
    }

    @Override
    public void getCurrentMounth(String date) {
        currentMounth = date;
        mounthTv.setText(date+"月");
    }

    @Override
    public void getCurrentDay(String date) {
        currentDay=date;
        dayTv.setText(date+"日");
        sendRequest(getCurrentDate());
    }

    @OnClick({R.id.daily_detail_year,R.id.daily_detail_mounth,R.id.daily_detail_day})
    void onclick(View view){
        switch (view.getId()){
            case R.id.daily_detail_year:
                // The picker is created and initialised once, on first use, and then reused for
                // all three fields.
                if(datePicker == null){
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setYear();
                datePicker.show();
                break;
            case R.id.daily_detail_mounth:
                if(datePicker == null){
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setMounth();
                datePicker.show();
                break;
            case R.id.daily_detail_day:
                if(datePicker == null){
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setDay();
                datePicker.show();
                break;
        }
    }

    public String getCurrentDate(){
        // Pads a single-digit month or day with a leading zero and stores the padded string back;
        // for example, month "3" and day "7" give "-03-07" after the year. The length check stops
        // a second call from padding again. Integer.valueOf throws on an empty or non-numeric
        // field, so the fields must be set before the first call.
        if(Integer.valueOf(currentMounth)<10){
            if (currentMounth.length() == 1){
                currentMounth = "0" + currentMounth;
            }
        }
        if(Integer.valueOf(currentDay)<10){
            if (currentDay.length() == 1){
                currentDay = "0" + currentDay;
            }
        }
        return currentYear+"-"+currentMounth+"-"+currentDay;
    }


}
