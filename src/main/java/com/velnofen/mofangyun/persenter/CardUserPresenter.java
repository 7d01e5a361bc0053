/*
 * Fetches the shops where a card can be used and shows them in CardUseView, or its empty layout
 * when there are none. The caller provides the JSON body, and the result is read as a list.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.CardShop;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CardUseView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardUserPresenter  extends BasePresent<CardUseView> {

    Call<CardShop> cardCall;

    @Override
    public void stopRequest() {

    }
    public void getCardUse(String requestStr) {
        view.showProgress();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        RetrofitSerives requestSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        cardCall = requestSerives.getCardUser(body);
        cardCall.enqueue(new Callback<CardShop>() {
            @Override
            public void onResponse(Call<CardShop> call, Response<CardShop> response) {
                if (response.isSuccessful()) {
                    // A null result or one of size zero counts as empty, e.g. [] shows the empty
                    // layout instead of setCardShop.
                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                        view.setCardShop(response.body());
                    } else {
                        view.showNullLayout();
                    }
                    // This call sits after both branches so progress is hidden whether shops or
                    // the empty layout were shown.
                    view.hideProgress();
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CardShop> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
