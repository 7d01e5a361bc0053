/*
 * Loads an order's details and submits a contract-generation request, reporting both to a
 * GenerateContractView. The detail request sends a single orderId and distinguishes three
 * outcomes: data, an empty result and an error. Contract generation posts a JSON string the caller
 * has already built. Both go asynchronously through the service for UrlTools.Services and need
 * HTTP success plus a body code of "0". stopRequest does nothing.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.GenerateContractView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateContractPersenter extends BasePresent<GenerateContractView> {
    RetrofitSerives retrofitSerives;
    /**
     * Latest order-detail call; each getOrderDetial overwrites it.
     */
    Call<OrderDetial> orderDetialCall;

    /**
     * 获取订单详情
     *
     * @param orderId 订单ID
     */
    public void getOrderDetial(Integer orderId) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // A null orderId is removed by put, so the body becomes {}.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        orderDetialCall = retrofitSerives.getOrderDetail(requestBodyParams);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if (response.isSuccessful()) {
                    // Code "0" with a result calls setOrderDetial. Code "0" with a null result
                    // calls showNullLayout, an empty state rather than an error. Any other code,
                    // or an HTTP failure, calls onError.
                    if (response.body().getCode().equals("0")) {
                        if (response.body().getResult() != null) {
                            view.setOrderDetial(response.body());
                        }else {
                            view.showNullLayout();
                        }

                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderDetial> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Latest contract-generation call; overwritten on each submit.
     */
    Call<ResultMessage> createContractCall;

    /**
     * 生成合同
     *
     * @param jsonParams 请求参数的JSON字符串
     */
    public void getCreateContract(String jsonParams) {
        // The caller's JSON string is sent as-is and only logged, so its keys and format are the
        // caller's responsibility. Unlike getOrderDetial, no progress indicator is shown here.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        L.i("getCreateContract","jsonParams---------------->"+jsonParams);
        createContractCall = retrofitSerives.getCreateContract(requestBodyParams);
        createContractCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setGenerateContract(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
