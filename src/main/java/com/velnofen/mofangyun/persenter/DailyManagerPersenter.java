/*
 * Loads a list of branch companies or shops, selected by hierarchy level, and returns it to a
 * DailyManagerview together with a caller-supplied flag. The body asks for an unpaged result and
 * puts the id under a key chosen by node. It is logged, then posted asynchronously through the
 * service for UrlTools.Services. Any successful HTTP response goes to the view without a code
 * check. stopRequest does nothing.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.FilialeOrShopList;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.DailyManagerview;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyManagerPersenter extends BasePresent<DailyManagerview> {
    RetrofitSerives retrofitSerives;

    /**
     * 获取分公司或者门店的列表
     *
     * @param node 层级，为3时按门店id查询，否则按分公司id查询
     * @param id   分公司或门店的id
     * @param flag 原样交给视图的标记
     */
    public void getFilialeOrShopList(int node, Integer id, int flag) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // Paging is switched off with ispage false, and page and pageSize are sent as empty
            // strings.
            jsonObject.put("page", "");
            jsonObject.put("pageSize", "");
            jsonObject.put("ispage", false);
            JSONObject jsonObjectParams = new JSONObject();
            // node 3 puts the id under "node3"; any other node, including 1 or 2, uses "node2".
            // With id 15: node 3 gives {"node3":15} and node 2 gives {"node2":15}. A null id
            // leaves param empty.
            if (node == 3) {
                jsonObjectParams.put("node3", id);
            } else {
                jsonObjectParams.put("node2", id);
            }
            jsonObject.put("param", jsonObjectParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        L.i("getFilialeOrShopList", "params--->" + jsonObject.toString());
        filialeOrShopListCall = retrofitSerives.getFilialeOrShopList(requestBodyParams);
        filialeOrShopListCall.enqueue(new Callback<FilialeOrShopList>() {
            @Override
            public void onResponse(Call<FilialeOrShopList> call, Response<FilialeOrShopList> response) {
                if (response.isSuccessful()) {
                    // flag is returned unchanged, so a view that issues several of these requests
                    // can tell which one this answer belongs to.
                    view.setFilialeOrShopList(response.body(), flag);
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<FilialeOrShopList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    Call<FilialeOrShopList> filialeOrShopListCall;

    @Override
    public void stopRequest() {

    }
}
