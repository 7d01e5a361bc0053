/*
 * Screen for changing the account name of the logged-in user. initData loads the stored user id,
 * account name and phone. It pre-fills the field with the account name only when that name differs
 * from the phone. The button sends the new name with the user id to the presenter. Any answer that
 * reaches setResult clears the stored user name and opens the login screen.
 */
package com.velnofen.mofangyun.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage2;
import com.velnofen.mofangyun.persenter.ChangeAccountPresenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ChangeAccountView;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * 描述: 更换账号
 */
public class ChangeAccountActivity extends MvpActivity<ChangeAccountView, ChangeAccountPresenter> implements ChangeAccountView {
    @BindView(R.id.change_account_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.change_account_edit)
    EditText accountEdit;

    /**
     * Filled once in initData from stored preferences; userId goes with every change request.
     */
    int userId;
    String userAccount;
    String userPhone;

    @Override
    public ChangeAccountPresenter initPresenter() {
        return new ChangeAccountPresenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_change_account_layout);
        initTitleBarWithback(mTitleBar,R.string.change_acount);

    }

    @Override
    public void initData() {
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        userAccount = SharePerforenceUtils.getInstance(this).getUserName();
        userPhone = SharePerforenceUtils.getInstance(this).getPhone();
       // When the account name equals the phone, for example both "12345", the field is left
       // empty.
       if( !userPhone.equals(userAccount)){
           accountEdit.setText(userAccount);
       }
    }

    @OnClick(R.id.change_account_btn)
    void myOnclick(View view){
        switch (view.getId()){
            case R.id.change_account_btn:
                // Only an empty field is refused; a field of spaces alone passes this check and is
                // sent.
                if(!accountEdit.getText().toString().equals("")){
                    presenter.getChangeAccountResult(userId,accountEdit.getText().toString());
                }else {
                    T.showShort(this,"请输入新的账号");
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

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this,s);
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
    public void setResult(ResultMessage2 message) {
        // The message argument is not read; each call blanks the stored user name, opens
        // LoginActivity and closes this screen.
        SharePerforenceUtils.getInstance(this).setUserName("");
        toActivity(this,LoginActivity.class);
        finish();
    }
}
