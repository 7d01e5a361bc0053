/*
 * Renders account details stored in SharePerforenceUtils and routes taps on its rows to other
 * screens. For the "server" and "group" roles, initView greys out and disables the phone-binding
 * and invitation rows. initData fills the text views and masks an 11-character phone number.
 * Logout goes through a confirmation dialog: its confirm listener asks the presenter to log out,
 * leaves the chat connection, clears the stored session and opens LoginActivity. setLogout handles
 * the presenter's answer and repeats the same clearing when the reply contains 成功. Returning from
 * the phone-binding screen reads and shows the phone again.
 */
package com.velnofen.mofangyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.activity.mine.AboutActivity;
import com.velnofen.mofangyun.activity.mine.BindPhoneVerifyActivity;
import com.velnofen.mofangyun.activity.mine.ChangeAccountActivity;
import com.velnofen.mofangyun.activity.mine.MyInvalidataActivity;
import com.velnofen.mofangyun.base.MvpFragment;
import com.velnofen.mofangyun.persenter.PersonalPersenter;
import com.velnofen.mofangyun.utils.ConnectionUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.PersonalView;

/**
 * Personal center: shows the stored account details, opens the account change, phone binding,
 * invitation and about screens, and handles logout.
 */
public class PersonalCenterFragment extends MvpFragment<PersonalView, PersonalPersenter> implements PersonalView {


