/*
 * Submits a grade and a remark for a daily report and passes the server's answer to a
 * DailyEvaluateView. The four arguments become a flat JSON object, which is posted asynchronously
 * through the service for UrlTools.Services. The view's success callback runs only when the HTTP
 * response succeeds and the body code is "0". stopRequest does nothing, so an evaluation that has
 * already been enqueued runs to completion.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.DailyEvaluateView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyEvaluatePersenter extends BasePresent<DailyEvaluateView> {
        RetrofitSerives retrofitSerives;

    /**
     *  提交日报的评价接口
     * @param dailyId           日报ID
     * @param dailyGrade        日报评分
     * @param dailyRemark       日报点评
     * @param appraiserId       评价人的ID
     */
    public void getDailyEvaluateResult(Integer dailyId,int dailyGrade,String dailyRemark,Integer appraiserId){
        JSONObject jsonObject=new JSONObject();
        try {
            // dailyGrade is a primitive int and so is always sent. A null dailyId or appraiserId
            // is removed from the object by put, as is a null remark.
            jsonObject.put("daily_id",dailyId);
            jsonObject.put("daily_grade",dailyGrade);
            jsonObject.put("daily_remark",dailyRemark);
            jsonObject.put("appraiser_id",appraiserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Progress is shown only after the body is built, just before the request goes out.
        view.showProgress();
        retrofitSerives=InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody requestBodyParams=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        resultMessageCall=retrofitSerives.getAddDailyEvaluate(requestBodyParams);
        resultMessageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                // The same two-level check as the other presenters: HTTP success first, then a
                // body code of "0".
                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")) {
                        view.setDailyEvaluate(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Holds the latest evaluation call; every submit overwrites it.
     */
    Call<ResultMessage> resultMessageCall;
    @Override
    public void stopRequest() {

    }
}
