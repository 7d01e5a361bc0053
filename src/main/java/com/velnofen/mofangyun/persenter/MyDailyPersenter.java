/*
 * Loads daily-report details for a seller and shop on a given day and passes them to a
 * MyDailyView. getMyDailyList posts a flat JSON body through the service at UrlTools.Services. It
 * keeps the Call so stopRequest can cancel it. Only code "0" in a successful response reaches
 * setDailyDetail, and every other outcome calls onError.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.MyDailyView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDailyPersenter extends BasePresent<MyDailyView> {
    RetrofitSerives retrofitSerives;
    /**
     * Holds only the latest request, because each getMyDailyList call replaces it.
     */
    Call<DailyDetails> dailyDetailsCall;

    @Override
    public void stopRequest() {
        // Retrofit reports a cancelled call through onFailure, so the view still receives onError
        // after a cancel.
        if (dailyDetailsCall != null) {
            dailyDetailsCall.cancel();
        }
    }

    public void getMyDailyList(String identification, Integer sellerUserId, Integer shopId, String dailyTime) {
        // No callback below calls hideProgress.
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null. A null sellerUserId
            // or shopId therefore leaves that field out of the body.
            jsonObject.put("identification", identification);
            jsonObject.put("seller_user_id", sellerUserId);
            jsonObject.put("shop_id", shopId);
            jsonObject.put("daily_time", dailyTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        dailyDetailsCall = retrofitSerives.getDailyDetails(body);
        dailyDetailsCall.enqueue(new Callback<DailyDetails>() {
            @Override
            public void onResponse(Call<DailyDetails> call, Response<DailyDetails> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setDailyDetail(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<DailyDetails> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
