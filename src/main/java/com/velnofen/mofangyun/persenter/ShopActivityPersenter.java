/*
 * Fetches one page of a shop's activities by posting page, pageSize and a nested shop_id, then
 * reports to the view. On a 2xx reply with body code "0", it passes the ShopActive result and
 * hides progress. Otherwise it sends a retry message through onError and shows the error layout.
 * The call is held only as a local variable, so it is not kept for cancelling.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ShopActive;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ShopActivityView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivityPersenter extends BasePresent<ShopActivityView> {
    /**
     * Reassigned on each getBrandActivity and used only within that method.
     */
    RetrofitSerives retrofitSerives;
    public ShopActivityPersenter(){

    }

    /**
     * id is the shop id; a null id leaves shop_id out of the nested param object.
     */
    public void getBrandActivity(int pageIndex,int pageSize,Integer id){
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shopserver.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getParams(pageIndex,pageSize,id));
        Call<ShopActive> call = retrofitSerives.getShopActive(body);
        call.enqueue(new Callback<ShopActive>() {
            @Override
            public void onResponse(Call<ShopActive> call, Response<ShopActive> response) {
                if (response.isSuccessful()){
                    // The body code is a string compared with "0". A nonzero code, a non-2xx
                    // status and a network failure all take the same error path.
                    if (response.body().getCode().equals("0")){
                        view.setBrandActivity(response.body());
                        view.hideProgress();
                    }else{
                        view.onError("请求失败，请重试");
                        view.showErrorLayout(null);
                    }
                }else{
                    view.onError("请求失败，请重试");
                    view.showErrorLayout(null);
                }
            }

            @Override
            public void onFailure(Call<ShopActive> call, Throwable t) {
                view.onError("请求失败，请重试");
                view.showErrorLayout(null);
            }
        });
    }

    /**
     * For (1, 20, 7) this returns {"page":1,"pageSize":20,"param":{"shop_id":7}}.
     */
    private String getParams(int pageIndex,int pageSize,Integer id){
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("page",pageIndex);
            paramsJson.put("pageSize",pageSize);
            JSONObject param = new JSONObject();
            param.put("shop_id",id);
            paramsJson.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {

    }
}
