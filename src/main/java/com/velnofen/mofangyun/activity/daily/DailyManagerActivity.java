/*
 * Hosts the daily-report screen, which shows either a personal report list or a group report list
 * depending on the stored role. The user can pick a date and, through a right-side drawer, a
 * branch or shop whose reports to load. The stored grade decides whether the drawer list is
 * fetched from the presenter. Replies arrive in setFilialeOrShopList, which first builds the list
 * and later expands one row. Drawer choices, the top entry and picking a day all refresh the group
 * fragment the same way: reset both page counters to 1, turn load-more off, then request page 1
 * with an identity code and a shop id.
 */
package com.velnofen.mofangyun.activity.daily;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.FilialeOrShopListAdapter;
import com.velnofen.mofangyun.adapter.MyDailyAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.fragment.GroupDailyFragment;
import com.velnofen.mofangyun.fragment.MyDailyFragment;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.model.FilialeOrShopList;
import com.velnofen.mofangyun.persenter.DailyManagerPersenter;
import com.velnofen.mofangyun.utils.DatePickerPop;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.DailyManagerview;

/**
 * 功能：日报
 */

public class DailyManagerActivity extends MvpActivity<DailyManagerview, DailyManagerPersenter> implements DailyManagerview
        , DatePickerPop.IgetCurrentDate
        , FilialeOrShopListAdapter.IRetrieval
        , MyDailyAdapter.IMyClickCallBack {

    @BindView(R.id.daily_content_continer)
    FrameLayout dailyContiner;
    @BindView(R.id.my_daily_year)
    TextView yearTv;
    @BindView(R.id.my_daily_mounth)
    TextView mounthTv;
    @BindView(R.id.my_daily_day)
    TextView dayTv;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.first_grade_recycle)
    BaseRecycleViewList firstGradeRecycle;
    @BindView(R.id.my_daily_logo_imv)
    ImageView logoImv;
    @BindView(R.id.my_daily_name_tv)
    TextView titleTv;
    @BindView(R.id.my_daily_switch_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.my_daily_screen_tv)
    TextView screenTv;
    @BindView(R.id.my_daily_title_tv)
    TextView myDailyTitleTv;
    @BindView(R.id.my_daily_rb)
    RadioButton myDailyRb;

    /**
     * Each fragment is created only when first needed, and the same instance is reused by the tab
     * switches. Either may stay null, depending on the role and which tabs were opened.
     */
    MyDailyFragment myDailyFragment;
    GroupDailyFragment dailyGroupFragment;
    FragmentTransaction ft;
    FragmentManager fm;

    /**
     * Created on the first tap on any date field and shared by all three of them.
     */
    private DatePickerPop datePicker;
    /**
     * Picked date parts, kept as strings. getCurrentDate pads the month and day in place.
     */
    private String currentYear = "";
    private String currentMounth = "";
    private String currentDay = "";

    /**
     * grade chooses the drawer node level and the identity code sent with group requests. shopId
     * is the stored shop that the top entry and date changes reload.
     */
    private String grade;
    private Integer shopId, node;

    FilialeOrShopListAdapter adapter;

    /**
     * Both are parsed from the tag given to onSwichClick. listPosition must be set before a flag-2
     * reply arrives, because setFilialeOrShopList parses it.
     */
    String secondShopId, listPosition;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_daily_maneger_layout);
        fm = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        grade = SharePerforenceUtils.getInstance(this).getGrade();
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        String identity = SharePerforenceUtils.getInstance(this).getRole();
        // Role "seller" gets only the personal list, and the tab switch and drawer button are
        // hidden. Every other role starts on the group list.
        if (identity.equals("seller")) {
            //专员（店员）
            myDailyFragment = new MyDailyFragment();
            ft = fm.beginTransaction();
            ft.add(R.id.daily_content_continer, myDailyFragment);
            ft.commit();
            mRadioGroup.setVisibility(View.GONE);
            screenTv.setVisibility(View.GONE);
            myDailyTitleTv.setVisibility(View.VISIBLE);
        } else {
            //非专员（店长及以上）
            ft = fm.beginTransaction();
            dailyGroupFragment = new GroupDailyFragment();
            ft.add(R.id.daily_content_continer, dailyGroupFragment);
            ft.commit();
            //角色为group时不显示"我的日报"
            if (identity.equals("group")) {
                myDailyRb.setVisibility(View.GONE);
            }
        }
        // Start from today's date. The picker callbacks later overwrite these one part at a time.
        currentYear = DateUtils.getCurYear();
        currentMounth = DateUtils.getCurMounth();
        currentDay = DateUtils.getCurDay();
        yearTv.setText(currentYear + "年");
        mounthTv.setText(currentMounth + "月");
        dayTv.setText(currentDay + "日");


        // Only grades "3" and "2" fetch the drawer list, passing the grade as the node. Any other
        // grade hides the drawer button and returns before any request is sent.
        if (grade.equals("3")) {
            node = 3;
        } else if (grade.equals("2")) {
            node = 2;
        } else {
            screenTv.setVisibility(View.GONE);
            return;
        }
        // Flag 1 marks the first-level load, so the reply builds the adapter.
        presenter.getFilialeOrShopList(node, shopId, 1);
    }


    /**
     * 设置子公司和门店列表
     */
    @Override
    public void setFilialeOrShopList(final FilialeOrShopList conditions, int flag) {
        // Flag 1 sets the header and builds the first-level list. Any other flag expands
        // second-level rows under the row at listPosition, which needs the adapter from an earlier
        // flag-1 reply.
        if (flag == 1) {
            String brandlogo = SharePerforenceUtils.getInstance(this).getNode3Image();
            String shopName = SharePerforenceUtils.getInstance(this).getBelongCompany();
            GlideLoader.getInstance(this).loadImage(brandlogo, logoImv, -1);
            titleTv.setText(shopName);

            adapter = new FilialeOrShopListAdapter(conditions.getData(), this, R.layout.filiale_shop_list_item_layout);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View v, int position) {
                    // The row's tag holds its data item. Grade "3" requests with identity "2" for
                    // the chosen shop, and any other grade uses "3". Paging is reset first so the
                    // list restarts at page 1.
                    FilialeOrShopList.Data data = (FilialeOrShopList.Data) v.getTag();
                    if (grade.equals("3")) {
                        dailyGroupFragment.setPage1(1);
                        dailyGroupFragment.setPage2(1);
                        dailyGroupFragment.setLoadMore(false);
                        dailyGroupFragment.sendRequest(1, "2", data.getShop_id());
                    } else {
                        dailyGroupFragment.setPage1(1);
                        dailyGroupFragment.setPage2(1);
                        dailyGroupFragment.setLoadMore(false);
                        dailyGroupFragment.sendRequest(1, "3", data.getShop_id());
                    }
                    drawerLayout.closeDrawers();
                    // Picking a sub-entry clears isEvalueable. Only the top entry sets it back to
                    // true.
                    isEvalueable = false;
                }
            });
            firstGradeRecycle.setAdapter(adapter);
        } else {
            adapter.showSecondData(conditions.getData(), Integer.valueOf(listPosition));
        }
    }

    //点击下拉展开列表
    @Override
    public void onSwichClick(String tag) {
        // The tag is "shopId,position"; for example, "12,4" gives secondShopId "12" and
        // listPosition "4". Only grade "3" reacts. Id "05" collapses that row, and any other id
        // requests its children with flag 2.
        if (grade.equals("3")) {
            secondShopId = tag.split(",")[0];
            listPosition = tag.split(",")[1];
            if (secondShopId.equals("05")) {
                adapter.hideSecondData(Integer.valueOf(listPosition));
            } else {
                presenter.getFilialeOrShopList(2, Integer.valueOf(secondShopId), 2);
            }
        }
    }

    @Override
    public void getGuildDailyList(FilialeOrShopList.Data data, String identity) {
        drawerLayout.closeDrawers();
        dailyGroupFragment.setPage1(1);
        dailyGroupFragment.setPage2(1);
        dailyGroupFragment.setLoadMore(false);
        dailyGroupFragment.sendRequest(1, identity, data.getShop_id());
        isEvalueable = false;
    }

    @OnClick({R.id.daily_maneger_top_grade, R.id.group_daily_rb, R.id.my_daily_rb
            , R.id.my_daily_year, R.id.my_daily_mounth, R.id.my_daily_day
            , R.id.my_daily_back, R.id.my_daily_screen_tv})
    void onclick(View view) {
        // The tab buttons swap the container's fragment with replace and create each fragment only
        // on first use.
        switch (view.getId()) {
            case R.id.my_daily_rb:
                ft = fm.beginTransaction();
                if (myDailyFragment == null) {
                    myDailyFragment = new MyDailyFragment();
                }

                ft.replace(R.id.daily_content_continer, myDailyFragment);
                ft.commit();
                break;
            case R.id.group_daily_rb:
                ft = fm.beginTransaction();
                if (dailyGroupFragment == null) {
                    dailyGroupFragment = new GroupDailyFragment();
                }
                ft.replace(R.id.daily_content_continer, dailyGroupFragment);
                ft.commit();
                break;
            case R.id.my_daily_year:
                // The picker is built and initialised once. Each date field only switches its mode
                // before showing it.
                if (datePicker == null) {
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setYear();
                datePicker.show();
                break;
            case R.id.my_daily_mounth:
                if (datePicker == null) {
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setMounth();
                datePicker.show();
                break;
            case R.id.my_daily_day:
                if (datePicker == null) {
                    datePicker = new DatePickerPop(this);
                    datePicker.initData();
                }
                datePicker.setDay();
                datePicker.show();
                break;
            case R.id.my_daily_back:
                finish();
                break;
            case R.id.my_daily_screen_tv:
                // Opening goes through openDrawer because onResume locks the drawer closed against
                // swipes.
                if (drawerLayout.isShown()) {
                    drawerLayout.openDrawer(Gravity.RIGHT, true);
                } else {
                    drawerLayout.closeDrawers();
                }
                break;

            // The top entry maps grade to an identity code: "3" gives "1", "2" gives "2", and
            // anything else gives "3". It then reloads with the user's own shopId. This runs only
            // if the group fragment exists.
            case R.id.daily_maneger_top_grade:
                drawerLayout.closeDrawers();
                if (dailyGroupFragment != null) {
                    String identity;
                    if (grade.equals("3")) {
                        identity = "1";
                    } else if (grade.equals("2")) {
                        identity = "2";
                    } else {
                        identity = "3";
                    }
                    dailyGroupFragment.setPage1(1);
                    dailyGroupFragment.setPage2(1);
                    dailyGroupFragment.setLoadMore(false);
                    dailyGroupFragment.sendRequest(1, identity, shopId);
                }
                isEvalueable = true;
                break;
        }
    }

    //是否显示Pop的灰色背景
    @Override
    public void isPopShow(boolean isShow) {
        if (isShow) {
            viewMask.setVisibility(View.VISIBLE);
        } else {
            viewMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCurrentYear(String date) {
        // Picking a year or month only updates the display. The reload happens once a day is
        // picked.
        currentYear = date;
        yearTv.setText(date+"年");
    }

    @Override
    public void getCurrentMounth(String date) {
        currentMounth = date;
        mounthTv.setText(date+"月");
    }

    @Override
    public void getCurrentDay(String date) {
        currentDay = date;
        dayTv.setText(date+"日");

        // Picking a day refreshes whichever fragments exist. The personal fragment builds its own
        // request, and the group fragment gets the same grade-to-identity mapping as the top
        // entry.
        if (myDailyFragment != null) {
            myDailyFragment.sendRequest();
        }

        if (dailyGroupFragment != null) {
            String identity;
            if (grade.equals("3")) {
                identity = "1";
            } else if (grade.equals("2")) {
                identity = "2";
            } else {
                identity = "3";
            }
            dailyGroupFragment.setPage1(1);
            dailyGroupFragment.setPage2(1);
            dailyGroupFragment.setLoadMore(false);
            dailyGroupFragment.sendRequest(1, identity, shopId);
        }
    }

    /**
     * Pads a single-digit month or day with a leading zero and stores the padded value, so later
     * calls leave it alone. For example, month "7" and day "3" give year + "-07-03".
     * Integer.valueOf throws NumberFormatException if a part is not numeric.
     */
    public String getCurrentDate() {
        if (Integer.valueOf(currentMounth) < 10 && currentMounth.length() == 1) {
            currentMounth = "0" + currentMounth;
        }
        if (Integer.valueOf(currentDay) < 10 && currentDay.length() == 1) {
            currentDay = "0" + currentDay;
        }
        return currentYear + "-" + currentMounth + "-" + currentDay;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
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
    public DailyManagerPersenter initPresenter() {
        return new DailyManagerPersenter();
    }

    @Override
    public void dailyEdit(DailyDetails.Result result) {
        // Opens the edit screen with the report's fields and the formatted date. Request code 111
        // links the result back to onActivityResult.
        Intent intent = new Intent(this, DailyEditActivity.class);
        intent.putExtra("DailyId",result.getId());
        intent.putExtra("Date",getCurrentDate());
        intent.putExtra("Summary",result.getSummarize());
        intent.putExtra("Arrange",result.getJob_arrange());
        intent.putExtra("Accessory",result.getAccessory());
        startActivityForResult(intent,111);
    }

    @Override
    public void onBackPressed() {
        // An open picker is always dismissed. If the drawer is open, back only closes it;
        // otherwise the default back handling runs.
        if(datePicker != null && datePicker.isShown()) datePicker.dismiss();
        if(drawerLayout.isDrawerOpen(Gravity.RIGHT)){
            drawerLayout.closeDrawers();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the edit screen reloads the personal list, whatever resultCode is.
        if(requestCode == 111){
            myDailyFragment.sendRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locking the drawer closed stops swipes from opening it, while openDrawer calls still
        // work.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    /**
     * Starts true. It is set false when a drawer sub-entry is chosen and true again on the top
     * entry.
     */
    public boolean isEvalueable = true;
}
