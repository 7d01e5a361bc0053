/*
 * Backs the customer detail screen with four independent asynchronous requests: customer details,
 * an activity's rules, closing an order, and the customer's joined activities. Each request keeps
 * its Call in its own field and reassigns the shared retrofitSerives, so separate requests do not
 * overwrite one another's Call. A result reaches the matching CustomerDetialView setter only when
 * the HTTP call succeeds and the body code is "0". Other outcomes go to onError with a message
 * specific to that request.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.CreateOrder;
import com.velnofen.mofangyun.model.CustomerActivity;
import com.velnofen.mofangyun.model.CustomerDetail;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.CustomerDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDetialPersenter extends BasePresent<CustomerDetialView> {

    Call<CustomerDetail> customerDetailCall;
    /**
     * Fetched again from the InitRetrofit singleton at the start of every request method, so no
     * method depends on an earlier call having set it.
     */
    RetrofitSerives retrofitSerives;
    Call<ActivityRule> activityRuleCall;
    Call<ResultMessage> closeCall;

    Call<CreateOrder> createOrderCall;

    Call<CustomerActivity> customerActivityCall;
    Call<OrderDetial> orderDetialCall;

    /**
     * Posts customerId, sellerId and shopId after showing progress; the view leaves that state
     * through setCustomerDetial or onError.
     */
    public void getCustomerDetail(Integer customerId,Integer sellerId, Integer shopId) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", customerId);
            jsonObject.put("sellerId", sellerId);

            // A null Integer for any of these ids is dropped from the body by put rather than sent
            // as null.
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerDetailCall = retrofitSerives.getCustomerDetail(body);
        customerDetailCall.enqueue(new Callback<CustomerDetail>() {
            @Override
            public void onResponse(Call<CustomerDetail> call, Response<CustomerDetail> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setCustomerDetial(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerDetail> call, Throwable t) {
                view.onError("请求失败，请重试");

            }
        });
    }

    /**
     * filialeId is sent as a String while the other two ids are Integers. All three failure paths
     * use the activity-rule-specific message instead of the generic one.
     */
    public void getActivityRule(Integer activityId, Integer customerId, String filialeId) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityId", activityId);
            jsonObject.put("filialeId", filialeId);
            jsonObject.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        activityRuleCall = retrofitSerives.getActivityRule(body);

        activityRuleCall.enqueue(new Callback<ActivityRule>() {
            @Override
            public void onResponse(Call<ActivityRule> call, Response<ActivityRule> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setActivityRule(response.body());
                    } else {
                        view.onError("获取活动规则失败，请重试");
                    }
                } else {
                    view.onError("获取活动规则失败，请重试");
                }

            }

            @Override
            public void onFailure(Call<ActivityRule> call, Throwable t) {
                view.onError("获取活动规则失败，请重试");


            }
        });
    }

    /**
     * The caller builds the JSON, so the keys needed to identify the order to close are the
     * caller's responsibility.
     */
    public void getCloseOrder(String jsonParams) {
        view.showProgress();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        closeCall = retrofitSerives.getCloseOrder(body);
        closeCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if (response.isSuccessful()) {
                    // A non-"0" code, meaning the server refused the close, reports a
                    // submit-failed message just like an HTTP failure.
                    if (response.body().getCode().equals("0")) {
                        view.setCloseOrder(response.body());
                    } else {
                        view.onError("提交失败，请重试");
                    }
                } else {
                    view.onError("提交失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                view.onError("提交失败，请重试");
            }
        });
    }

    /**
     * Unlike the other three requests, this one does not call view.showProgress first.
     */
    public void getCustomerActivity(Integer customerId, Integer shopId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", customerId);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = jsonObject.toString();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // Logs the full request body under the tag "ProcessPersenter", not under this class's
        // name.
        L.i("ProcessPersenter", "jsonParams----------->" + jsonParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        customerActivityCall = retrofitSerives.getCustomerActivity(body);
        customerActivityCall.enqueue(new Callback<CustomerActivity>() {
            @Override
            public void onResponse(Call<CustomerActivity> call, Response<CustomerActivity> response) {
                if (response.isSuccessful()) {
                    // Three codes are handled: "0" delivers the activities, "2" tells the user the
                    // customer joined no activity, and "1" is a generic failure. Any other code
                    // reaches no view callback at all.
                    if (response.body().getCode().equals("0")) {
                        view.setCustomerActivity(response.body());
                    } else if (response.body().getCode().equals("2")) {
                        view.onError("抱歉，没有参加任何活动");
                    } else if (response.body().getCode().equals("1")) {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<CustomerActivity> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    @Override
    public void stopRequest() {

    }
}
