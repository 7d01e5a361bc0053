/*
 * Logs a user in with account and password, and requires an image captcha after four failed
 * attempts. onclick checks the input locally, and the presenter's reply arrives in setLoginResult.
 * On success, saveUserInfo writes the user's fields to SharePerforenceUtils and opens a websocket
 * connection keyed by the user id. If the user has an xcx id, it asks the presenter for the WeChat
 * binding and setBindWeiChat completes the move to MainActivity; otherwise it goes there directly.
 * Captcha images arrive through setImageCode, which also stores the key sent with each login.
 */
package com.velnofen.mofangyun.activity.login;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ImgCode;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.User;
import com.velnofen.mofangyun.persenter.LoginPersenter;
import com.velnofen.mofangyun.utils.ConnectionUtils;
import com.velnofen.mofangyun.utils.ImageUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.LoginView;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * @describe:登陆界面
 */
public class LoginActivity extends MvpActivity<LoginView, LoginPersenter> implements LoginView {


    @BindView(R.id.login_title)
    TitleBar mTitleBar;
    LoadPrograss loadPrograss;
    @BindView(R.id.login_user_edit)
    EditText mAccount;
    @BindView(R.id.login_pwd_edit)
    EditText mPassword;
    @BindView(R.id.login_vcode_imv)
    ImageView validateImv;
    @BindView(R.id.login_validate_edit)
    EditText validateEdit;
    @BindView(R.id.login_validate_continer)
    LinearLayout validateContiner;
    @BindView(R.id.login_username_clear)
    ImageView usernameClear;
    @BindView(R.id.login_password_clear)
    ImageView passwordClear;

