/*
 * Drives a password reset: the user enters a phone number, asks for an SMS code, then submits
 * phone and code for verification. The get-code button first asks the presenter whether the
 * account exists. setIsAccountExists then requests the code, and setMesCode starts a Countdown
 * that disables the resend button while seconds remain. On successful verification,
 * setResetPassword stores the returned user id and opens ResetPassWordActivity with the phone
 * number. The countdown is stopped in onStop and onDestroy and resumed in onRestart from the last
 * shown second.
 */
package com.velnofen.mofangyun.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.JVcodeUser;
import com.velnofen.mofangyun.persenter.ForgetPasswordPresenter;
import com.velnofen.mofangyun.utils.Countdown;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.StringUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ForgetPasswordView;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView {
    @BindView(R.id.forget_password_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.forget_password_vcode_edit)
    EditText vcodeEdit;
    @BindView(R.id.forget_password_get_vcode)
    TextView validateTv;
    /**
     * Stays null until a code is sent successfully; the lifecycle methods check for that.
     */
    Countdown timer;
    /** The countdown's listener and the seconds it showed last, to go on after onStop. */
    private Countdown.UpDataTime countdownListener;
    private int secondsLeft;
    /**
     * Refreshed on every click and read later by the asynchronous callbacks, so it holds whatever
     * was in the box at the last click.
     */
    String phone;

    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_forget_pw_layout);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.forget_password_back_imv, R.id.forget_password_get_vcode, R.id.forget_password_next_btn})
    void OnClick(View view) {
        phone = phoneEdit.getText().toString();
        String vcode = vcodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.forget_password_back_imv:
                finish();
                break;

            case R.id.forget_password_get_vcode:
                // Only an 11-character number that also passes the StringUtils check is sent; a
                // 10-digit entry just shows the error toast.
                if (!TextUtils.isEmpty(phone)&&phone.length()==11&&StringUtils.isPhoneNumAvaliable(phone)) {
                    presenter.getIsAccountExists(phone);

                } else {
                    T.showShort(this, "请输入正确的手机号码");


                }
                break;
            case R.id.forget_password_next_btn:

                // Only checks that both fields are filled; the code itself is judged by the
                // server's reply in setResetPassword.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(vcode)) {

                        presenter.getForgetPassword(phone,vcode);
                    } else {
                        T.showShort(this, "请输入验证码");
                    }
                } else {
                    T.showShort(this, "请输入手机号");
                }

                break;
        }
    }


    @Override
    public void setIsAccountExists(String isAccountExists) {
        if (isAccountExists != null) {
            try {
                // The reply is raw JSON; "code" equal to "0" means the account is not registered,
                // and any other value goes on to request the SMS code.
                JSONObject jsonObject=new JSONObject(isAccountExists);
                String code=jsonObject.getString("code");
                // getString throws when "message" is absent, so a reply without it ends in the
                // catch block and no code is requested.
                jsonObject.getString("message");
                if (code.equals("0")){
                    T.showShort(this, "抱歉,该帐号未注册");
                }else{
                    presenter.getMesCode(phone);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public void setResetPassword(JVcodeUser jVcodeUser) {
        if (jVcodeUser!=null){
            // Success depends on the exact message "验证成功"; any other message, or a null reply,
            // shows "验证失败".
            if (jVcodeUser.getMessage().equals("验证成功")){
                JVcodeUser.User user=jVcodeUser.getResult();
                int id=user.getId();
                SharePerforenceUtils.getInstance(this).setUserID(id);
                startActivity(new Intent(this, ResetPassWordActivity.class).putExtra("Account",phone));
                timer.stop();
            }else{
                T.showShort(this, "验证失败");
            }

        }else{
            T.showShort(this, "验证失败");
        }

    }

    @Override
    public void setMesCode(String msg) {
        // Only a message containing "成功" starts the countdown; a non-empty reply without it
        // changes nothing, and an empty or null one shows the failure toast.
        if (msg!=null && !msg.equals("")){
            if (msg.contains("成功")){
                T.showShort(this,"验证码已发送,请稍候");
                // Each successful send replaces the Countdown with a new one.
                timer = new Countdown();
                timer.createTimer(countdownListener = new Countdown.UpDataTime() {
                    @Override
                    public void updataTime(int sec) {
                        L.i("SetMesCode","timer----------------->"+sec);
                        secondsLeft = sec;
                        validateTv.setText(sec+"秒后重发");
                        // While seconds remain, the button shows "N秒后重发" and is disabled; at 0 it
                        // becomes "重新发送" and is enabled again.
                        if (sec > 0) {
                            validateTv.setEnabled(false);
                        } else {
                            validateTv.setText("重新发送");
                            validateTv.setEnabled(true);
                        }

                    }
                });

            }

        }else{
            T.showShort(this,"发送失败，请重试");
        }
    }


    private void verifyBtnState(Boolean visible, int color, String s) {
        validateTv.setText(s);
        validateTv.setEnabled(visible);

    }


    @Override
    public void showNullLayout() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void toast(CharSequence msg) {

    }

    @Override
    public void toast(int res) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.stop();
        }

    }

    @Override
    protected void onStop() {
        // Halts the ticks whenever the screen leaves view; secondsLeft keeps the last value for
        // onRestart.
        super.onStop();
        if (timer != null) {
            timer.stop();

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Goes on from the seconds shown last, unless the countdown had already ended.
        if (timer != null && secondsLeft > 0) {
            // Example: stopped at 42 seconds, the timer is set back to 42 and restarted with the
            // same listener, so the button text carries on from there.
            timer.setTimeCount(secondsLeft);
            timer.createTimer(countdownListener);
        }
    }
}
