/*
 * Sends the logout request for a user id as a JSON body and reports the reply to the attached
 * PersonalView. stopRequest is overridden to do nothing, so the call keeps running after the page
 * goes away. The callbacks check view for null before using it, because the view can be detached
 * by the time the reply arrives.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.PersonalView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：我的（退出登录）
 */
public class PersonalPersenter extends BasePresent<PersonalView> {
    /**
     * Set on every getLogout call; both fields are replaced on each call and are never read back
     * here.
     */
    RetrofitSerives retrofitSerives;
    Call<String> logoutCall;

    /**
     * 退出登录的请求不取消：页面在发出请求后立即关闭，请求仍要送达服务器。
     */
    @Override
    public void stopRequest() {

    }

    /*退出登录*/
    public void getLogout(int userId) {
        // Builds {"user_id": <id>}. For example, an id of 7 gives {"user_id":7} as the body text.
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // The body is the JSON text, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        logoutCall = retrofitSerives.getSellerlogout(body);
        logoutCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // 页面已关闭时不再回调
                if (view == null) return;
                // Any 2xx reply passes the raw body string on, which may be null. The success flag
                // inside that text is left to the view to interpret.
                if (response.isSuccessful()) {
                    view.setLogout(response.body());
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The same null guard as in onResponse, for a network failure that arrives after
                // the view was detached.
                if (view == null) return;
                view.onError("请求失败，请重试");
            }
        });
    }
}
