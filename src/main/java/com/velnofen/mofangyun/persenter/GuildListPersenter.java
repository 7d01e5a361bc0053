/*
 * Fetches one page of guide staff for a shop, filtered by name and login state, and hands the
 * result to a GuildListView. The body carries page and pageSize at the top level, with the filters
 * nested under "param". It is posted asynchronously through the service for UrlTools.Services. Any
 * successful HTTP response body goes to the view without a code check. stopRequest does nothing.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.GuildInfo;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.GuildListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuildListPersenter extends BasePresent<GuildListView> {
    RetrofitSerives retrofitSerives;

    /**
     * 获取引导员列表
     *
     * @param page       页码
     * @param pageSize   条数
     * @param shopId     门店ID
     * @param searchName 搜索的名称
     * @param loginState 登录状态
     */
    public void getGuildList(int page, int pageSize, int shopId, String searchName, String loginState) {
        // Progress is shown first, before the body is built.
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            JSONObject params = new JSONObject();
            // shopId is a primitive int and is always sent. A null loginState or searchName is
            // removed by put. Example: page 2, pageSize 20, shopId 7 give
            // {"page":2,"pageSize":20,"param":{"shop_id":7,…}}.
            params.put("shop_id", shopId);
            params.put("login_state", loginState);
            params.put("name", searchName);
            jsonObject.put("param", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        guildInfoCall = retrofitSerives.getGuildList(requestBodyParams);
        guildInfoCall.enqueue(new Callback<GuildInfo>() {
            @Override
            public void onResponse(Call<GuildInfo> call, Response<GuildInfo> response) {
                if (response.isSuccessful()) {
                    view.setGuildList(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<GuildInfo> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    /**
     * Latest list call; each getGuildList overwrites it.
     */
    Call<GuildInfo> guildInfoCall;

    @Override
    public void stopRequest() {

    }
}
