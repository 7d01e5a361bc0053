/*
 * Sends two JSON POST requests for the communication-record screen and hands each parsed reply to
 * the attached AddCommunicationRecordView. Each method gets a service from InitRetrofit for
 * UrlTools.Services, wraps a JSON string in a UTF-8 application/json body, and enqueues the call,
 * so the result arrives later in a Retrofit callback. The view field inherited from BasePresent
 * receives either the model or one generic retry message. The two requests are independent, and
 * each keeps its latest Call in a field that the next invocation overwrites.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.CommunicateInfo;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.AddCommunicationRecordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommunicationRecordPersenter extends BasePresent<AddCommunicationRecordView> {
    RetrofitSerives retrofitSerives;
    Call<ResultMessage> addCommunicationCall;
    Call<CommunicateInfo> communicateInfoCall;

    @Override
    public void stopRequest() {

    }

    //添加沟通记录
    public void getAddCommunicate(String jsonParams) {
        // The caller supplies the complete JSON string and it is posted unchanged, so its field
        // names must already match what the service expects.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addCommunicationCall = retrofitSerives.getAddCommunicate(body);
        addCommunicationCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    // Only code "0" counts as success; any other code ends in the same onError
                    // message as an HTTP error or a network failure.
                    if (response.body().getCode().equals("0")) {
                        view.setAddCommunicate(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }


    //获取沟通信息

    public void getCommunicateInfo(Integer customerId, Integer userManagerId) {
        // Builds {"customer_id": customerId, "userManager_id": userManagerId}. With org.json,
        // putting a null Integer removes the key, so a null id is left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customerId);
            jsonObject.put("userManager_id", userManagerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the stack trace is printed and the object is still sent with whatever
        // keys were added before the failure.
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        communicateInfoCall = retrofitSerives.getCommunicateInfo(body);
        communicateInfoCall.enqueue(new Callback<CommunicateInfo>() {
            @Override
            public void onResponse(Call<CommunicateInfo> call, Response<CommunicateInfo> response) {
                if (response.isSuccessful()) {
                    // Unlike the add request, code "2" is also forwarded to setCommunicateInfo, so
                    // the view receives replies with either code.
                    if (response.body().getCode().equals("0") || response.body().getCode().equals("2")) {
                        view.setCommunicateInfo(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CommunicateInfo> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
