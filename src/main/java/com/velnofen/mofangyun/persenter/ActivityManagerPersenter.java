/*
 * Loads the promotion info of one activity for ActivityManagerView. getActivityInfo shows
 * progress, posts {"activity_id": id} as JSON to UrlTools.Services, stores the call in a field,
 * and passes the parsed body to setActivityInfo when the request succeeds. stopRequest is empty,
 * so the stored call is never cancelled here.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ActivityInfo;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ActivityManagerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityManagerPersenter extends BasePresent<ActivityManagerView> {

    RetrofitSerives retrofitSerives;
    Call<ActivityInfo> activityInfoCall;
    /*
    获取活动推广信息
     */
    public void getActivityInfo(Integer activityId) {

        view.showProgress();

        JSONObject jsonObject = new JSONObject();

        try {
            // A null activityId makes JSONObject.put drop the key, sending an empty object {}.
            jsonObject.put("activity_id", activityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonObject.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);

        activityInfoCall = retrofitSerives.getActivityInfo(body);
        activityInfoCall.enqueue(new Callback<ActivityInfo>() {
            @Override
            public void onResponse(Call<ActivityInfo> call, Response<ActivityInfo> response) {
                if (response.isSuccessful()){
                    // Errors split into two messages: a code other than "0" or a null result shows
                    // the no-data message, while an HTTP error status or a network or parsing
                    // failure shows the retry message.
                    if (response.body().getCode().equals("0")){
                        if (response.body().getResult()!=null){
                            // The whole body is passed on, not only the result.
                            view.setActivityInfo(response.body());
                        }else {
                            view.onError("暂无活动数据");
                        }
                    }else {
                        view.onError("暂无活动数据");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }
            @Override
            public void onFailure(Call<ActivityInfo> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    public ActivityManagerPersenter() {
    }

    @Override
    public void stopRequest() {

    }
}
