/*
 * Fetches a card's detail from a caller-built JSON string and shows it in CardDetailView once the
 * reply carries a non-null result. Progress is shown before the call is enqueued.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.CardDetail;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CardDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetailPersenter extends BasePresent<CardDetailView> {

    Call<CardDetail> cardDetailCall;

    @Override
    public void stopRequest() {

    }

    public void getCardDetail(String requestStr) {
        view.showProgress();
        // requestStr is posted unchanged as the UTF-8 JSON body, so the caller owns its field
        // names.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        cardDetailCall = requestSerives.getCardDetial(body);
        cardDetailCall.enqueue(new Callback<CardDetail>() {
            @Override
            public void onResponse(Call<CardDetail> call, Response<CardDetail> response) {
                if (response.isSuccessful()) {
                    // When a 2xx reply has a null result, neither setCardDetail nor onError is
                    // called, so the view receives no callback for that reply.
                    if (response.body().getResult() != null) {
                        view.setCardDetail(response.body());
                    }

                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CardDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
