/*
 * Drives an order list screen: it supplies the fixed filter types, fetches pages of orders, and
 * posts close and refresh actions, reporting each result to OrderManagerView. Every network method
 * shows progress and sends the caller's JSON string as a UTF-8 JSON body to the services base
 * address. Only a 2xx reply with code "0" is accepted as success. The list call lives in orderCall
 * and the two action calls share closeCall, so stopRequest can cancel only the list request.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.model.OrderType;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.OrderManagerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderManagerPersenter extends BasePresent<OrderManagerView> {
    private final String TAG = getClass().getSimpleName();
    RetrofitSerives retrofitSerives;

    Call<Order> orderCall;

    /**
     * Shared by getCloseOrder and getRefreshOrder; starting one replaces the handle to the other.
     */
    Call<ResultMessage> closeCall;

    /**
     * Builds the five filter entries locally, without any request: ids 0 to 4 for all, pending
     * payment, pending installation, completed and closed, in that order.
     */
    public void getOrderType(){

        OrderType orderType = new OrderType();
        List<OrderType.Data> listData = new ArrayList<>();
        OrderType order0 = new OrderType();
        // Data is an inner class, so each entry needs an enclosing OrderType; order0 to order4
        // serve only that role, and the list itself is attached to orderType.
        OrderType.Data data0 = order0.new Data();
        data0.setOrderId(0);
        data0.setOrderName("全部");
        listData.add(data0);

        OrderType order1 = new OrderType();
        OrderType.Data data1 = order1.new Data();
        data1.setOrderId(1);
        data1.setOrderName("待支付");
        listData.add(data1);

        OrderType order2 = new OrderType();
        OrderType.Data data2 = order2.new Data();
        data2.setOrderId(2);
        data2.setOrderName("待安装");
        listData.add(data2);

        OrderType order3 = new OrderType();
        OrderType.Data data3 = order3.new Data();
        data3.setOrderId(3);
        data3.setOrderName("已完成");
        listData.add(data3);

        OrderType order4 = new OrderType();
        OrderType.Data data4 = order4.new Data();
        data4.setOrderId(4);
        data4.setOrderName("关闭");
        listData.add(data4);
        orderType.setData(listData);
        // Delivered synchronously on the calling thread, unlike the other methods, whose results
        // arrive in callbacks.
        view.setOrderType(orderType);
    }


    public void getOrderManagerList(String requestStr){
        L.i(TAG,"requestStr---------------->"+requestStr);
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        orderCall = retrofitSerives.getOrder(requestBody);
        orderCall.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        if(response.body().getResult()!=null){
                            // An empty page still goes to setOrderList before showNullLayout, so
                            // the view receives the empty result as well as the empty-state
                            // layout.
                            if(response.body().getResult().getData().size()>0) {
                                view.setOrderList(response.body());
                            }else{
                                view.setOrderList(response.body());
                                view.showNullLayout();
                            }
                        }else{
                            // A code of "0" with no result counts as a failure here, whereas the
                            // detail presenters show the empty layout for the same case.
                            view.onError("请求失败，请重试");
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
            public void onFailure(Call<Order> call, Throwable t) {
                //http抛出异常，提示请求失败
                if(view!=null) {
                    view.onError("请求失败，请重试");
                }
            }
        });
    }

    /**
     * Sends the caller's JSON to the close endpoint and passes the whole ResultMessage to
     * setCloseOrder; every failure path shows the "submit failed" text.
     */
    public void getCloseOrder(String requestStr){
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        closeCall = retrofitSerives.getCloseOrder(requestBody);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setCloseOrder(response.body());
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
                //http抛出异常，提示提交失败
                view.onError("提交失败，请重试");
            }
        });
    }
    /**
     * Mirrors getCloseOrder against the refresh endpoint and reuses closeCall, so a refresh
     * replaces the handle to a pending close.
     */
    public void getRefreshOrder(String requestStr){
        view.showProgress();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        closeCall = retrofitSerives.getRefreshOrder(requestBody);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setRefreshOrder(response.body());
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
                //http抛出异常，提示提交失败
                view.onError("提交失败，请重试");
            }
        });
    }
    @Override
    public void stopRequest() {
        // Cancels only the list request; close and refresh calls held in closeCall keep running.
        if(orderCall!=null){
            orderCall.cancel();
        }
    }
}
