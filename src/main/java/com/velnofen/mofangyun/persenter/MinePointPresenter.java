/*
 * Fetches a seller's total points and passes the result to a MinePointView. getTotalPoint builds
 * the service on UrlTools.Services with the "selectUserManagerIntegral/" segment appended. The
 * endpoint path is therefore resolved against that longer base. Code "0" delivers the result, and
 * every other outcome calls onError.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.MinePoint2;
import com.velnofen.mofangyun.model.ResultMessage2;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.MinePointView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePointPresenter extends BasePresent<MinePointView> {
    RetrofitSerives retrofitSerives;

    Call<MinePoint2> pointCall;

    Call<ResultMessage2> totalPointCall;

    /**
     * Neither stored call is cancelled here.
     */
    @Override
    public void stopRequest() {

    }

    public void getTotalPoint(Integer sellerId) {
        view.showProgress();
        // Retrofit needs a base URL that ends in "/", and the appended segment keeps that trailing
        // slash.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services+"selectUserManagerIntegral/");
        totalPointCall = retrofitSerives.getTotalPoint(sellerId);
        totalPointCall.enqueue(new Callback<ResultMessage2>() {
            @Override
            public void onResponse(Call<ResultMessage2> call, Response<ResultMessage2> response) {
                if (response.isSuccessful()) {
                    // No branch calls hideProgress, whether the code is "0" or not.
                    if (response.body().getCode().equals("0")) {
                        view.setTotalPoint(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }



}
