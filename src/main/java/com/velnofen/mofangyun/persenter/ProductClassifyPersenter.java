/*
 * Loads product classification (brand filter) data for a shop and passes it to the
 * ProductClassifyView. getProductClassify shows progress, posts {"shopId": id} through the
 * RetrofitSerives from InitRetrofit, and keeps the call in a field; stopRequest cancels that call
 * if one was started.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.BrandFilter;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ProductClassifyView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductClassifyPersenter extends BasePresent<ProductClassifyView> {
    RetrofitSerives retrofitSerives;
    /**
     * Null until the first getProductClassify; then it holds the latest request so stopRequest can
     * cancel it.
     */
    Call<BrandFilter> productClassifyCall;
    @Override
    public void stopRequest() {
        // The null check lets stopRequest run before any request has been made.
        if(productClassifyCall!=null){
            productClassifyCall.cancel();
        }
    }
    public void getProductClassify(Integer shopId){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        productClassifyCall=retrofitSerives.getProductClassify(body);
        productClassifyCall.enqueue(new Callback<BrandFilter>() {
            @Override
            public void onResponse(Call<BrandFilter> call, Response<BrandFilter> response) {
                // No code or data field is checked, so any 2xx response reaches setProductClassify
                // as it is.
                if(response.isSuccessful()){
                    view.setProductClassify(response.body());
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<BrandFilter> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
