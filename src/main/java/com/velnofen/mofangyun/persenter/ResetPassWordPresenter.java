/*
 * Sends an account and a new password as a JSON body to the reset-password endpoint, then reports
 * the parsed ResultMessage3 to the view, or a fixed retry message on any HTTP or network failure.
 * The call is held only in a local variable, and stopRequest has an empty body.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage3;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ResetPassWordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassWordPresenter extends BasePresent<ResetPassWordView> {
    public ResetPassWordPresenter(){

    }

    public void getResetPassWord(String phone,String newPassWord){
        JSONObject object = new JSONObject();
        try {
            // The phone number is sent under the key "account"; a null phone or password drops its
            // key from the body.
            object.put("account",phone);
            object.put("password",newPassWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = object.toString();
        // A service is fetched here for a fixed base URL rather than UrlTools.Services.
        RetrofitSerives retrofitSerives = InitRetrofit.getInstance().getRetrofit("https://www.shopserver.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        Call<ResultMessage3> call = retrofitSerives.getResetPassword(body);
        call.enqueue(new Callback<ResultMessage3>() {
            @Override
            public void onResponse(Call<ResultMessage3> call, Response<ResultMessage3> response) {
                // On a 2xx status the body goes to setResetPassWord as is; the presenter does not
                // inspect its code.
                if (response.isSuccessful()){
                    view.setResetPassWord(response.body());
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage3> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    @Override
    public void stopRequest() {

    }
}
