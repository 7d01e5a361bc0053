/*
 * Fetches one page of team daily reports and sends the result to one of two view callbacks, chosen
 * by the list argument. The body puts page and pageSize at the top level and nests the filters
 * under "param". It is logged before being posted through the service for UrlTools.Services. Any
 * successful HTTP response body goes to the view without a code check. stopRequest cancels the
 * pending call.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.DailyGroupView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyGroupPersenter extends BasePresent<DailyGroupView> {
        RetrofitSerives retrofitSerives;

    /**
     * 获取团队日报列表
     *
     * @param page  页码
     * @param pageSize 条数
     * @param node  层级
     * @param identity  身份
     * @param list  为1时结果交给setDailyGroup1，否则交给setDailyGroup2
     * @param dailyTime 搜索时间
     */
    public void getDailyGroup(int page,int pageSize,Integer node,String identity,int list,String dailyTime){
        // Example shape: page 1, pageSize 10, node 2 give
        // {"page":1,"pageSize":10,"param":{"node":2,"identity":…,"list":1,"daily_time":…}}. A null
        // node, identity or dailyTime is dropped from param.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            JSONObject param=new JSONObject();
            param.put("node",node);
            param.put("identity",identity);
            param.put("list",list);
            param.put("daily_time",dailyTime);
            jsonObject.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.showProgress();
        retrofitSerives=InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        String jsonParams=jsonObject.toString();
        L.i("GetDailyGroup","jsonParams--------->"+jsonParams);
        RequestBody requestBodyParams=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        groupDailyCall=retrofitSerives.getGroupDaily(requestBodyParams);
        groupDailyCall.enqueue(new Callback<GroupDaily>() {
            @Override
            public void onResponse(Call<GroupDaily> call, Response<GroupDaily> response) {
                if (response.isSuccessful()){
                    // The callback captures list from the call that started this request. A value
                    // of 1 goes to setDailyGroup1; any other value, such as 0 or 2, goes to
                    // setDailyGroup2.
                    if (list==1){
                        view.setDailyGroup1(response.body());
                    }else {
                        view.setDailyGroup2(response.body());
                    }

                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<GroupDaily> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });

    }

    /**
     * Only the most recent list call is kept, so a request started earlier is no longer reachable
     * by stopRequest.
     */
    Call<GroupDaily> groupDailyCall;
    @Override
    public void stopRequest() {
        if (groupDailyCall != null) {
            groupDailyCall.cancel();
        }
    }
}
