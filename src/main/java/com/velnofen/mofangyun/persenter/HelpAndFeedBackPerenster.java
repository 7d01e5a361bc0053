/*
 * Fetches help-and-feedback content through one Retrofit call and hands it to a
 * HelpAndFeedBackView. getJHelpAndFeedback shows the progress indicator and enqueues the request
 * against a fixed base address. Each outcome then hides the indicator again: a successful reply,
 * an unsuccessful status or a transport failure.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.JHelpAndFeedback;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.HelpAndFeedBackView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpAndFeedBackPerenster extends BasePresent<HelpAndFeedBackView> {


    /**
     * Nothing is cancelled here, because the call is a local variable in getJHelpAndFeedback and
     * no reference to it is kept.
     */
    @Override
    public void stopRequest() {

    }

    public void getJHelpAndFeedback() {
        view.showProgress();
        RetrofitSerives retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/shop-web/app/");
        Call<JHelpAndFeedback> call = retrofitSerives.getJHelpAndFeedback();
        call.enqueue(new Callback<JHelpAndFeedback>() {
            @Override
            public void onResponse(Call<JHelpAndFeedback> call, Response<JHelpAndFeedback> response) {
                // isSuccessful is true only for HTTP 2xx. Any other status goes to onError with a
                // retry message instead of reading the body.
                if (response.isSuccessful()) {
                    view.setHelpAndFeedBackInfo(response.body());
                    view.hideProgress();
                } else {
                    view.onError("请求失败，请重试");
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<JHelpAndFeedback> call, Throwable t) {
                view.onError("请求服务器异常，稍候再试");
                view.hideProgress();
            }
        });
    }
}
