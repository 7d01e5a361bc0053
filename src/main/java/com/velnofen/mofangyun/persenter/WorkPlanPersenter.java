/*
 * Sends work-plan requests to the backend through Retrofit and hands the results to the attached
 * WorkPlantView. These cover a customer report, sale task cards, on-site activity tasks, today's
 * data, the selection permission and statistics. Each public method either builds a JSON object
 * from its arguments or takes a ready JSON string, wraps the text in an application/json
 * RequestBody, gets a service from InitRetrofit and enqueues the call, keeping it in its own
 * field. Replies arrive asynchronously: a body whose code is "0" goes to a view setter, and the
 * other outcomes mostly go to view.onError with a message. The retrofitSerives field is shared and
 * overwritten by every request.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.PresentManagerTask;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.model.SaleTask;
import com.velnofen.mofangyun.model.Statistics;
import com.velnofen.mofangyun.model.TodayData;
import com.velnofen.mofangyun.model.UserPermission;
import com.velnofen.mofangyun.model.UserVrUrl;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.WorkPlantView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPlanPersenter extends BasePresent<WorkPlantView> {
    /**
     * Reassigned by each request method before use, so it always holds the service from the latest
     * call.
     */
    RetrofitSerives retrofitSerives;
    /**
     * Each call field keeps only the most recent call of its kind; nothing in this class reads it
     * again after enqueue.
     */
    Call<SaleTask> saleTaskCall;
    Call<PresentManagerTask> presentManagerTaskCall;
    Call<UserPermission> userPermissionCall;
    Call<UserVrUrl> userVrUrlCall;
    Call<TodayData> todayDataCall;
    Call<ResultMessage> customerReportCall;
    Call<Statistics> statisticsCall;

    /*
    * 客户报备
    */
    public void getCustomerReport(Integer usermanager_id,String customer_name,String phone){
        // With org.json, putting a null value removes the key, so a null argument leaves that key
        // out of the body instead of sending null.
        JSONObject json = new JSONObject();
        try {
            json.put("usermanager_id",usermanager_id);
            json.put("customer_name",customer_name);
            json.put("phone",phone);
        } catch (JSONException e) {
            // On failure the stack trace is printed and the request still goes out with whatever
            // keys were added before the exception.
            e.printStackTrace();
        }
        String jsonString = json.toString();
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // The body carries the JSON text unchanged, declared as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        customerReportCall = retrofitSerives.getCustomerReport(body);
        // Retrofit runs the call off the calling thread, and on Android delivers the callback on
        // the main thread, so the view can be touched directly.
        customerReportCall.enqueue(new Callback<ResultMessage>() {
            @Override
            public void onResponse(Call<ResultMessage> call, Response<ResultMessage> response) {
                // isSuccessful is true only for HTTP 2xx; any other status falls through to the
                // fixed retry message.
                if (response.isSuccessful()){
                    // Three outcomes on a 2xx reply: code "0" passes the body to the view, code
                    // "2" shows the server's own message (for example, a message M gives
                    // onError(M)), and any other code shows the fixed retry message.
                    if (response.body().getCode().equals("0")){
                        view.setCustomerReport(response.body());
                    }else if(response.body().getCode().equals("2")){
                        view.onError(response.body().getMessage());
                    }else {
                        view.onError("报备失败，请重试");
                    }
                }else {
                    view.onError("报备失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage> call, Throwable t) {
                // Reached on a network error or when the reply cannot be converted into a
                // ResultMessage; the view gets the same fixed message as an HTTP failure.
                view.onError("报备失败，请重试");
            }
        });

    }


    /*
     * 销售报备获取任务卡片列表
     */
    public void getSaleTask(String jsonString){
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // The caller supplies the whole JSON string; this method sends it exactly as given and
        // adds no keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        saleTaskCall = retrofitSerives.getSaleTask(body);
        saleTaskCall.enqueue(new Callback<SaleTask>() {
            @Override
            public void onResponse(Call<SaleTask> call, Response<SaleTask> response) {
                if (response.isSuccessful()){
                    // A 2xx reply with a code other than "0" makes no view call at all, so the
                    // view hears nothing in that case.
                    if (response.body().getCode().equals("0")){
                        view.setSaleTask(response.body());
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<SaleTask> call, Throwable t) {
                // Transport or conversion failures still reach the view as an error, even though
                // non-"0" codes do not.
                view.onError("请求失败，请重试");
            }
        });

    }


    /*
     * 销售报备获取驻场活动
     */
    public void getActivityTask(String jsonString){
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        presentManagerTaskCall = retrofitSerives.getActivityTask(body);
        presentManagerTaskCall.enqueue(new Callback<PresentManagerTask>() {
            @Override
            public void onResponse(Call<PresentManagerTask> call, Response<PresentManagerTask> response) {
                if (response.isSuccessful()){
                    // As in getSaleTask, only code "0" reaches the view; other codes on a 2xx
                    // reply produce no callback.
                    if (response.body().getCode().equals("0")){
                        view.setActivityTask(response.body());
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<PresentManagerTask> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /*
     * 获取今日数据
     */
    public void getTodayData(Integer sellerId){
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are sent exactly as written here, and the casing differs per request:
            // "sellerId" here, "usermanager_id" and "user_id" elsewhere.
            jsonObject.put("sellerId",sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        todayDataCall = retrofitSerives.getTodayData(body);
        todayDataCall.enqueue(new Callback<TodayData>() {
            @Override
            public void onResponse(Call<TodayData> call, Response<TodayData> response) {
                if (response.isSuccessful()){
                    // Unlike the task requests, any non-"0" code is reported with the same message
                    // as an HTTP error.
                    if (response.body().getCode().equals("0")){
                        view.setTodayData(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }

                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<TodayData> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }



    //    判断是否有权限弹出选择页
    public void getUserPermission(Integer userId,String level){
        JSONObject jsonObject = new JSONObject();
        try {
            // The level is sent as a string, next to the numeric user id.
            jsonObject.put("user_id",userId);
            jsonObject.put("level",level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        userPermissionCall = retrofitSerives.getUserPermission(body);
        userPermissionCall.enqueue(new Callback<UserPermission>() {
            @Override
            public void onResponse(Call<UserPermission> call, Response<UserPermission> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")){
                        // The body decides whether the view offers its selection page; what it
                        // does with the body is left to setSelectPermission.
                        view.setSelectPermission(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<UserPermission> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * Requests statistics for one shop at a given level and passes a code "0" body to
     * setDataStatistics; the parameter order (level, shopId) is the reverse of getUserPermission's
     * (userId, level).
     */
    public void getDataStatistics(String level,Integer shopId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId",shopId);
            jsonObject.put("level",level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
//		创建一个 RetrofitSerives 对象，由它可以通过网络请求
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        statisticsCall = retrofitSerives.getStatistics(body);
        statisticsCall.enqueue(new Callback<Statistics>() {
            @Override
            public void onResponse(Call<Statistics> call, Response<Statistics> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")){
                        // Every other code, an HTTP failure and a transport failure all produce
                        // the same retry message.
                        view.setDataStatistics(response.body());
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<Statistics> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }


    @Override
    public void stopRequest() {

    }
}
