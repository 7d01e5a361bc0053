/*
 * Drives a phone-binding flow in two requests: one asks the service to send a verification code to
 * a phone number, and the other submits that code together with the phone. Both methods build a
 * small JSON object, post it as UTF-8 JSON through a service from InitRetrofit, and pass the raw
 * String body to the view without reading any code field. A network failure appends the
 * throwable's message to the error text, while a non-2xx status uses a plain retry message.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.BindPhoneVerifyView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneVerifyPerenster extends BasePresent<BindPhoneVerifyView> {

    @Override
    public void stopRequest() {

    }

    public void getMesCode(String phone) {
        JSONObject object = new JSONObject();
        try {
            // The request body is just {"phone": phone}.
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        Call<String> call = requestSerives.getMesvcode(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {

                    // Any 2xx reply is forwarded as a raw string, so the view has to parse it to
                    // decide whether the code was actually sent.
                    view.setVCodeResult(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试" + t.getMessage());
            }
        });
    }


    //绑定手机检验
    public void getBindPhoneVerify(int userId, String vcode, String phone, int flag) {
        // Sends {"vcode": vcode, "phone": phone}; the code normally comes from an earlier
        // getMesCode request for the same phone.
        JSONObject object = new JSONObject();
        try {
            object.put("vcode", vcode);
            object.put("phone", phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        Call<String> call = requestSerives.getChangeBindPhone(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    // As with getMesCode, the result is passed through unparsed and the view
                    // decides from the string whether binding succeeded.
                    view.setVerifyResult(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试" + t.getMessage());
            }
        });
    }
}
