/*
 * Screen that sends a new password for an account passed in the launching intent under the key
 * "Account". initData reads the account, and the commit click checks the typed password and asks
 * the presenter to reset it. The presenter's answer comes back through setResetPassWord, which
 * either opens the login screen and closes this one or reports failure.
 */
package com.velnofen.mofangyun.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage3;
import com.velnofen.mofangyun.persenter.ResetPassWordPresenter;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ResetPassWordView;

public class ResetPassWordActivity extends MvpActivity<ResetPassWordView, ResetPassWordPresenter> implements ResetPassWordView {

    String account;

    @BindView(R.id.reset_password_pw_edit)
    EditText pwEdit;

    @Override
    public ResetPassWordPresenter initPresenter() {
        return new ResetPassWordPresenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_reset_password_layout);
    }

    @Override
    public void initData() {
        // Null if the intent lacks the extra; TextUtils.isEmpty in the commit handler treats null
        // the same as empty.
        account = getIntent().getStringExtra("Account");
    }

    @OnClick({R.id.reset_password_back_imv,R.id.reset_password_commit_btn})
    void OnClick(View v){
        String passWord = pwEdit.getText().toString();
        switch (v.getId()){
            case R.id.reset_password_back_imv:
                finish();
                break;
            case R.id.reset_password_commit_btn:
                // Checks in order: an empty password shows pwd_notbe_null, and fewer than six
                // characters shows pwd_format_error; for example "12345" fails the length test and
                // "123456" passes.
                if(!TextUtils.isEmpty(passWord)){
                    if(passWord.length()>=6){
                        // A missing or empty account sends nothing and shows no message.
                        if(!TextUtils.isEmpty(account)){
                            presenter.getResetPassWord(account,passWord);
                        }
                    }else {
                        toast(R.string.pwd_format_error);
                    }
                }else {
                    toast(R.string.pwd_notbe_null);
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
        // Error text from the presenter is shown unchanged through the text overload of toast.
        toast(errorInfo);
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        // Resolves the string resource first, so both toast overloads hand plain text to the same
        // helper.
        T.showShort(this, getResources().getString(id));
    }

    @Override
    public void showNullLayout() {}

    @Override
    public void hideNullLayout() {}

    @Override
    public void showErrorLayout(View.OnClickListener listener) {}

    @Override
    public void hideErrorLayout() {}

    @Override
    public void setResetPassWord(ResultMessage3 resetPassword) {
        // Success needs both a code of "0" and a true result flag; any other combination, such as
        // code "0" with result false, shows the failure text.
        if(resetPassword.getCode().equals("0") && resetPassword.isResult()){
            toast("提交成功");
            toActivity(this,LoginActivity.class);
            finish();
        }else{
            toast("提交失败");
        }
    }
}
