/*
 * Loads, checks, creates and updates orders at the shared services base address and reports each
 * outcome to OrderDetialView. Every public method wraps a JSON string in a UTF-8 JSON body and
 * enqueues the call. getOrderDetial builds that string itself, while the other methods take it
 * from the caller. The callbacks route a 2xx reply with code "0" to a view setter and everything
 * else to onError. getOrderDetial and getCheckOrder share orderDetialCall, while getCreateOrder
 * and getUpdateOrder share addOrderCall, so each field holds only the most recently started call
 * of its pair.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.OrderDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetialPersenter extends BasePresent<OrderDetialView> {
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    RetrofitSerives retrofitSerives;

    /**
     * Holds the last call started by getOrderDetial or getCheckOrder; this is the only handle
     * stopRequest cancels.
     */
    Call<OrderDetial> orderDetialCall;

    /**
     * Holds the last call started by getCreateOrder or getUpdateOrder; no method here cancels it.
     */
    Call<ResultMessage> addOrderCall;

    /**
     * Sends {"orderId":n}; with a null orderId, JSONObject.put removes the key, so the body
     * becomes {}.
     */
    public void getOrderDetial(Integer orderId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        // The body is logged before progress is shown and before the request is built.
        L.i(TAG,"jsonParams---------------->"+jsonParams);
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        orderDetialCall = retrofitSerives.getOrderDetail(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        // A code of "0" with a null result is treated as empty data rather than an
                        // error, and shows the empty layout.
                        if(response.body().getResult()!=null){
                            view.setOrderDetial(response.body());
                        }else {
                            //如果请求成功，但是数据有异常，则提示空
                            view.showNullLayout();
                        }
                    }else{
                        //msgcode为非0，提示服务器返回异常
                        view.onError("请求失败，请重试");
                    }
                }else{
                    //http状态码不是2xx，提示服务器返回异常
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderDetial> call, Throwable t) {
                //http抛出异常，提示请求失败
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {
        // Cancels whichever of the detail or check request started last; a cancelled Retrofit call
        // reports through onFailure, which here calls onError.
        if(orderDetialCall!=null){
            orderDetialCall.cancel();
        }
    }
    /**
     * Takes a ready-made JSON string from the caller and reuses orderDetialCall, so starting a
     * check replaces the handle to any pending detail request.
     */
    public void getCheckOrder(String jsonParams){
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        orderDetialCall = retrofitSerives.getCheckOrder(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        if(response.body().getResult()!=null){
                            view.setCheckOrder(response.body());
                        }else {
                            //如果请求成功，但是数据有异常，则提示空
                            view.showNullLayout();
                        }
                    }else if(response.body().getCode().equals("2")){
                        // Code "2" is the only server code given its own message, telling the user
                        // the order number already exists; other non-zero codes get the generic
                        // retry text.
                        view.onError("订单编号已存在");
                    }else{
                        //msgcode为非0，提示服务器返回异常
                        view.onError("请求失败，请重试");
                    }
                }else{
                    //http状态码不是2xx，提示服务器返回异常
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderDetial> call, Throwable t) {
                //http抛出异常，提示请求失败
                view.onError("请求失败，请重试");
            }
        });
    }
    /**
     * Unlike the load and check methods, this one does not call showProgress; success is reported
     * through setCommitOrder, which receives no payload.
     */
    public void getCreateOrder(String jsonParams){
        L.i("OrderDetialPersenter","jsonParams----------->"+jsonParams);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        addOrderCall = retrofitSerives.getAddOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setCommitOrder();
                    }else{
                        //msgcode为非0，提示服务器返回异常
                        view.onError("请求失败，请重试");
                    }
                }else{
                    //http状态码不是2xx，提示服务器返回异常
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                //http抛出异常，提示请求失败
                view.onError("请求失败，请重试");
            }
        });
    }
    /**
     * Posts to the edit endpoint and hands the whole ResultMessage to setUpdateOrder on code "0".
     * Like getCreateOrder, it overwrites addOrderCall and shows no progress.
     */
    public void getUpdateOrder(String jsonParams){
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        addOrderCall = retrofitSerives.getEditOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setUpdateOrder(response.body());
                    }else{
                        //msgcode为非0，提示服务器返回异常
                        view.onError("请求失败，请重试");
                    }
                }else{
                    //http状态码不是2xx，提示服务器返回异常
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                //http抛出异常，提示请求失败
                view.onError("请求失败，请重试");
            }
        });
    }
}
