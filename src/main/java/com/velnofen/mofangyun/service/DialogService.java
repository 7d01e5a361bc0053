/*
 * Shows a dialog offering to reconnect or go back to login when a "DisConnection" broadcast
 * arrives. onStartCommand registers a receiver for that action; onReceive stores the broadcasting
 * context in mContext and calls disConnect. disConnect inflates a custom layout into a
 * system-window AlertDialog. ispDialogShow stops later broadcasts from opening another dialog
 * until a button handler resets it. One button clears the login flag and opens LoginActivity; the
 * other reopens the websocket connection for the stored user id. If the dialog cannot be shown, a
 * toast appears and the login path runs directly.
 */
package com.velnofen.mofangyun.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.utils.ConnectionUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

public class DialogService extends Service{
    private DisConnectBroadCastReceiver broadCastReceiver;
    /**
     * Set by the first handled broadcast and cleared only by reLogin or the reconnect listener;
     * while it is true, further broadcasts do nothing.
     */
    private boolean ispDialogShow;

    private Context mContext;
    private DialogUtils dialogUtils;
    /**
     * Created in disConnect and dismissed by both button handlers.
     */
    AlertDialog alert;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; the field keeps the latest receiver, which is the one
        // onDestroy unregisters.
        broadCastReceiver = new DisConnectBroadCastReceiver();
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        //设置接收广播的类型
        intentFilter.addAction("DisConnection");
        //调用Context的registerReceiver（）方法进行动态注册
        registerReceiver(broadCastReceiver, intentFilter);

        return super.onStartCommand(intent, flags, startId);
    }
    //连接断开时弹出提示框
    private void disConnect(Context context) {
        L.i("DisConnect", "exit");
        dialogUtils = DialogUtils.getInstance();
        // The flag is set before the dialog is built, so a broadcast arriving during construction
        // is ignored.
        if (!ispDialogShow) {
            L.i("DisConnect", "disConnect------------>");
            ispDialogShow = true;
            if (mContext != null) {
                //加载自定义Dialog
                L.i("DisConnect", "DialogShow------------>");
                View customView = LayoutInflater.from(mContext).inflate(R.layout.disconect_dialog_layout, null);
                customView.findViewById(R.id.disconnect_dialog_exit_tv).setOnClickListener(new MyDialogCancleListener());
                customView.findViewById(R.id.disconnect_dialog_relogin_tv).setOnClickListener(new MyDialogSureListener());
                // Built on the application context, not an activity, so the TYPE_TOAST window type
                // set below is what lets it appear on screen.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getApplicationContext());
                try {
                    alert = alertDialog.create();
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    alert.setCancelable(false);
                    alert.show();
                    // The content is set after show() because AlertDialog installs its own layout
                    // while showing and would replace a view set earlier.
                    alert.setContentView(customView);
                } catch (Exception e) {
                    // If creating or showing the window throws, the user gets a toast and goes
                    // straight to the login screen.
                    Toast.makeText(this, "您的账号在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    reLogin();
                }
            }

        }
    }
    //重新登录，跳转到LoginActivity
    private void reLogin(){
        // The stored login flag is cleared before the login screen opens, and the guard is reset
        // so a later disconnect can show the dialog again.
        SharePerforenceUtils.getInstance(mContext).setLogin(false);
        ispDialogShow=false;
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("enterFlag",1);
        startActivity(intent);
        alert.dismiss();
    }

    private class MyDialogCancleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            reLogin();

        }
    }

    private class MyDialogSureListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The stored user id is appended to the websocket path, so the reconnection is tied to
            // the logged-in user.
            Integer userID = SharePerforenceUtils.getInstance(mContext).getUserID();
            ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
            connectionUtils.init(mContext,"ws://203.0.113.10:9109/magicCloud/app/websocket/" + userID);
            connectionUtils.connect();
            // The dialog closes after connect() is called; this code does not wait for the
            // connection to succeed.
            ispDialogShow=false;
            alert.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("DialogService","onDestroy----------------->");
        // Null when the service was created but never received a start command, so there is
        // nothing to unregister.
        if (broadCastReceiver!=null){
            unregisterReceiver(broadCastReceiver);
        }

    }

    @Override
    public boolean stopService(Intent name) {
        L.i("DialogService","stopService----------------->");
        return super.stopService(name);
    }

    class DisConnectBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The context is kept for the dialog layout, the preferences lookups and the login
            // intent.
            mContext=context;
            disConnect(context);

        }
    }
}
