/*
 * Loads activity data for ActivityListView over HTTP: current activities from two endpoints, past
 * activities, and the image for a place id. Each method shows progress and builds a JSON body. It
 * then gets a RetrofitSerives for UrlTools.Services from the InitRetrofit singleton, stores the
 * new call in its field and enqueues it. The callback hands the parsed body to a matching view
 * setter, calls showNullLayout when the returned list is empty, or reports a retry message through
 * onError. The view field comes from BasePresent and must be set before any method runs, since
 * each method uses it on its first line.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ActivityList;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerActivityList;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ActivityListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveListPersenter extends BasePresent<ActivityListView> {
    RetrofitSerives retrofitSerives;
    /**
     * There is one field per request type, and starting a request of the same type again
     * overwrites the stored call.
     */
    Call<ActivityList> activityListCall;
    Call<PastActivityList> pastActivityListCall;
    Call<ResultMessage4> node3ImageCall;
    Call<ServerActivityList> serverActivityListCall;

    //获取服务器当前活动
    public void getServerActivityList(int page, int pageSize, Integer shopId, String level) {
        view.showProgress();

        // The body nests the filters under param: page 1, pageSize 10, shopId 5 and level "A" give
        // {"page":1,"pageSize":10,"param":{"shopId":5,"level":"A"}}. A null shopId or level makes
        // JSONObject.put drop that key instead of writing null.
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("shopId", shopId);
            param.put("level", level);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = jsonParams.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        serverActivityListCall = retrofitSerives.getServerCurrentActivityList(body);
        serverActivityListCall.enqueue(new Callback<ServerActivityList>() {
            @Override
            public void onResponse(Call<ServerActivityList> call, Response<ServerActivityList> response) {
                if (response.isSuccessful()) {
                    // Three checks run in order: a successful HTTP status, a non-null result, then
                    // a non-empty data list; only a list with at least one entry reaches
                    // setServerActivityList.
                    if (response.body().getResult() !=null){
                        if (response.body().getResult().getData()!=null){
                            if (response.body().getResult().getData().size()> 0){
                                view.setServerActivityList(response.body());
                            }else {
                                view.showNullLayout();
                            }
                        }
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ServerActivityList> call, Throwable t) {
                // Network errors and body conversion failures land here and show the same message
                // as an HTTP error status.
                view.onError("请求失败，请重试");
            }
        });
    }

    //获取当前活动列表
    public void  getActivityList(int page, int pageSize, Integer shopId, String searchCode){
        view.showProgress();

        JSONObject jsonParams = new JSONObject();

        // This uses the same paging shape as the server list, but the shopId argument is sent
        // under user_id and the search text under activity_code; a null searchCode leaves
        // activity_code out of param.
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("user_id",shopId);
            param.put("activity_code", searchCode);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = jsonParams.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        activityListCall = retrofitSerives.getCurrentActivityList(body);
        activityListCall.enqueue(new Callback<ActivityList>() {
            @Override
            public void onResponse(Call<ActivityList> call, Response<ActivityList> response) {
                if (response.isSuccessful()) {
                    // Empty data shows the empty layout instead of an error, so a search with no
                    // matches is not treated as a failure.
                    if (response.body().getResult() !=null){
                        if (response.body().getResult().getData()!=null){
                            if (response.body().getResult().getData().size()> 0){
                                view.setActivityList(response.body());
                            }else {
                                view.showNullLayout();
                            }
                        }
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    //获取往期活动列表
    public void getPastActivityList(int page, int pageSize, Integer shop_id){
        view.showProgress();

        JSONObject jsonParams = new JSONObject();

        // Only shop_id goes in param, e.g. {"page":2,"pageSize":20,"param":{"shop_id":7}}.
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("shop_id",shop_id);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = jsonParams.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        pastActivityListCall = retrofitSerives.getPastActivityList(body);
        pastActivityListCall.enqueue(new Callback<PastActivityList>() {
            @Override
            public void onResponse(Call<PastActivityList> call, Response<PastActivityList> response) {
                if (response.isSuccessful()) {
                    // Here the list sits directly on the body via getData, not under a result
                    // object as in the two current-activity requests.
                    if (response.body()!=null){
                        if (response.body().getData().size()>0){
                            view.setPastActivityList(response.body());
                        }else {
                            view.showNullLayout();
                        }
                    }else {
                        view.onError("请求失败，请重试");
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<PastActivityList> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    //获取地点图片
    public void getNode3Image(String node3Id){

        view.showProgress();

        // The body is a single key, {"node3": node3Id}, with no paging.
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("node3", node3Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = jsonParams.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        node3ImageCall = retrofitSerives.getNode3Image(body);
        node3ImageCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    // The view receives whatever was parsed, with no code or result check in
                    // between.
                    view.setNode3Image(response.body());
                } else {
                    // Failures here only hide the progress indicator and show no error message,
                    // unlike the list requests.
                    view.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.hideProgress();
            }
        });
    }


    /**
     * Nothing is cancelled here, so enqueued calls still deliver their callbacks to the view after
     * stopRequest.
     */
    @Override
    public void stopRequest() {

    }

}
