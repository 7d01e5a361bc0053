/*
 * Fetches the detail of one customer activity from a JSON string prepared by the caller and passes
 * it to CustomerActivityDetailView. Success requires both HTTP success and a body code of "0";
 * every other outcome goes to onError with the same retry message.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.CustomerActivityDetail;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CustomerActivityDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerActivityDetailPersenter extends BasePresent<CustomerActivityDetailView> {

    Call<CustomerActivityDetail> activityDetailCall;
    RetrofitSerives retrofitSerives;

    /**
     * jsonParams is sent verbatim as the body, so the caller must supply valid JSON. showProgress
     * is called first, and the only later view calls are setCustomerActivityDetail or onError.
     */
    public void getActivityDetail(String jsonParams) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        activityDetailCall = retrofitSerives.getCustomerActivityDetail(body);
        activityDetailCall.enqueue(new Callback<CustomerActivityDetail>() {
            @Override
            public void onResponse(Call<CustomerActivityDetail> call, Response<CustomerActivityDetail> response) {
                if (response.isSuccessful()){
                    // The code is compared as the String "0"; any other value, for example "1", is
                    // reported as a generic failure.
                    if (response.body().getCode().equals("0")){
                            view.setCustomerActivityDetail(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerActivityDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