    String userName;
    String password;
    String validate;
    SharePerforenceUtils sp;
    /**
     * Counts failed login replies; it only ever increases, and from 4 on the captcha is shown and
     * required.
     */
    private int tryLoginNum = 0;
    /**
     * Empty until a captcha image arrives; it is sent with every login, so before the fourth
     * failure it goes out empty.
     */
    String validatevKey = "";
    /**
     * -1 when the starting intent has no "enterFlag" extra; 1 makes back exit the process.
     */
    int enterFlag;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_login_layout);
        loadPrograss=new LoadPrograss(this);
        setTextChangedListener();

    }

    @Override
    public void initData() {
        // The translucent status bar flag exists from KitKat on, so only there does the title bar
        // make room for the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTitleBar.setImmersive(true);
        } else {
            mTitleBar.setImmersive(false);
        }
        enterFlag = getIntent().getIntExtra("enterFlag", -1);

    }


    @OnClick({R.id.login_login_btn, R.id.login_forget_pwd,
            R.id.login_vcode_imv, R.id.login_username_clear,R.id.login_password_clear})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.login_login_btn:
               userName = mAccount.getText().toString();
               password = mPassword.getText().toString();
               validate = validateEdit.getText().toString();
               // Nothing is sent unless validateUserInfo passes; it has already shown the reason
               // otherwise.
               if(validateUserInfo(userName,password,validate)){
                   presenter.getLoginResult(userName,password,validate,validatevKey);
               }

                break;
            case R.id.login_forget_pwd:
                toActivity(this, ForgetPasswordActivity.class);
                break;
            // Tapping the captcha image fetches a fresh image and key.
            case R.id.login_vcode_imv:
                presenter.getValidate();
                break;
            case R.id.login_username_clear:
                mAccount.setText("");
                break;
            case R.id.login_password_clear:
                mPassword.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void setLoginResult(User user) {
        if (user != null) {
            // A success needs both code "0" and a non-null result; anything else shows the
            // server's message and counts as a failure.
            if (user.getCode().equals("0")&&user.getResult()!=null) {
                saveUserInfo(user);
            } else {
                T.showShort(this, user.getMessage());
                tryLoginNum++;
                // Example: on the fourth failed reply tryLoginNum becomes 4, the captcha row
                // appears and the first image is requested.
                if (tryLoginNum >= 4) {
                    validateContiner.setVisibility(View.VISIBLE);
                    presenter.getValidate();
                }
            }
        } else {
            T.showShort(this, "登陆失败");
        }

    }

    private void saveUserInfo(User user) {
        // sp is assigned here and used later by setBindWeiChat, which only runs after this method
        // has asked for the binding.
        sp=SharePerforenceUtils.getInstance(this);
        sp.setLogin(true);
        sp.setRole(user.getResult().getRole());
        // The user id is saved only when the server sends one.
        if (user.getResult().getId()!=null){
            sp.setUserID(user.getResult().getId());
        }
        sp.setUserName(user.getResult().getUser_name());
        sp.setName(user.getResult().getName());
        sp.setPhone(user.getResult().getPhone());
        sp.setBelongCompany(user.getResult().getFiliale());
        sp.setShopId(user.getResult().getShop_id());
        sp.setNode3Id(user.getResult().getNode3());
        sp.setNode2Id(user.getResult().getNode2());
        sp.setXcxId(user.getResult().getXcx_id());
        sp.setGrade(user.getResult().getGrade());
        L.i("saveUserInfo","Role---------->"+user.getResult().getRole());
        L.i("saveUserInfo","Grade---------->"+user.getResult().getGrade());
        ConnectionUtils cu = ConnectionUtils.getInstance();
        // The websocket path ends with the user id, so each user gets a separate connection.
        cu.init(this, "ws://203.0.113.10:9109/magicCloud/app/websocket/"+user.getResult().getId());
        cu.connect();
        // With an xcx id, navigation waits for setBindWeiChat; without one, the screen moves on at
        // once.
        if (user.getResult().getXcx_id()!=null){
            presenter.getBindWeiChat(user.getResult().getXcx_id());
        }else{
            toActivity(this, MainActivity.class);
            finish();
        }
    }


    @Override
    public void setBindWeiChat(ResultMessage4 resultMessage) {
        // The binding is stored only when present, but the move to MainActivity happens either
        // way.
        if (resultMessage.getResult()!=null){
            sp.setBindWeichat(resultMessage.getResult());
        }
        toActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void setImageCode(ImgCode baseImg) {
        // The image arrives as a base64 string and is decoded to a bitmap; its key is kept so the
        // next login pairs the typed code with this image.
        String baseImgStr = baseImg.getResult().getImageStr();
        validateImv.setImageBitmap(ImageUtils.base64ToBitmap(baseImgStr));
        validatevKey = baseImg.getResult().getVkey();
    }

    /**
     * Checks in order: empty account, empty password, password under 6 characters (e.g. "12345"
     * fails), then, after four failures, an empty captcha; the first failing check shows its
     * message and returns false.
     */
    private boolean validateUserInfo(String userName, String pwd, String validate) {
        boolean result = false;
        if (TextUtils.isEmpty(userName)) {
            T.showShort(this, getString(R.string.account_notbe_null));

        } else if (TextUtils.isEmpty(pwd)) {
            T.showShort(this, getString(R.string.pwd_notbe_null));

        } else if (pwd.length() < 6) {
            T.showShort(this, getString(R.string.pwd_format_error));

        } else if (tryLoginNum >= 4 && validate != null) {
            if (TextUtils.isEmpty(validate)) {
                T.showShort(this, getString(R.string.vcode_notbe_null));

            } else {
                result=true;
            }

        }else{
            result=true;
        }
        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTextChangedListener() {
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each clear icon is shown only while its field has text.
                if (editable.toString().length() > 0) {
                    usernameClear.setVisibility(View.VISIBLE);
                } else {
                    usernameClear.setVisibility(View.GONE);
                }
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    passwordClear.setVisibility(View.VISIBLE);
                } else {
                    passwordClear.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public LoginPersenter initPresenter() {
        return new LoginPersenter();
    }

    @Override
    public void onBackPressed() {
        if (enterFlag == 1) {
            // Coming in with enterFlag 1, back ends the whole process instead of returning to a
            // previous screen.
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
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
        T.showShort(this,msg);
    }

    @Override
    public void toast(int msg) {
        // Resolves the string resource before showing it.
        T.showShort(this,getResources().getString(msg));
    }

    @Override
    public void onError(String error) {
        // Presenter errors are shown to the user as their text.
        toast(error);

    }


}
