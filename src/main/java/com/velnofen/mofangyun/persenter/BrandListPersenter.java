/*
 * Loads one page of brands for a shop and grade and passes the parsed UserShop to BrandListView.
 * The request nests the filter fields inside a param object next to the paging fields. Any 2xx
 * reply is forwarded without checking a result code, and every other outcome calls onError with an
 * empty message.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.UserShop;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.BrandListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandListPersenter extends BasePresent<BrandListView> {
    RetrofitSerives retrofitSerives;
    Call<UserShop> userShopCall;

    @Override
    public void stopRequest() {

    }

    //获取品牌列表的数据
    public void getBrandList(int page, int pageSize, String grade,Integer shopId) {
        // Progress is shown before the body is built, and no code in this presenter hides it
        // again.
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            // For page 1, pageSize 10, grade "A" and shopId 5 the body is
            // {"page":1,"pageSize":10,"param":{"level":"A","shopId":5}}; the grade is sent under
            // the key level.
            JSONObject param = new JSONObject();
            param.put("level", grade);
            param.put("shopId",shopId);
            jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        userShopCall = retrofitSerives.getBrandList(body);
        userShopCall.enqueue(new Callback<UserShop>() {
            @Override
            public void onResponse(Call<UserShop> call, Response<UserShop> response) {
                if (response.isSuccessful()) {
                    view.setBrandList(response.body());
                } else {
                    view.onError("");
                }

            }

            @Override
            public void onFailure(Call<UserShop> call, Throwable t) {
                view.onError("");
            }
        });
    }
}
