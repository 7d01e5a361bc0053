/*
 * Loads customer lists for the customer management screen and supplies a fixed set of customer
 * filter types. getCustomerList and getServerCustomerList each log the caller-built JSON, show
 * progress, post it, and end in a list setter, showNullLayout for an empty result, or onError.
 * getCustomerAchivesType builds its four filter types locally and calls the view at once, with no
 * network request.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.CustomerAchivesType;
import com.velnofen.mofangyun.model.CustomerList;
import com.velnofen.mofangyun.model.ServerCustomerList;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CustomerManagerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerManagerPersenter extends BasePresent<CustomerManagerView> {


    RetrofitSerives retrofitSerives;
    Call<CustomerList> customerListCall;
    Call<ServerCustomerList> serverCustomerListCall;

    /**
     * Success requires three things: HTTP success, code "0" and non-null result data. Null data
     * leads to the empty layout rather than an error.
     */
    public void getCustomerList(String jsonParams) {
        L.i("CustomerManagerPersenter", "jsonParams----------->" + jsonParams);
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerListCall = retrofitSerives.getCustomerList(body);
        customerListCall.enqueue(new Callback<CustomerList>() {
            @Override
            public void onResponse(Call<CustomerList> call, Response<CustomerList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        // Only null data counts as empty; an empty but non-null list still goes to
                        // setCustomerList.
                        if (response.body().getResult().getData() != null) {
                            view.setCustomerList(response.body());
                        } else {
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
            public void onFailure(Call<CustomerList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * No code field is checked on this response; the HTTP status and whether getData() is null
     * alone decide the outcome.
     */
    public void getServerCustomerList(String jsonParams) {
        L.i("CustomerManagerPersenter", "jsonParams----------->" + jsonParams);
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        serverCustomerListCall = retrofitSerives.getServerCustomerList(body);
        serverCustomerListCall.enqueue(new Callback<ServerCustomerList>() {
            @Override
            public void onResponse(Call<ServerCustomerList> call, Response<ServerCustomerList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        view.setServerCustomerList(response.body());
                    } else {
                        view.showNullLayout();
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ServerCustomerList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Produces four filter entries with ids 0 to 3 in display order: all, new customers, order
     * customers and activity customers. Id 0 stands for the unfiltered "all" choice.
     */
    public void getCustomerAchivesType() {
        CustomerAchivesType customerAchivesType = new CustomerAchivesType();
        List<CustomerAchivesType.Data> lists = new ArrayList<>();
        // Data is an inner class, so each instance needs an enclosing CustomerAchivesType. A
        // separate new outer object is created for each entry instead of reusing
        // customerAchivesType.
        CustomerAchivesType.Data data = new CustomerAchivesType().new Data();
        data.setId(0);
        data.setTypeName("全部");
        lists.add(data);
        CustomerAchivesType.Data data1 = new CustomerAchivesType().new Data();
        data1.setId(1);
        data1.setTypeName("新客户");
        lists.add(data1);
        CustomerAchivesType.Data data2 = new CustomerAchivesType().new Data();
        data2.setId(2);
        data2.setTypeName("订单客户");
        lists.add(data2);
        CustomerAchivesType.Data data3 = new CustomerAchivesType().new Data();
        data3.setId(3);
        data3.setTypeName("活动客户");
        lists.add(data3);
        // The list is attached only after all four entries are added, so the view receives the
        // complete set in a single call.
        customerAchivesType.setData(lists);
        view.setCustomerAchivesType(customerAchivesType);
    }

    @Override
    public void stopRequest() {
        // Only writes a log line; neither customerListCall nor serverCustomerListCall is touched
        // here.
        L.e("CustomerManagerPersenter", "----->stopRequest");
    }

}
