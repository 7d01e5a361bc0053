/*
 * Asks a version service for the latest AppVersion of a given app id and reports it to the view
 * passed in for that call. Unlike the other presenters, this class does not extend BasePresent, so
 * it has no stopRequest. Its callbacks use the method's view parameter.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.model.AppVersion;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.VersionUpdataView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUpdataPersenter {

    Call<AppVersion> appVersionCall;
    RetrofitSerives requestSerives;
    VersionUpdataView view;

    public VersionUpdataPersenter(){

    }

    /**
     * The anonymous Callback captures this view parameter, so each call reports to the view it was
     * given.
     */
    public void getAppVersion(VersionUpdataView view,int appId){
        JSONObject object = new JSONObject();
        try {
            // The request body is {"appID":n}; for example, appId 3 gives {"appID":3}.
            object.put("appID",appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = object.toString();
        requestSerives = InitRetrofit.getInstance().getRetrofit("http://203.0.113.10:9000/mofang/am/api/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestStr);
        appVersionCall = requestSerives.getAppVersion(body);
        appVersionCall.enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                if (response.isSuccessful()){
                    // A 2xx reply with no body is ignored: neither setVersionUpdata nor OnError is
                    // called.
                    if (response.body()!=null){
                        view.setVersionUpdata(response.body());
                    }
                }else{
                    // A non-2xx status and a network failure both report the same fixed
                    // version-fetch message through OnError.
                    view.OnError("获取新版本失败，稍候再试");
                }
            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
                view.OnError("获取新版本失败，稍候再试");
            }
        });
    }
}
