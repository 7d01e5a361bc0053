/*
 * Requests a QR code for a user and node and hands the result string to an InvalidataView.
 * getQrCode builds a JSON body with getParams and posts it through the service at
 * UrlTools.Services. It keeps the Call in a field so stopRequest can cancel it. The response
 * counts as success only when the HTTP status is successful and the body's code is "0".
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.InvalidataView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvalidataPersenter extends BasePresent<InvalidataView> {

    RetrofitSerives retrofitSerives;
    /**
     * Holds only the most recent request. A second getQrCode call overwrites it, so stopRequest
     * cancels just the latest one.
     */
    Call<ResultMessage4> call;

    @Override
    public void stopRequest() {
        // The field is null until getQrCode has run once. Retrofit reports a cancelled call
        // through onFailure, so cancelling still reaches view.onError.
        if (call != null) {
            call.cancel();
        }
    }

    public void getQrCode(String type, int userId, String node3Id, boolean ishyaline) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        String jsonParams = getParams(type, userId, node3Id, ishyaline);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        L.i("QrCode", "getQrCode---------------->" + jsonParams);
        call = retrofitSerives.getQrcode(body);
        call.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    // A missing code is caught here, before the equals check below, which would
                    // throw on null.
                    if (response.body().getCode() == null) {
                        view.onError("获取二维码失败，请重试");
                        view.hideProgress();
                        return;
                    }

                    // Only this branch and the null-code branch hide the progress indicator. The
                    // other error branches call onError alone.
                    if (response.body().getCode().equals("0")) {
                        view.setQrCode(response.body().getResult());
                        view.hideProgress();
                    } else {
                        view.onError("获取二维码失败，请重试");
                    }
                } else {
                    view.onError("获取二维码失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("获取二维码失败，请重试");
            }
        });
    }

    /**
     * Builds a flat object such as {"P1":"a","P3":7,"node3_id":"n1","ishyaline":true}. A
     * JSONException is only printed, and any keys already put are still sent.
     */
    private String getParams(String type, int userId, String node3Id, boolean ishyaline) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("P1", type);
            paramsJson.put("P3", userId);
            paramsJson.put("node3_id", node3Id);
            paramsJson.put("ishyaline", ishyaline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }
}
