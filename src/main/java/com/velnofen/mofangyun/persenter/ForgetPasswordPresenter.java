/*
 * Runs three account-recovery requests: check whether an account exists, request a verification
 * code, and reset the password with a phone number and code. Each method builds a one- or two-key
 * JSON body and gets a service for a fixed base address written into the method, not
 * UrlTools.Services. Each enqueues the call asynchronously and passes the raw body to
 * ForgetPasswordView on HTTP success, without checking a code field. None shows or hides progress.
 * The methods share only the reassigned service field, and nothing here enforces an order between
 * them.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.JVcodeUser;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ForgetPasswordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码模块的Persenter
 */

public class ForgetPasswordPresenter extends BasePresent<ForgetPasswordView> {
    RetrofitSerives retrofitSerives;

    /**
     * Sends the phone number under the key "account". The view receives the response body as a
     * plain String and must interpret it itself.
     */
    public void getIsAccountExists(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = jsonObject.toString();
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        // The same base address is written out here and in the other two methods, so pointing at
        // another server means editing all three.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/shop-web/app/");
        accountCall = retrofitSerives.getIsAccountExists(requestBodyParams);
        accountCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    view.setIsAccountExists(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * 获取验证码code
     *
     * @param phone 手机号
     */
    public void getMesCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = jsonObject.toString();
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/shop-web/app/");
        // The call is local and not stored, so this presenter cannot cancel it.
        Call<String> call = retrofitSerives.getMesvcode(requestBodyParams);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    view.setMesCode(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // This is the only failure path here that appends the throwable's message; the
                // other methods show fixed text.
                view.onError("请求服务器异常，稍候再试" + t.getMessage());
            }
        });
    }

    /**
     * 重置密码
     *
     * @param phone 手机号
     * @param mcode 验证码
     */
    public void getForgetPassword(String phone, String mcode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            // The verification code goes under "mcode" next to "phone"; a null argument drops its
            // key.
            jsonObject.put("mcode", mcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = jsonObject.toString();
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shop.example/shop-web/app/");
        Call<JVcodeUser> call = retrofitSerives.getForgetPassword(requestBodyParams);
        call.enqueue(new Callback<JVcodeUser>() {
            @Override
            public void onResponse(Call<JVcodeUser> call, Response<JVcodeUser> response) {
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked here, so the view must read the JVcodeUser
                    // body for the server's result.
                    view.setResetPassword(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<JVcodeUser> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * Holds the latest existence-check call; stopRequest leaves it alone.
     */
    Call<String> accountCall;

    @Override
    public void stopRequest() {

    }
}
