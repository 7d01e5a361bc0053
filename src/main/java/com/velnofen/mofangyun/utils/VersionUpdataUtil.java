/*
 * Checks the server for a newer app build, offers it in a dialog, downloads it through
 * DownloadService and starts the package installer. The caller constructs it with a flag and then
 * calls checkVersion, which records the installed version code and asks VersionUpdataPersenter for
 * the remote version; the answer comes back through setVersionUpdata or OnError. A newer remote
 * version is saved in fields and shown one second later by the Handler in a dialog whose confirm
 * listener starts the download, and the finish callback runs installApk. Every version result also
 * reassigns UrlTools.Services.
 */
package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnofen.mofangyun.model.AppVersion;
import com.velnofen.mofangyun.persenter.VersionUpdataPersenter;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.view.VersionUpdataView;

import java.io.File;

public class VersionUpdataUtil implements VersionUpdataView {
    private Activity mContext;
    /**
     * Set in checkVersion; setVersionUpdata unboxes it, so it needs checkVersion to have run
     * first.
     */
    Integer localVersionCode;
    private VersionUpdataPersenter persenter;
    /**
     * 2 marks a manual check: the progress view is shown in the constructor, and the equal and
     * lower branches then hide it and show a message.
     */
    private int flag;

    /**
     * These four fields are filled only when a newer version arrives, and the Handler reads them
     * when it builds the dialog.
     */
    private String downloadUrl;
    private String apkName;
    private String savePath;
    private LoadPrograss loadPrograss;
    private String content;

    public VersionUpdataUtil(Activity context, int flag){
        this.mContext = context;
        this.flag = flag;
        loadPrograss = new LoadPrograss(context);
        if (flag == 2){ // 手动更新
            loadPrograss.show();
        }

    }
    /**
     * Must follow construction; the result arrives later through setVersionUpdata or OnError on
     * this object.
     */
    public void checkVersion(){
        //获取版本号
        localVersionCode = AppUtils.getVersionCode(mContext);
        persenter = new VersionUpdataPersenter();
        persenter.getAppVersion(this,Constants.SellerAppId);
    }

    @Override
    public void setVersionUpdata(AppVersion appVersion) {
        // Both codes are unboxed for the comparisons below, so a null on either side throws
        // NullPointerException.
        Integer appVersionCode = appVersion.getVersoinName();

        // Example: with local code 5, remote 6 takes this branch, remote 5 the equal branch, and
        // remote 4 the lower branch, which is the only one that points Services at a different
        // base.
        if (appVersionCode > localVersionCode){
            downloadUrl = appVersion.getAppMarketUrl();
            apkName = "Mofangyun.apk";
            savePath = Constants.APK_SAVE_PATH;
            content = appVersion.getUpdateLog();
            // The Handler hides the progress view and shows the dialog one second later;
            // handleMessage does not check the what value 1.
            handler.sendEmptyMessageDelayed(1, 1000);
            UrlTools.Services = "http://www.app-server.example/magicCloud/app/";
        }else if (appVersionCode < localVersionCode){
            if (flag == 2){
                loadPrograss.hide();
                T.showShort(mContext, "当前已是最新版本");
            }
            UrlTools.Services = "http://www.app-server.example/magic_cloud2.0_shenhe/app/";

        }else {
            if (flag == 2){
                loadPrograss.hide();
                T.showShort(mContext, "当前已是最新版本");
            }
            UrlTools.Services = "http://www.app-server.example/magicCloud/app/";
        }
        L.i("UrlTools","UrlTools.Services------------------->"+UrlTools.Services+"");
    }
    /**
     * 安装apk
     */
    private void installApk(String apkPath) {
        File file = new File(apkPath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                openFile(file,mContext);

            }else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }


        }
    }
    /**
     * From API 24 the file is exposed through a FileProvider whose authority is the package name
     * plus ".provider", with the MIME type taken from the ContentResolver and read permission
     * granted to the receiver. Below that a file URI with the package-archive type is used. A
     * failure to start the activity is only printed.
     */
    public void openFile(File file, Context context){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, context.getContentResolver().getType(uriForFile));
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void OnError(String errorInfo) {
        L.i("VersionUpdata", errorInfo);

        Toast.makeText(mContext,"获取新版本失败，稍候再试",Toast.LENGTH_SHORT).show();
        loadPrograss.hide();
    }
    class MyDialogCancleListener implements SweetAlertDialog.OnSweetClickListener{


        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
        }
    }
    /**
     * Copies the download values when the dialog is built, so a later version result does not
     * change what this dialog downloads.
     */
    class MyDialogSureListener implements SweetAlertDialog.OnSweetClickListener {
        String downloadUrl;
        String savePath;
        String apkName;
        public MyDialogSureListener(String downloadUrl,String savePath,String apkName){
            this.downloadUrl = downloadUrl;
            this.savePath = savePath;
            this.apkName = apkName;
        }
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Each confirm starts DownloadService with a new callback whose finish handler passes
            // the saved file path to installApk.
            DownloadService.startService(mContext, downloadUrl, savePath, apkName,new ApkDownloadCallback());
            sweetAlertDialog.dismiss();
            T.showShort(mContext,"正在下载安装包");

        }
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * object has to be built on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadPrograss.hide();
            DialogUtils dialogUtils = DialogUtils.getInstance();
            dialogUtils.showCustomDialog(mContext,"版本更新",content,"立即更新","暂不更新",new MyDialogSureListener(downloadUrl,savePath,apkName),new MyDialogCancleListener());

        }
    };
    public class ApkDownloadCallback implements DownloadService.IFileDownloadCallback {

        @Override
        public void fileDownloadFinish(String filePath) {
            installApk(filePath);

        }

        @Override
        public void fail() {

        }
    }

}
