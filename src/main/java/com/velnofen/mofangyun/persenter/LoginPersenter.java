/*
 * Drives three login-screen requests: password login, a WeChat binding lookup by app id, and
 * fetching an image verification code. Each method builds its Retrofit service, stores the Call in
 * its own field, enqueues it and reports back through LoginView callbacks. Login and the image
 * code report failures through onError. The binding lookup stays silent unless the server returns
 * code "0".
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ImgCode;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.User;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.LoginView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPersenter extends BasePresent<LoginView> {
    /**
     * Rebuilt by each request method. getValidate uses a different fixed base address from the
     * other two methods.
     */
    RetrofitSerives retrofitSerives;

    Call<User> userCall;

    Call<ResultMessage4> bindWeichatCall;

    Call<ImgCode> imgCodeCall;


    /**
     * None of the stored calls are cancelled here, so their callbacks can still run after
     * stopRequest.
     */
    @Override
    public void stopRequest() {

    }

    /*登录*/
    public void getLoginResult(String userName, String passWord, String validate, String vkey) {
        view.showProgress();
        JSONObject object = new JSONObject();
        try {
            object.put("user_name", userName);
            object.put("user_pwd", passWord);
            // validate and vkey must be non-null, because equals is called on them. An empty
            // string leaves its key out, so passing "" for both sends only user_name and user_pwd.
            if (!validate.equals("")) {
                object.put("mcode", validate);
            }
            if (!vkey.equals("")) {
                object.put("vKey", vkey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = object.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        userCall = retrofitSerives.getLoginResult(body);
        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The body is forwarded without checking any code field, so the view decides what
                // the server's answer means. Progress is hidden after both branches.
                if (response.isSuccessful()) {
                    view.setLoginResult(response.body());
                } else {
                    view.onError("登录失败，请重试");
                }
                view.hideProgress();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                view.onError("请求失败，请重试");
                view.hideProgress();
            }
        });
    }


    public void getBindWeiChat(String appId) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        bindWeichatCall = retrofitSerives.getBindWeichat(appId);
        bindWeichatCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    // A non-zero code, an unsuccessful status and a transport failure all end
                    // without any view call.
                    if (response.body().getCode().equals("0")) {
                        view.setBindWeiChat(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {

            }
        });
    }


    /**
     * Shows no progress indicator, unlike getLoginResult, and neither callback hides one.
     */
    public void getValidate() {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/shop-web/app/");
        imgCodeCall = retrofitSerives.getImgCode();
        imgCodeCall.enqueue(new Callback<ImgCode>() {
            @Override
            public void onResponse(Call<ImgCode> call, Response<ImgCode> response) {
                if (response.isSuccessful()) {
                    view.setImageCode(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ImgCode> call, Throwable t) {
                // The throwable's message is appended to the error text, so the text ends in
                // "null" when the exception carries no message.
                view.onError("服务器请求异常，稍候再试" + t.getMessage());
            }
        });
    }
}
