/*
 * Launch screen that shows a progress bar, starts DialogService, and after a one-second delay
 * opens MainActivity or LoginActivity depending on the stored login flag. On the delayed path, if
 * a user id is stored and no dialog is showing, it also opens a websocket keyed by that id. The
 * login button skips the wait by cancelling the pending message and navigating at once. Either
 * path finishes the splash screen.
 */
package com.velnofen.mofangyun.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.service.DialogService;
import com.velnofen.mofangyun.utils.ConnectionUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

/**
 *  启动界面
 */
public class SplashActivity extends BaseActivity{

    @BindView(R.id.start_app_pbar)
    ProgressBar mProgressBar;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_splash_layout);
    }

    @Override
    public void initData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Message what=1 is the one onclick removes, so the button and the delayed path never both
        // navigate.
        handler.sendEmptyMessageDelayed(1,1000);

        // 启动服务
        Intent intent = new Intent(SplashActivity.this, DialogService.class);
        startService(intent);
    }

    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isRemember = SharePerforenceUtils.getInstance(SplashActivity.this).getLogin();
            if (isRemember){//判断是否保存过密码
                Integer userId = SharePerforenceUtils.getInstance(SplashActivity.this).getUserID();
                // -1 means no user id was saved, so no socket is opened.
                if (userId != -1){//判断是否保存过用户ID
                   DialogUtils dialogUtils = DialogUtils.getInstance();
                    if (!dialogUtils.ispDialogShow()){
                        // The session id is the user id in decimal, appended to the socket path;
                        // for example, user 42 gives a path ending in /42.
                        String session_id =  userId+"";
                        ConnectionUtils connectionUtils =  ConnectionUtils.getInstance();
                        connectionUtils.init(SplashActivity.this,"ws://203.0.113.10:9109/magicCloud/app/websocket/"+session_id);
                        connectionUtils.connect();
                    }

                }
                // MainActivity is opened whether or not the socket connect ran.
                toActivity(SplashActivity.this, MainActivity.class);
            }
            else{
                toActivity(SplashActivity.this,LoginActivity.class);
            }
            mProgressBar.setVisibility(View.GONE);
            // Finishing removes the splash screen from the back stack.
            finish();
        }
    };

    @OnClick({R.id.login_btn})
    void onclick(View v){
        handler.removeMessages(1);
        boolean isRemember = SharePerforenceUtils.getInstance(this).getLogin();
        // The button path opens no socket, even for a remembered user.
        if (isRemember)
            toActivity(this, MainActivity.class);
        else
            toActivity(this,LoginActivity.class);
        mProgressBar.setVisibility(View.GONE);
        finish();
    }

}