    @BindView(R.id.user_account_tv)
    TextView accountTv;
    /**
     * onActivityResult checks this code to refresh the phone row. Other screens are opened with
     * code 0, which triggers no refresh.
     */
    public static final int toBindPhoneVerifyCode = 111;//去绑定手机界面Code
    @BindView(R.id.binding_phone_tv)
    TextView bindPhoneTv;
    @BindView(R.id.binding_phone_continer)
    LinearLayout bindingPhoneContiner;
    @BindView(R.id.binding_phone_title)
    TextView bindingPhoneTitle;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.work_plant_brand_nme_tv)
    TextView nameTv;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.invitation_code_continer)
    LinearLayout invitationContiner;//邀请码
    @BindView(R.id.invitation_text)
    TextView invitationTv;

    /**
     * Stored grade string. Only "3" changes the company label.
     */
    private String grade;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_personal_center_layout, null);
        ButterKnife.bind(this, view);
        // getRole must return non-null, because equals is called on its result.
        String identity = SharePerforenceUtils.getInstance(mContext).getRole();

        if(identity.equals("server")||identity.equals("group")){
            // Disabled containers stay visible but no longer pass clicks to onclick, so these
            // roles cannot open the binding or invitation screens. Only the two title texts are
            // greyed.
            bindingPhoneContiner.setEnabled(false);
            invitationContiner.setEnabled(false);
            invitationTv.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));
            bindingPhoneTitle.setTextColor(mContext.getResources().getColor(R.color.fontcolorsmall));
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        grade = SharePerforenceUtils.getInstance(mContext).getGrade();
        String shopName = SharePerforenceUtils.getInstance(mContext).getBelongCompany();
        companyTv.setText(shopName);
        String account = SharePerforenceUtils.getInstance(mContext).getUserName();
        accountTv.setText(account);
        String name = SharePerforenceUtils.getInstance(mContext).getName();
        nameTv.setText(name);
        String bindphone = SharePerforenceUtils.getInstance(mContext).getPhone();
        // For example, "12345678901" becomes "123****8901": the first three characters, four
        // stars, then the rest from index 7. Any other length, such as 10 characters, shows the
        // not-bound text.
        if(!bindphone.equals("")&&bindphone.length()==11){
            // 隐藏中间四位
            bindphone = bindphone.substring(0,3) + "****" + bindphone.substring(7);
            bindPhoneTv.setText(bindphone);
        }else{
            bindPhoneTv.setText("暂未绑定手机号");
        }
        // Other grades leave companyNameTv with the text from the layout.
        if(grade.equals("3")){
            companyNameTv.setText("集团");
        }
    }

    @OnClick({R.id.change_account_continer, R.id.binding_phone_continer, R.id.invitation_code_continer, R.id.about_continer, R.id.personal_user_exit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.change_account_continer:
                startActivity(new Intent(mContext, ChangeAccountActivity.class));
                break;
            case R.id.binding_phone_continer:
                //绑定手机号
                startActivityForResult(new Intent(mContext, BindPhoneVerifyActivity.class), toBindPhoneVerifyCode);
                break;
            case R.id.invitation_code_continer:
                startActivityForResult(new Intent(mContext, MyInvalidataActivity.class), 0);
                break;
            case R.id.about_continer:
                startActivityForResult(new Intent(mContext, AboutActivity.class), 0);
                break;
            case R.id.personal_user_exit:
                //退出登录
                DialogUtils.getInstance().showCustomDialog(mContext, "提示", "确定退出登录", "退出登录", "   取  消   ", new MySweetAlertDialogSureListener(), new MySweetAlertDialogCancleListener());
                break;
            default:
                break;
        }
    }

    /**
     * Confirm handler. It sends the logout request, then clears the session and moves to
     * LoginActivity without waiting for setLogout.
     */
    class MySweetAlertDialogSureListener implements SweetAlertDialog.OnSweetClickListener {

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {

            //确认退出
            int userId = SharePerforenceUtils.getInstance(mContext).getUserID();
            presenter.getLogout(userId);
            /*退出聊天账号*/
            logoutEmclinet();
            toast("请重新登录");
            // A false login flag, empty user name and phone, and user id -1 mark the stored
            // session as signed out. setLogout writes the same values.
            SharePerforenceUtils.getInstance(mContext).setLogin(false);
            SharePerforenceUtils.getInstance(mContext).setUserName("");
            SharePerforenceUtils.getInstance(mContext).setUserID(-1);
            SharePerforenceUtils.getInstance(mContext).setPhone("");
            toActivity(LoginActivity.class);
            // Finishing the hosting activity removes it from the back stack, so Back from the
            // login screen does not return here.
            getActivity().finish();
            sweetAlertDialog.dismiss();
        }
    }

    /**
     * Leaves the chat connection held by the ConnectionUtils singleton.
     */
    public void logoutEmclinet() {
        ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
        connectionUtils.exit();
    }

    class MySweetAlertDialogCancleListener implements SweetAlertDialog.OnSweetClickListener {

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            //取消退出
            sweetAlertDialog.dismiss();
        }
    }

    @Override
    public void setLogout(String str) {
        // A null or empty reply, or any text without 成功, shows a failure toast and leaves the
        // stored session as it is.
        if (str != null && !str.equals("")) {
            if (str.contains("成功")) {
                toast("请重新登录");
                SharePerforenceUtils.getInstance(mContext).setLogin(false);
                SharePerforenceUtils.getInstance(mContext).setUserName("");
                SharePerforenceUtils.getInstance(mContext).setUserID(-1);
                SharePerforenceUtils.getInstance(mContext).setPhone("");
                toActivity(LoginActivity.class);
                mContext.finish();
            } else {
                toast("退出登录失败");
            }
        } else {
            toast("退出登录失败");
        }
    }

    @Override
    public PersonalPersenter initPresenter() {
        return new PersonalPersenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence charSequence) {
        T.showShort(mContext,charSequence);
    }

    @Override
    public void toast(int res) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == toBindPhoneVerifyCode){
            // Runs for any result code, so a cancelled binding just shows the stored value again.
            String bindphone = SharePerforenceUtils.getInstance(mContext).getPhone();
            // As in initData, only an 11-character value is masked.
            if(!bindphone.equals("")&&bindphone.length()==11){
                // 隐藏中间四位
                bindphone = bindphone.substring(0,3) + "****" + bindphone.substring(7);
                bindPhoneTv.setText(bindphone);
            }else{
                bindPhoneTv.setText("暂未绑定手机号");
            }
        }
    }
}
