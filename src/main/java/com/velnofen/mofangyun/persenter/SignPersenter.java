/*
 * Requests the sign-up list for one activity by posting its activity_id to the UrlTools.Services
 * base. The SignUpList goes to the view when the status is 2xx and the body code is "0"; every
 * other outcome sends a fixed retry message through onError. The call is stored in signUpListCall
 * and replaced on each request.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.SignUpList;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.SignView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignPersenter extends BasePresent<SignView> {

    Call<SignUpList> signUpListCall;
    RetrofitSerives retrofitSerives;

    public void getSignUpList(Integer activeId){
        // Progress is shown before the body is built, and no path in this method calls
        // hideProgress.
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // A null activeId drops the key, so the body sent is just {}.
            jsonObject.put("activity_id",activeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        signUpListCall = retrofitSerives.getSignUpList(body);
        signUpListCall.enqueue(new Callback<SignUpList>() {
            @Override
            public void onResponse(Call<SignUpList> call, Response<SignUpList> response) {
                if (response.isSuccessful()){
                    // The body code is compared as a string; a 2xx reply with any other code is
                    // reported the same way as a network failure.
                    if (response.body().getCode().equals("0")){
                        view.setSignUpList(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<SignUpList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
