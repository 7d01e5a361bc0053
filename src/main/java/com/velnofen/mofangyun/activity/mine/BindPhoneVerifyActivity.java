/*
 * Screen that checks a verification code for the user's stored phone number before the phone can
 * be changed. The get-code click asks the presenter to send a code and disables the button.
 * setVCodeResult then starts a countdown that relabels the button each tick and re-enables it at
 * zero. The confirm click sends the typed code with the stored user id and phone. A success reply
 * in setVerifyResult opens ChangePhoneSecondAcitvity for a result, and this screen closes when
 * that one returns.
 */
package com.velnofen.mofangyun.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.persenter.BindPhoneVerifyPerenster;
import com.velnofen.mofangyun.utils.Countdown;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.BindPhoneVerifyView;
import com.velnofen.mofangyun.witget.TitleBar;

public class BindPhoneVerifyActivity extends MvpActivity<BindPhoneVerifyView, BindPhoneVerifyPerenster> implements BindPhoneVerifyView {
    @BindView(R.id.change_binding_phone)
    TitleBar mTitleBar;

    @BindView(R.id.change_phone_already_bindphone)
    TextView alreadyBindphone;

    @BindView(R.id.change_phone_code_edit)
    EditText codeEdit;

    @BindView(R.id.change_phone_get_code)
    TextView validateTv;

    /**
     * Created anew for each successful send and null until the first one, which is how onDestroy,
     * onStop and onRestart know whether there is a countdown to stop or resume.
     */
    private Countdown timer;
    /** The countdown's listener and the seconds it showed last, to go on after onStop. */
    private Countdown.UpDataTime countdownListener;
    /**
     * Written on every tick, so it reaches 0 when the countdown ends, and onRestart then leaves
     * the button alone.
     */
    private int secondsLeft;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int toChangePhoneCode = 111;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_bind_phone_change_layout);
        initTitleBarWithback(mTitleBar, R.string.change_binding_phone);
    }

    @Override
    public void initData() {
        String bindphone = SharePerforenceUtils.getInstance(this).getPhone();
        // Only an 11-character number is masked; the two substrings keep the first three and the
        // last four, so 13812345678 becomes 138****5678, and an empty number or any other length
        // shows the not-bound text.
        if (!bindphone.equals("") && bindphone.length() == 11) {
            // mask the middle four digits
            bindphone = bindphone.substring(0, 3) + "****" + bindphone.substring(7);
            alreadyBindphone.setText(bindphone);
        } else {
            alreadyBindphone.setText("暂未绑定手机号");
        }
    }

    @OnClick({R.id.change_phone_sure, R.id.change_phone_get_code})
    void OnClick(View view) {
        String code = codeEdit.getText().toString();
        // Both requests use the stored phone, not anything typed on this screen.
        String phone = SharePerforenceUtils.getInstance(this).getPhone();
        switch (view.getId()) {
            case R.id.change_phone_sure:
                if (!TextUtils.isEmpty(code)) {
                    int id = SharePerforenceUtils.getInstance(this).getUserID();
                    // The code goes to the presenter with the stored user id and phone; the answer
                    // arrives in setVerifyResult.
                    presenter.getBindPhoneVerify(id, code, phone, 0);
                } else {
                    T.showShort(this, "请输入验证码");
                }
                break;
            case R.id.change_phone_get_code:
                // With no stored phone the tap is ignored and no message is shown.
                if (!TextUtils.isEmpty(phone)) {
                    // The button is disabled before the reply arrives, so taps during the request
                    // do nothing; setVCodeResult or onError enables it again.
                    presenter.getMesCode(phone);
                    verifyBtnState(false, "验证码已发送");
                }
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String errorInfo) {
        // A failed request must not leave the send button disabled under "验证码已发送".
        T.showShort(this, errorInfo);
        verifyBtnState(true, "");
    }

    @Override
    public void toast(CharSequence s) {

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
    public void setVerifyResult(String info) {
        // An empty reply is ignored and shows no message; the text must contain 成功 to count as
        // verified, and anything else shows 验证失败.
        if (!info.equals("")) {
            if (info.contains("成功")) {
                Intent toChangeIntent = new Intent(this, ChangePhoneSecondAcitvity.class);
                // Started for a result so this screen can close itself when the change screen
                // returns.
                startActivityForResult(toChangeIntent, toChangePhoneCode);
            } else {
                T.showShort(this, "验证失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == toChangePhoneCode) {
            // Closes on any return from the change screen, whatever the result code, so a back
            // press there also closes this screen.
            finish();
        }
    }

    @Override
    public void setVCodeResult(String msg) {
        // A null or empty reply, or one without the success text, counts as a failed send and
        // re-enables the button with an empty label.
        if (msg != null && !msg.equals("")) {

            if (msg.contains("成功")) {
                T.showShort(this, "验证码已发送,请稍候");
                timer = new Countdown();
                // The listener is stored as well as passed in, so onRestart can hand the same one
                // to the timer again.
                timer.createTimer(countdownListener = new Countdown.UpDataTime() {
                    @Override
                    public void updataTime(int time) {
                        L.i("SetMesCode", "timer----------------->" + time);
                        secondsLeft = time;
                        // Each tick first writes the label and disables the button; at 0 the next
                        // call overrides that with 重新发送 and enables it. For example, ticks 3, 2
                        // and 1 show 3秒后重发 to 1秒后重发, then 0 shows 重新发送.
                        verifyBtnState(false, time + "秒后重发");
                        if (time > 0) {
                            validateTv.setEnabled(false);
                        } else {
                            verifyBtnState(true, "重新发送");
                        }
                    }
                });

            } else {
                T.showShort(this, "验证码发送失败，请重试");
                verifyBtnState(true, "");
            }
        } else {
            T.showShort(this, "验证码发送失败，请重试");
            verifyBtnState(true, "");
        }

    }

    @Override
    public BindPhoneVerifyPerenster initPresenter() {
        return new BindPhoneVerifyPerenster();
    }

    /**
     * The label and the enabled state are always set together.
     */
    private void verifyBtnState(Boolean state, String verifyStr) {
        validateTv.setText(verifyStr);
        validateTv.setEnabled(state);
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
        super.onStop();
        // Also stopped when the screen leaves the foreground; onRestart goes on with it when the
        // screen returns.
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Goes on from the seconds shown last, unless the countdown had already ended.
        if (timer != null && secondsLeft > 0) {
            // The count is set before the stored listener is attached again, so later ticks keep
            // updating secondsLeft and the button label.
            timer.setTimeCount(secondsLeft);
            timer.createTimer(countdownListener);
        }
    }
}
