/*
 * Builds a paged, filtered product query as JSON, posts it through the Retrofit service for the
 * UrlTools.Services base, and hands the parsed Product to the view, or a fixed retry message on
 * any HTTP or network failure. The call handle is kept in a field so stopRequest can cancel a
 * request in flight. Each new getProductList overwrites that handle, so only the latest call can
 * be cancelled.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.Product;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ProductListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListPersenter extends BasePresent<ProductListView>{

    /**
     * Latest product call, read by stopRequest; it stays null until the first getProductList.
     */
    Call<Product> productCall;
    RetrofitSerives retrofitSerives;

    public ProductListPersenter(){

    }

    public void getProductList(int pageIndex,int pageSize,String seriesId,Integer shopId,String search){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("page",pageIndex);
            jsonObject.put("pageSize",pageSize);
            // Filters sit in a nested "param" object beside the paging keys, e.g. page 1, size 10
            // gives {"page":1,"pageSize":10,"param":{...}}; a null seriesId, shopId or search
            // leaves that key out, since JSONObject.put drops null values.
            JSONObject param = new JSONObject();
            param.put("series_id",seriesId);
            param.put("shopId",shopId);
            param.put("product_title",search);
            jsonObject.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonParams = jsonObject.toString();

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        productCall = retrofitSerives.getProductList(body);
        productCall.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // Any 2xx status passes the body straight to setProductList without looking at a
                // code field inside it.
                if (response.isSuccessful()){
                    view.setProductList(response.body());
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    private String getParams(){
        return null;
    }

    @Override
    public void stopRequest() {
        if (productCall!=null){
            productCall.cancel();
        }
    }
}
