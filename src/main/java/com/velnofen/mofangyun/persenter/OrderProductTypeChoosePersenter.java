/*
 * Fetches one page of order products for a shop and product model and passes the result to the
 * attached OrderProductTypeChooseView. getOrderProduct puts the paging fields at the top level of
 * a JSON body and the filters in a nested "param" object. It posts the body through the
 * RetrofitSerives from InitRetrofit, and the callback reports through setOrderProduct or onError.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.OrderProduct;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.OrderProductTypeChooseView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderProductTypeChoosePersenter extends BasePresent<OrderProductTypeChooseView> {
    RetrofitSerives retrofitSerives;
    /**
     * Holds the latest product request; each getOrderProduct call overwrites it.
     */
    Call<OrderProduct> productCall;
    @Override
    public void stopRequest() {
    }
    /**
     * model must be non-null because equals is called on it. The value 暂无 becomes an empty model
     * filter, so page 1, pageSize 10 and model 暂无 post
     * {"page":1,"pageSize":10,"param":{"shop_id":…,"model":""}}.
     */
    public void getOrderProduct(int page,int pageSize,Integer shopId,String model){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            JSONObject param=new JSONObject();
            param.put("shop_id",shopId);
            param.put("model",model.equals("暂无")?"":model);
            jsonObject.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr=jsonObject.toString();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        productCall=retrofitSerives.getOrderProduct(body);
        productCall.enqueue(new Callback<OrderProduct>() {
            @Override
            public void onResponse(Call<OrderProduct> call, Response<OrderProduct> response) {
                if(response.isSuccessful()){
                    // A 2xx status is not enough here: the body must carry a result with non-null
                    // data, or the view gets the no-data message instead.
                    if(response.body().getResult()!=null&&response.body().getResult().getData()!=null){
                        view.setOrderProduct(response.body());
                    }else{
                        view.onError("暂无产品数据");
                    }

                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<OrderProduct> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
