/*
 * Requests missing runtime permissions for one Activity, checks the grant results that come back,
 * and offers a dialog leading to the app's settings page. The usual order is checkPermissions,
 * then in the activity's onRequestPermissionsResult verifyPermissions, then
 * showMissingPermissionDialog when that returns false.
 */
package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. The answer comes to the activity's onRequestPermissionsResult
 * with PERMISSION_REQUEST_CODE (0).
 */
public class GetPermissionUtils {

    /**
     * The activity must compare the request code it receives with this value. Another request that
     * also uses 0 in the same activity would be indistinguishable from this one.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    private Activity mActivity;

    public GetPermissionUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Requests those of permissions that are not granted yet; does nothing when all are granted.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected. For example, camera granted and
            // storage denied means only storage is requested.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // When every permission is already granted, no request is made and
        // onRequestPermissionsResult is never called, so the caller must not wait for it.
        if (needRequest.size() > 0) {
            ActivityCompat.requestPermissions(mActivity, needRequest.toArray(new String[needRequest.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * True when every result is granted.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // A single denied entry makes the whole result false. An empty array has nothing to reject
        // and returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page.
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限，部分功能将无法使用。\n请点击\"设置\"-\"权限\"打开所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // The dialog cannot be dismissed with back or an outside tap; the user has to press Cancel
        // or Settings.
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" Uri selects this app's own details page, so the user can grant the
        // permission there.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }
}
