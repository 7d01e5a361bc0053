/*
 * Loads a customer's saved addresses for order placement and passes them to ChooseAddressView.
 * getAddressList posts the customer id as JSON, keeps the enqueued Call in addressCall, and
 * reports an error unless the response is HTTP-successful and carries a non-null result.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.OrderAddress;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ChooseAddressView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAddressPersenter extends BasePresent<ChooseAddressView> {

    Call<OrderAddress> addressCall;
    private RetrofitSerives retrofitSerives;

    /**
     * The body key is snake_case "customer_id", unlike the camelCase keys in the other requests
     * here, so it must match what this endpoint reads.
     */
    public void getAddressList(Integer customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If customerId is null, org.json's put removes the key instead of writing JSON null,
            // so the body becomes {}.
            jsonObject.put("customer_id", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addressCall = retrofitSerives.getOrderAddress(body);
        addressCall.enqueue(new Callback<OrderAddress>() {
            @Override
            public void onResponse(Call<OrderAddress> call, Response<OrderAddress> response) {
                if (response.isSuccessful()) {
                    // An HTTP-successful reply whose result is null gets the same error message as
                    // an HTTP failure.
                    if (response.body().getResult()!=null){
                            view.setAddressList(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderAddress> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
