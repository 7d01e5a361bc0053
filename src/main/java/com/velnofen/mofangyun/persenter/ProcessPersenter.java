/*
 * Drives the customer activity flow: loading a customer's activity progress, signing up,
 * confirming a purchase, redeeming coupons or gifts, and loading activity rules. Each public
 * method builds a flat JSON body, shows progress on the ProcessView, posts the body through a
 * RetrofitSerives from InitRetrofit, and forwards the parsed body to a matching view setter when
 * its code is "0". Any other code, a non-2xx status or a transport failure ends in view.onError,
 * except in getActivityProcess, which turns a non-zero code into an empty state. getSignUp,
 * getSureBuy and getOffCoupons share messageCall, so a later call replaces the reference to an
 * earlier one.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.CreateOrder;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ProcessView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessPersenter extends BasePresent<ProcessView> {
    /**
     * Fetched again from InitRetrofit at the start of every request, not kept from construction.
     */
    RetrofitSerives retrofitSerives;
    Call<ActivityProcess> processCall;
    /**
     * Shared by three request types, so it points only at whichever of them started most recently.
     */
    Call<ResultMessage> messageCall;
    Call<OrderDetial> orderDetialCall;
    Call<CreateOrder> createOrderCall;
    Call<ActivityRule> activityRuleCall;
    /**
     * Keys are sent exactly as written and mix snake_case with camelCase (customer_id beside
     * sellerId). A null argument leaves its key out, because org.json removes a mapping when put
     * is given null.
     */
    public void getActivityProcess(Integer customerId,Integer activityId,Integer sellerId,Integer shop_id){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("activity_id",activityId);
            jsonObject.put("sellerId",sellerId);
            jsonObject.put("shop_id",shop_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        view.showProgress();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // Logs the full request body before sending, for matching a failed flow against what was
        // posted.
        L.i("ProcessPersenter","getActivityProcess-------------->"+jsonParams);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        processCall=retrofitSerives.getActivityProcess(body);
        processCall.enqueue(new Callback<ActivityProcess>() {
            @Override
            public void onResponse(Call<ActivityProcess> call, Response<ActivityProcess> response) {
                if(response.isSuccessful()){
                    // The server reports business success separately from HTTP status; only code
                    // "0" counts, and it is compared as a string.
                    if(response.body().getCode().equals("0")){
                        view.setActivityProcess(response.body());
                    }else{
                        // A non-zero code here means no customer information. The view switches to
                        // its empty layout and shows a toast instead of an error state.
                        view.showNullLayout();
                        view.toast("抱歉，无消费者信息");
                    }
                }else{
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityProcess> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
    /**
     * Posts customer_id, activity_id, sign_state and sign_gift. On code "0" the reply goes to
     * setSign; every other outcome gives the same generic retry message.
     */
    public void getSignUp(Integer customerId,Integer activityId,Integer signState,String signGift){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("activity_id",activityId);
            jsonObject.put("sign_state",signState);
            jsonObject.put("sign_gift",signGift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        view.showProgress();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        messageCall=retrofitSerives.getSignUp(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setSign(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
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
     * Posts customer_id, activity_id and card; a successful reply goes to setBuySure.
     */
    public void getSureBuy(Integer customerId,Integer activityId,Integer card){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("activity_id",activityId);
            jsonObject.put("card",card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        view.showProgress();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        messageCall=retrofitSerives.getSureBuy(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setBuySure(response.body());
                    }else{
                        view.onError("请求失败，请重试");
                    }
                }else{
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
     * giftId and gift are added only when non-null. For example, getOffCoupons(5, null, 2, null,
     * 1) posts {"id":5,"activityId":2,"status":1}, while passing a gift string adds "gift" too.
     */
    public void getOffCoupons(Integer id, Integer giftId,Integer activityId,String gift,Integer status){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id",id);
            if(giftId!=null)
            jsonObject.put("giftId",giftId);
            jsonObject.put("activityId",activityId);
            jsonObject.put("status",status);
            if(gift!=null)
            jsonObject.put("gift",gift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        view.showProgress();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        L.i("ProcessPersenter","getOffCoupons-------------->"+jsonParams);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        messageCall=retrofitSerives.getOffCoupons(body);
        messageCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setOffOrder(response.body());
                    }else{
                        // A non-zero code gets a redemption-specific message, so it can be told
                        // apart from a network or HTTP failure.
                        view.onError("核销失败，请重试");
                    }
                }else{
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
     * Progress is shown before the body is built. filialeId is passed as a string, unlike the
     * integer ids.
     */
    public void getActivityRule(Integer activityId,Integer customerId,String filialeId){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("activityId",activityId);
            jsonObject.put("filialeId",filialeId);
            jsonObject.put("customerId",customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        retrofitSerives=InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        activityRuleCall=retrofitSerives.getActivityRule(body);
        // All three failure paths use the same rules-specific message.
        activityRuleCall.enqueue(new Callback<ActivityRule>() {
            @Override
            public void onResponse(Call<ActivityRule> call, Response<ActivityRule> response) {
                if(response.isSuccessful()){
                    if(response.body().getCode().equals("0")){
                        view.setActivityRule(response.body());
                    }else{
                        view.onError("获取活动规则失败，请重试");
                    }
                }else{
                    view.onError("获取活动规则失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityRule> call, Throwable t) {
                view.onError("获取活动规则失败，请重试");
            }
        });
        view.showProgress();
    }
    @Override
    public void stopRequest() {
    }
}
