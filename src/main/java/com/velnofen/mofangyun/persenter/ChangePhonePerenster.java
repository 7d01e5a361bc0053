/*
 * Drives the phone-number change flow with three asynchronous JSON POST requests: checking whether
 * an account exists, requesting an SMS verification code, and submitting the new phone number with
 * that code. Each method builds a JSONObject and serializes it into a UTF-8 JSON RequestBody. It
 * then gets a RetrofitSerives from the InitRetrofit singleton and enqueues the call, so the
 * attached ChangePhoneView is called back later. A non-2xx status and a transport failure both end
 * in view.onError with a retry message.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ChangePhoneView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhonePerenster extends BasePresent<ChangePhoneView> {


    /**
     * The account check is built against a literal base URL rather than UrlTools.Services, so it
     * can target a different host than the other two requests in this class.
     */
    public void getIsAccountExists(String account) {

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed and the request is still sent, in which case the body
        // lacks the "account" key.
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit("http://api.example/shop-web/app/");
        final Call<String> accountCall = requestSerives.getIsAccountExists(body);
        accountCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked; the raw String body is passed to the view
                    // unparsed, so deciding whether the account exists is up to isAccountExists.
                    view.isAccountExists(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike the other two methods, this failure message does not append the
                // throwable's message.
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * Posts {"phone": phone}, and the server's raw String reply reaches the view through
     * setVcodeResult.
     */
    public void getMesCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        Call<String> call = requestSerives.getMesvcode(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    view.setVcodeResult(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Appends t.getMessage(), so the user sees the transport cause, such as a timeout
                // text, after the fixed message.
                view.onError("请求服务器异常，稍候再试" + t.getMessage());
            }
        });
    }

    /**
     * The body carries sellerId, vcode and phone; the server is expected to check the code sent
     * earlier through getMesCode.
     */
    public void getChangePhoneResult(int sellerId, String vcode, String phone, int flag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sellerId", sellerId);
            jsonObject.put("vcode", vcode);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        Call<ResultMessage> call = requestSerives.getChangeBindPhone2(body);
        call.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    // The ResultMessage is handed over without inspecting its code, so any
                    // server-side rejection must be detected by setChangeBindPhone.
                    view.setChangeBindPhone(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试" + t.getMessage());
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
