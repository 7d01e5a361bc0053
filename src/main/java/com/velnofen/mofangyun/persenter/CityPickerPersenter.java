/*
 * Loads the full province list for a city picker and hands it to a CityPickerView. getProvince
 * makes a fresh service through InitRetrofit and queues the call asynchronously, and the view
 * receives exactly one of setProvince or onError for each call.
 */
package com.velnofen.mofangyun.persenter;

import android.content.Context;

import com.velnofen.mofangyun.model.Province;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CityPickerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：城市选择器的省市区数据
 */
public class CityPickerPersenter {

    Context mContext;
    CityPickerView view;
    RetrofitSerives retrofitSerives;
    /**
     * Holds only the most recent call. A second getProvince replaces the reference without
     * cancelling the earlier call.
     */
    Call<Province> provinceCall;

    public CityPickerPersenter(Context context, CityPickerView view) {
        this.mContext = context;
        this.view = view;
    }

    /**
     * 一次取回全部省份，每个省带着它的市和区
     */
    public void getProvince() {
        // The service is taken from InitRetrofit anew on every request instead of once in the
        // constructor.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        provinceCall = retrofitSerives.getProvince();
        provinceCall.enqueue(new Callback<Province>() {
            @Override
            public void onResponse(Call<Province> call, Response<Province> response) {
                // Three checks guard against an HTTP error code, an empty body and a body without
                // a result. Any one of them failing sends the same message as a network failure.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    view.setProvince(response.body().getResult());
                } else {
                    view.onError("获取地区失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Province> call, Throwable t) {
                view.onError("获取地区失败，请重试");
            }
        });
    }
}
