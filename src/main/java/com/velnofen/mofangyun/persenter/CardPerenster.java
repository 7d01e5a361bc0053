/*
 * Loads the first page of coupons and either fills CardView or shows its empty layout. The caller
 * supplies the JSON body. A reply counts as content only after its result and data list are
 * checked.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.Card;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CardView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardPerenster extends BasePresent<CardView> {

    Call<Card> cardCall;

    @Override
    public void stopRequest() {

    }

    public void getCard(String requestStr) {
        view.showProgress();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        cardCall = requestSerives.getFirstPageCouponsList(body);
        cardCall.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                if (response.isSuccessful()) {
                    // The checks run in order so that each later call is safe: a null result, a
                    // null data list or an empty list all lead to the empty layout. For example, a
                    // reply whose data is [] shows showNullLayout instead of an empty list.
                    if (response.body().getResult() != null && response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                        view.setCard(response.body());
                    } else {
                        view.showNullLayout();
                        // In the empty case the presenter hides progress itself; in the content
                        // case that is left to setCard.
                        view.hideProgress();
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
