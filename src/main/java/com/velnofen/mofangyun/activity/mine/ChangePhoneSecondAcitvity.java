/*
 * Second step of changing the bound phone: the user enters a new number, asks for an SMS code,
 * then submits the number and code. Clicks go to the presenter, which answers through the
 * ChangePhoneView callbacks setVcodeResult and setChangeBindPhone. A successful send starts a
 * Countdown that keeps the resend button disabled until it reaches zero. Each tick is saved in
 * secondsLeft, so onStop can halt the timer and onRestart can resume it. A successful change saves
 * the number to local preferences and closes the screen.
 */
package com.velnofen.mofangyun.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.ChangePhonePerenster;
import com.velnofen.mofangyun.utils.Countdown;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.StringUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ChangePhoneView;
import com.velnofen.mofangyun.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneSecondAcitvity extends MvpActivity<ChangePhoneView,ChangePhonePerenster> implements ChangePhoneView {
    @BindView(R.id.change_phone)
    TitleBar mTitleBar;
    @BindView(R.id.change_phone_second_account_edit)
    EditText accountEdit;
    @BindView(R.id.change_phone_second_second_get_code)
    EditText codeEdit;
    @BindView(R.id.change_second_phone_get_code)
    TextView validateTv;
    /**
     * Set on every click and read later by isAccountExists and setChangeBindPhone, so those use
     * the number that was in the field at the last click.
     */
    String phone;
    private Countdown timer;
    /** The countdown's listener and the seconds it showed last, to go on after onStop. */
    private Countdown.UpDataTime countdownListener;
    private int secondsLeft;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_change_phone_second_layout);
        initTitleBarWithback(mTitleBar,R.string.change_phone);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.change_second_phone_get_code,R.id.change_phone_second_sure})
    void OnClick(View v){
        // Both fields are read before branching, so each button sees the current text.
        phone = accountEdit.getText().toString();
        String code = codeEdit.getText().toString();
        switch (v.getId()){
            case R.id.change_phone_second_sure:
                // The user id comes from the stored preferences, not from the intent.
                int uid = SharePerforenceUtils.getInstance(ChangePhoneSecondAcitvity.this).getUserID();
                // Submitting checks only that both fields are non-empty; if either is empty the
                // click does nothing and shows no message.
                if (!TextUtils.isEmpty(phone)&!TextUtils.isEmpty(code)){
                    presenter.getChangePhoneResult(uid,code,phone,1);
                }
                break;
            case R.id.change_second_phone_get_code:
                // A code is requested only for a non-empty 11-character number that StringUtils
                // also accepts; for example, a 10-digit entry fails the length test and shows the
                // toast instead.
                if (!TextUtils.isEmpty(phone)&&phone.length()==11&&StringUtils.isPhoneNumAvaliable(phone)){
                    presenter.getMesCode(phone);
                }else {
                    T.showShort(this,"请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * Parses a JSON reply and asks for a code for the last clicked number only when its "code"
     * field is "0"; any other code shows the number-taken toast. A reply without "code" or
     * "message" throws JSONException, which is only printed, so the user sees nothing.
     */
    @Override
    public void isAccountExists(String accountInfo) {
        if (accountInfo!=null){
            try {
                JSONObject jsonObject = new JSONObject(accountInfo);
                String code = jsonObject.getString("code");
                jsonObject.getString("message");
                if (code.equals("0")){
                    presenter.getMesCode(phone);
                }else{
                    T.showShort(ChangePhoneSecondAcitvity.this,"抱歉,手机号已被使用");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVcodeResult(String msg) {
        // A null or empty msg, or one without the success text, counts as a failed send.
        if (msg!=null&&(!msg.equals(""))){
            // Success is judged only by the reply text containing the success word; any other
            // non-empty text shows the failure toast.
            if (msg.contains("成功")){
                T.showShort(ChangePhoneSecondAcitvity.this,"验证码已发送,请稍候");
                //获取验证码倒计时
                timer = new Countdown();
                timer.createTimer(countdownListener = new Countdown.UpDataTime() {
                    @Override
                    public void updataTime(int time) {
                        L.i("SetMesCode","timer----------------->"+time);
                        // Recording each tick lets onRestart resume from, say, 42 if the screen
                        // was left while 42 seconds were shown.
                        secondsLeft = time;
                        validateTv.setText(time+"秒后重发");
                        // Above zero the button stays disabled and shows the seconds; at zero it
                        // is enabled again with the resend label.
                        if (time>0){
                            validateTv.setEnabled(false);
                        }else {
                            validateTv.setText("重新发送");
                            validateTv.setEnabled(true);
                        }
                    }
                });
            }else {
                T.showShort(ChangePhoneSecondAcitvity.this,"发送失败，请重试");
            }
        }else {
            T.showShort(ChangePhoneSecondAcitvity.this,"发送失败，请重试");
        }
    }

    @Override
    public void setChangeBindPhone(ResultMessage info) {
        // Any code other than "0" is a failure, and the server's message is shown; putting the
        // constant first means a null code counts as a failure instead of throwing.
        if (!"0".equals(info.getCode())) {
            T.showShort(ChangePhoneSecondAcitvity.this, info.getMessage());
            return;
        }
        T.showShort(ChangePhoneSecondAcitvity.this,"修改绑定手机成功");
        // Saves the number read at the last click, then closes this screen.
        SharePerforenceUtils.getInstance(ChangePhoneSecondAcitvity.this).setPhone(phone);
        ChangePhoneSecondAcitvity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until the first successful send, so this guard covers a screen left
        // before any code was requested.
        if (timer!=null){
            timer.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown is stopped here as well as in onDestroy, so it pauses as soon as the screen
        // is no longer visible; onRestart goes on with it.
        if (timer!=null){
            timer.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Goes on from the seconds shown last, unless the countdown had already ended.
        if (timer!=null&&secondsLeft>0){
            // setTimeCount is called before createTimer, so the restarted countdown starts from
            // the saved count.
            timer.setTimeCount(secondsLeft);
            timer.createTimer(countdownListener);
        }
    }

    @Override
    public ChangePhonePerenster initPresenter() {
        return new ChangePhonePerenster();
    }

    /**
     * This and the remaining ChangePhoneView callbacks have empty bodies, so progress, toasts and
     * errors sent through them show nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {

    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onReLoadListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {

    }
}
