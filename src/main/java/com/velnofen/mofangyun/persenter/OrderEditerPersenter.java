/*
 * Loads an existing order and submits edits or new orders for OrderEditerView, and also supplies a
 * fixed list of order-type labels. Each network method wraps JSON in a UTF-8 JSON body and
 * enqueues it at the services base address. Only a 2xx reply whose code is "0" counts as success;
 * other outcomes go to onError with a retry message. getEditOrder and getCreateOrder both store
 * their call in addOrderCall, so that field holds only whichever started last.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.OrderEditerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderEditerPersenter extends BasePresent<OrderEditerView> {
    private final String TAG = "OrderEditerPersenter";

    RetrofitSerives retrofitSerives;

    Call<OrderDetial> orderDetialCall;

    Call<ResultMessage> addOrderCall;

    /**
     * Shows progress before building {"orderId":n} itself. Under code "0", a null result shows the
     * empty layout instead of an error.
     */
    public void getOrderDetial(Integer orderId){
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        orderDetialCall = retrofitSerives.getOrderDetail(requestBody);
        orderDetialCall.enqueue(new Callback<OrderDetial>() {
            @Override
            public void onResponse(Call<OrderDetial> call, Response<OrderDetial> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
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

    public void getEditOrder(String jsonParams){
        // Logs the outgoing JSON under a fixed tag, not the class TAG field.
        L.i("EditOrder","CreateOrder---------------->"+jsonParams);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        // The edit call replaces any create call still held in addOrderCall.
        addOrderCall = retrofitSerives.getEditOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        // Success passes nothing back; the view gets no response data for an edit.
                        view.setEditOrder();
                    }else{
                        //msgcode为非0，提示请求失败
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
     * A bad HTTP status or a non-zero code shows the "submit failed, retry" text, while a
     * transport failure in onFailure shows the generic "request failed, retry" text.
     */
    public void getCreateOrder(String jsonParams){
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        L.i("CreateOrder","CreateOrder---------------->"+jsonParams);
        addOrderCall = retrofitSerives.getAddOrder(requestBody);
        addOrderCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        // setCommitOrder takes no arguments, so the response body is not passed
                        // on.
                        view.setCommitOrder();
                    }else{
                        //msgcode为非0，提示提交失败
                        view.onError("提交失败，请重试");
                    }
                }else{
                    //http状态码不是2xx，提示提交失败
                    view.onError("提交失败，请重试");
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
     * Builds a new three-element array on each call: labels for pending payment, pending
     * installation and after-sales, in that order. A caller changing it does not affect later
     * calls.
     */
    public String[] getOrderType(){
        String datas[] = {"待支付","待安装","售后"};
        return datas;
    }
    @Override
    public void stopRequest() {

    }
}
