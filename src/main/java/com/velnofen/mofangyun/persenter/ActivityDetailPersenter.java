/*
 * Drives ActivityDetailView: it fetches one activity's details, a QR code, the local and server
 * lists of past activities, and a share background image. Each method shows progress and posts a
 * request through a RetrofitSerives from the InitRetrofit singleton. In the callback it passes the
 * parsed data to a view setter, calls showNullLayout for an empty list, or calls onError. Only the
 * QR request calls hideProgress, and it does so on every path. The QR call is local; the other
 * calls are kept in fields, and stopRequest cancels only the detail call.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ActivityDetail;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerPastActivityList;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ActivityDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailPersenter extends BasePresent<ActivityDetailView> {

    /**
     * Every request fetches this again from InitRetrofit, and getActivityShareBg asks for a
     * service with a different base URL, so the field holds whichever service the last request
     * used.
     */
    RetrofitSerives retrofitSerives;
    Call<ActivityDetail> detailCall;
    Call<PastActivityList> pastActivityListCall;
    Call<ResultMessage4> shareBgImageCall;
    Call<ServerPastActivityList> serverPastActivityListCall;

    public ActivityDetailPersenter() {
    }

    /**
     * 获取活动详情
     */
    public void getActivityDetail(Integer activityId) {
        view.showProgress();

        // The body is just {"id": activityId}; a null activityId leaves the id key out.
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("id", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = jsonParams.toString();

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        L.i("UrlTools","ActivityDetail------------------->" + UrlTools.Services);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
        detailCall = retrofitSerives.getActivityDetail(body);
        detailCall.enqueue(new Callback<ActivityDetail>() {
            @Override
            public void onResponse(Call<ActivityDetail> call, Response<ActivityDetail> response) {
                if (response.isSuccessful()) {
                    // Only the result object is checked for null; the whole body, not just the
                    // result, goes to setActivityDetail.
                    if (response.body().getResult() != null){
                            view.setActivityDetail(response.body());
                    } else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ActivityDetail> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    //获取二维码
    public void getQrCode(String type,int activityId,String node3Id,Integer userId,boolean ishyaline){

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        // getParams builds the body: type is sent as P1, the activity id as P2 and userId as P3.
        String jsonParams = getParams(type,activityId,node3Id,userId,ishyaline);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        L.i("QrCode", "getQrCode---------------->" + jsonParams);
        // The call is a local variable, so stopRequest cannot cancel it.
        Call<ResultMessage4> call = retrofitSerives.getQrcode(body);
        call.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()){
                    // Success needs the code string to equal "0"; any other code, a null code, an
                    // HTTP error or a network failure shows the QR error message. Each branch
                    // calls hideProgress after the view call, so the progress shown at the start
                    // is dismissed on every path.
                    if (response.body().getCode()!=null){
                        if (response.body().getCode().equals("0")){
                            // Unlike the other requests, only getResult goes to the view, not the
                            // whole body.
                            view.setQrCode(response.body().getResult());
                            view.hideProgress();
                        }else {
                            view.onError("获取二维码失败，请重试");
                            view.hideProgress();
                        }
                    }else {
                        view.onError("获取二维码失败，请重试");
                        view.hideProgress();
                    }
                }else {
                    view.onError("获取二维码失败，请重试");
                    view.hideProgress();
                }
            }
            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("获取二维码失败，请重试");
                view.hideProgress();
            }
        });

    }

    //获取往期活动
    public void getPastActivityList(int page, int pageSize, Integer shop_id){
        view.showProgress();

        // This sends the same request and applies the same handling as
        // ActiveListPersenter.getPastActivityList, with the body
        // {"page":…,"pageSize":…,"param":{"shop_id":…}}.
        JSONObject jsonParams = new JSONObject();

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
                    // A non-null body with an empty data list shows the empty layout; a null body
                    // is reported as an error.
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

    //获取服务器往期活动
    public void getServerPastActivityList(String grade,Integer shop_id){
            view.showProgress();

            // Unlike the paged requests, this body is flat with no page, pageSize or param
            // wrapper, e.g. grade "B" and shop 3 give {"level":"B","shopId":3}.
            JSONObject jsonParams = new JSONObject();

            try {
                jsonParams.put("level",grade);
                jsonParams.put("shopId",shop_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String requestStr = jsonParams.toString();

            retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);
            serverPastActivityListCall = retrofitSerives.getShopHistoryActivity(body);
            serverPastActivityListCall.enqueue(new Callback<ServerPastActivityList>() {
                @Override
                public void onResponse(Call<ServerPastActivityList> call, Response<ServerPastActivityList> response) {
                    if (response.isSuccessful()) {
                        if (response.body()!=null){
                            // getResult returns the list itself here, so its size decides between
                            // setServerPastActivityList and the empty layout.
                            if (response.body().getResult().size()>0){
                                view.setServerPastActivityList(response.body());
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
                public void onFailure(Call<ServerPastActivityList> call, Throwable t) {
                    view.onError("请求失败，请重试");
                }
            });
    }

    /**
     *
     * 获取活动分享背景图
     */
    public void getActivityShareBg(Integer activityId){
        view.showProgress();
        // This request appends selectActivityInterfaceImg/ to the base URL and passes activityId
        // straight to the service method instead of building a JSON body.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit(UrlTools.Services + "selectActivityInterfaceImg/");
        shareBgImageCall = retrofitSerives.getActivityShareBgImage(activityId);
        shareBgImageCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if(response.isSuccessful()){
                    // The code must equal "0" for anything to reach the view; otherwise an error
                    // is shown.
                    if (response.body().getCode().equals("0")){
                        // Both branches pass the same body to setActivityShareBg, so a null result
                        // still reaches the view; the null case only adds a log line.
                        if (response.body().getResult()!= null && !response.body().equals("")){
                            view.setActivityShareBg(response.body());
                        }else {
                            // A null result is logged, and the view drops the last activity's image.
                            L.i("----->获取活动分享背景图为空");
                            view.setActivityShareBg(response.body());
                        }

                    }else {
                        view.onError("请求失败，请重试");
                    }
                } else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }

    /**
     * Builds the QR request body with keys P1, P2, P3, node3_id and ishyaline. ishyaline is sent as a
     * JSON boolean.
     */
    private String getParams(String type, int activityId,String node3Id,Integer userId,boolean ishyaline) {
        // JSONObject.put removes a key whose value is null, so a null userId or node3Id leaves P3
        // or node3_id out. For example, type "a", id 12, node3Id "n1", userId null and ishyaline
        // false give {"P1":"a","P2":12,"node3_id":"n1","ishyaline":false}.
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("P1", type);
            paramsJson.put("P2", activityId);
            paramsJson.put("P3",userId);
            paramsJson.put("node3_id",node3Id);
            paramsJson.put("ishyaline",ishyaline);
        } catch (JSONException e) {
            // None of these puts can throw, since every key is a literal and no value is a
            // non-finite number, so no key is lost to this catch.
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {
        // Only detailCall is cancelled, and Retrofit then calls onFailure with a cancellation,
        // which reaches the view as the generic error. The other stored calls, the QR call and the
        // share image call are left running.
        if (detailCall !=null){
            detailCall.cancel();
        }
    }
}
