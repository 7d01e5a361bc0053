/*
 * Sends create and edit requests for a daily report to the server and hands the outcome to a
 * DailyEditView. Each public method shows progress, builds a JSON request body, gets a
 * RetrofitSerives for UrlTools.Services from InitRetrofit and enqueues the call asynchronously.
 * For create, Gson serializes a parameters object; for edit, a JSONObject is built by hand. The
 * view's success callback runs only when the HTTP response succeeds and the body's code equals
 * "0"; every other outcome produces the same error text. The create call is kept in a field so
 * stopRequest can cancel it.
 */
package com.velnofen.mofangyun.persenter;

import com.google.gson.Gson;
import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.params.AddUserSellerDailyParams;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.DailyEditView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增和编辑日报告的Presenter
 */
public class DailyEditPersenter extends BasePresent<DailyEditView> {
    /**
     * Holds the most recent create call; each call to getAddUserSellerDaily replaces it, so
     * stopRequest can reach only the latest one.
     */
    Call<ResultMessage> addDailyCall;
    RetrofitSerives retrofitSerives;

    /**
     * 新建日报告
     *
     * @param params 新建日报告所需的参数
     */
    public void getAddUserSellerDaily(AddUserSellerDailyParams params) {
        view.showProgress();
        // The service field is reassigned on every request, and the create and edit methods share
        // it, but neither reads its earlier value.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // Gson turns the whole params object into JSON, so the request keys follow that class's
        // fields as Gson maps them.
        String jsonParams = new Gson().toJson(params);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addDailyCall = retrofitSerives.getAddUserSellerDaily(requestBodyParams);
        addDailyCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                // A non-2xx status and a body code other than "0" both lead to the same message,
                // so the view cannot tell them apart.
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setAddUserSellerDaily(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                // stopRequest cancels into here after the view is gone, so only a live view hears it.
                if(view!=null) {
                    view.hideProgress();
                    view.onError("请求失败，请重试");
                }
            }
        });

    }

    Call<ResultMessage> editDailyCall;

    /**
     * 修改日报告
     *
     * @param id          日报ID
     * @param summarize   日报总结
     * @param job_arrange 日报计划
     * @param accessory   日报附件
     */
    public void getEditUserSellerDaily(Integer id, String summarize, String job_arrange, String accessory) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null id, summarize,
            // job_arrange or accessory is left out of the body rather than sent as null.
            jsonObject.put("id", id);
            jsonObject.put("summarize", summarize);
            jsonObject.put("job_arrange", job_arrange);
            jsonObject.put("accessory", accessory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        editDailyCall = retrofitSerives.getEditUserSellerDaily(requestBodyParams);
        editDailyCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setEditUserSellerDaily(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                // The failure may arrive after the view is gone, so only a live view hears it.
                if(view!=null) {
                    view.hideProgress();
                    view.onError("请求失败，请重试");
                }
            }
        });
    }


    /**
     * Cancels the pending create call if one was started. A null field means no create request has
     * been made yet.
     */
    @Override
    public void stopRequest() {
        if (addDailyCall != null) {
            addDailyCall.cancel();
        }
    }
}
