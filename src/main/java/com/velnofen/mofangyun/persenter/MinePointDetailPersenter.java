/*
 * Loads one page of point records for a user manager, filtered by point type, and passes it to a
 * MinePointDetailView. getMinePoint puts the paging fields and a nested "param" object into a JSON
 * body and posts it. Only code "0" in a successful response is treated as data. Every other
 * outcome goes to onError.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.MinePoint2;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.MinePointDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePointDetailPersenter extends BasePresent<MinePointDetailView> {

    RetrofitSerives retrofitSerives;

    Call<MinePoint2> pointCall;

    /**
     * pointCall is stored but not cancelled here, so its callback can still run after stopRequest.
     */
    @Override
    public void stopRequest() {

    }


    /**
     * For example, page 1, pageSize 20, userManagerId 5 and integralType 2 give the body
     * {"page":1,"pageSize":20,"param":{"userManagerId":5,"integralType":2}}.
     */
    public void getMinePoint(final int page, int pageSize, int userManagerId, int integralType) {
        // The indicator shown here is never hidden by any callback branch below, neither on data
        // nor on error.
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize", pageSize);

            JSONObject param = new JSONObject();
            param.put("userManagerId", userManagerId);
            param.put("integralType", integralType);
            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        pointCall = retrofitSerives.getMinePoint(body);
        pointCall.enqueue(new Callback<MinePoint2>() {
            @Override
            public void onResponse(Call<MinePoint2> call, Response<MinePoint2> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setMinePoint(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<MinePoint2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
