/*
 * Posts a share-points record to the server and reports the outcome to a caller-supplied
 * ISharedCallBack. getSharePoint turns its arguments into a JSON body, sends it asynchronously
 * through the getAddIntegral endpoint and calls the callback from the Retrofit response handlers.
 */
package com.velnofen.mofangyun.utils;

import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePerenter {
    Call<ResultMessage> call;
    ISharedCallBack callBack;
    RetrofitSerives retrofitSerives;

    public void getSharePoint(int sellerId, Integer typeIndex, String typeName, Integer point, String title, Integer id,
                              ISharedCallBack callBack
    ) {
        // The service is rebuilt from the UrlTools.Services base URL on every call.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("seller_id", sellerId);
            jsonParams.put("type_index", typeIndex);
            jsonParams.put("type_name", typeName);
            jsonParams.put("point", point);
            jsonParams.put("title", title);
            // activity_id is sent only when id is non-null; the other fields are always put, and a
            // null among them just drops its key.
            if (id != null) {
                jsonParams.put("activity_id", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is wrapped as a UTF-8 application/json body, so it is sent as raw JSON
        // rather than form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        call = retrofitSerives.getAddIntegral(body);
        // The handlers call the callBack parameter, which shadows the field of the same name.
        call.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                // Any HTTP success is passed to onSuccess, whatever the ResultMessage body
                // contains. HTTP errors and network failures reach onError.
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onError("请求失败，请重试");

                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                callBack.onError("请求失败，请重试");
            }
        });
    }

    public interface ISharedCallBack {
        void onSuccess(ResultMessage resultMessage);

        void onError(String errorInfo);
    }
}
