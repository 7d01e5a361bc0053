/*
 * Main screen that shows three fragments in a pager, switched only through the bottom navigation
 * bar, with the title bar text following the selected tab. On setup it builds the fragment list,
 * wires the pager and navigation, requests runtime permissions, runs a version check and downloads
 * a share background image for the stored node3 id. The title bar's left icon opens a QR scanner
 * for logged-in users. A valid scan whose node3 matches the stored one opens ProcessActivity with
 * the scanned activity and customer ids. Destroying the activity stops DialogService.
 */
package com.velnofen.mofangyun.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.activity.ProcessActivity;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.fragment.ActivityFragment;
import com.velnofen.mofangyun.fragment.PersonalCenterFragment;
import com.velnofen.mofangyun.fragment.WorkPlantFragment;
import com.velnofen.mofangyun.service.DialogService;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.GetPermissionUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SaveShareBgImg;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.utils.VersionUpdataUtil;
import com.velnofen.mofangyun.witget.NoSlidingViewPaper;
import com.velnofen.mofangyun.witget.TitleBar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序主界面(活动列表界面)
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.main_navigation)
    BottomNavigationView navigation;
    @BindView(R.id.main_viewpager)
    NoSlidingViewPaper viewPaper;

    /**
     * Filled only in initData; the adapter reads it on every call, so the adapter must not be
     * attached to the pager before the list exists.
     */
    private List<Fragment> fragmentList;
    private String identity;
    /**
     * Passed to the scanner and matched again in onActivityResult to recognise its result.
     */
    public static final int QRCODE_REQUEST_CODE = 666;

    private DialogUtils dialogUtils;
    private GetPermissionUtils getPermisionUtils;

    /**
     * Pager position equals list index, so positions 0, 1 and 2 are the activity, work and
     * personal-center fragments in the order initData adds them.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    };

    BottomNavigationView.OnNavigationItemSelectedListener selectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Stays false for any unlisted menu id, which tells BottomNavigationView not to show
            // that item as selected.
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPaper.setCurrentItem(0);
                    mTitleBar.setTitle(R.string.activity_title);
                    result = true;
                    break;
                case R.id.navigation_dashboard:
                    viewPaper.setCurrentItem(1);
                    mTitleBar.setTitle(R.string.work_plant_str);
                    result = true;
                    break;
                case R.id.navigation_notifications:
                    viewPaper.setCurrentItem(2);
                    mTitleBar.setTitle(R.string.personal_center_str);
                    result = true;
                    break;
            }
            return result;
        }
    };


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_main_layout);

        identity = SharePerforenceUtils.getInstance(this).getRole();
        initTitleBar(R.string.activity_list);
        // Users whose stored role is "server" get no left icon, so the scan entry point is hidden
        // for them.
        if (identity.equals("server")) {
            mTitleBar.setLeftImageEnable(false);
        }
    }

    @Override
    public void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new ActivityFragment());
        fragmentList.add(new WorkPlantFragment());
        fragmentList.add(new PersonalCenterFragment());

        viewPaper.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPaper.setOffscreenPageLimit(3);
        navigation.setOnNavigationItemSelectedListener(selectedListener);

        // The user's answer comes back asynchronously through onRequestPermissionsResult.
        getPermision();//获取相关权限
        new VersionUpdataUtil(this, 1).checkVersion();
        // The same stored node3 id is later compared with the node3 in scanned QR codes.
        String mNode3Id = SharePerforenceUtils.getInstance(this).getNode3Id();

        // 下载分享POP背景图
        SaveShareBgImg savaShareBgImg = new SaveShareBgImg(this);
        savaShareBgImg.getShareBgImage(mNode3Id);

    }

    private void getPermision() {
        String[] needPermissions = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        getPermisionUtils = new GetPermissionUtils(this);
        getPermisionUtils.checkPermissions(needPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the permission utility's own request code is handled; if any requested permission
        // was refused, the missing-permission dialog is shown.
        if (requestCode == GetPermissionUtils.PERMISSION_REQUEST_CODE) {
            if (!getPermisionUtils.verifyPermissions(grantResults)) {
                getPermisionUtils.showMissingPermissionDialog();
            }
        }
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar(int resid) {
        initTitleBar(mTitleBar, resid);
        mTitleBar.setLeftImageResource(R.mipmap.scan_qrcode_icon);
        mTitleBar.setDividerColor(R.color.grey_midle);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the logged-in flag is false, the tap does nothing.
                boolean isLogin = SharePerforenceUtils.getInstance(MainActivity.this).getLogin();
                if (isLogin){
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, QRCODE_REQUEST_CODE);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that results for requests started by fragments still reach those
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
        //QRCODE_REQUEST_CODE
        if (requestCode == QRCODE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            //处理扫描结果
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Type 1 is treated as a decoded code and type 2 as a failed decode; any other type is
            // ignored.
            if (bundle.getInt("result_type") == 1) {

                // Null marks a field that was not read, which later decides whether the code
                // counts as invalid.
                Integer activityId = null;
                Integer customerId = null;
                String resultData = bundle.getString("result_string");
                if (resultData != null && !resultData.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        // Example: {"activityId":5,"customerId":9,"node3":X}, where X equals the
                        // stored id, opens ProcessActivity with 5 and 9. If customerId is missing,
                        // getInt throws after activityId is already set, so customerId stays null
                        // and the invalid-code toast shows.
                        activityId = jsonObject.getInt("activityId");
                        customerId = jsonObject.getInt("customerId");
                        String node3Id = jsonObject.getString("node3");
                        String mNode3Id = SharePerforenceUtils.getInstance(this).getNode3Id();
                        // On a brand mismatch the method returns at once, so only the mismatch
                        // toast appears even though both ids were read.
                        if (!mNode3Id.equals(node3Id)) {
                            T.showShort(this, "二维码与助手端品牌不符");
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty or null result string, or a JSON error before both ids are read,
                // reaches this branch with a null id.
                if (activityId == null || customerId == null) {
                    T.showShort(this, "抱歉，二维码无效");
                } else {
                    startActivity(new Intent(this, ProcessActivity.class).
                            putExtra("ActivityId", activityId).
                            putExtra("CustomerId", customerId));
                }
            } else if (bundle.getInt("result_type") == 2) {
                // A failed decode is only logged; the user gets no message.
                L.i("QRCODE_REQUEST_CODE", "解析二维码失败----------------->");

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();
        // 停止服务
        Intent intent = new Intent(MainActivity.this, DialogService.class);
        // Stops the service that SplashActivity starts at launch.
        stopService(intent);
    }
}
