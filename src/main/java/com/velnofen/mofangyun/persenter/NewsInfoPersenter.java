/*
 * Fetches one page of news items from a separate service address and pushes the outcome into the
 * attached NewsInfoView. getNewsInformation shows progress, builds a JSON body through
 * getJsonParams and enqueues the call asynchronously. The callback sends a successful reply to
 * setNewsInfomation, and every failure path to the error layout plus a toast.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.NewsInfo;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.NewsInfoView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsInfoPersenter extends BasePresent<NewsInfoView> {
    RetrofitSerives retrofitSerives;
    Call<NewsInfo> newsInfoCall;

    public void getNewsInformation(int page,int pageSize,String node3Id){
        view.showProgress();
        //该接口使用单独的服务地址
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.api-host.example/magic_cloud2.0_shenhe/helper/");
        // The body is the JSON text from getJsonParams, sent with a UTF-8 JSON content type; the
        // node3Id argument travels under the key sys_user_id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getJsonParams(page,pageSize,node3Id));
        newsInfoCall = retrofitSerives.getNewsInfo(requestBody);
        newsInfoCall.enqueue(new Callback<NewsInfo>() {
            @Override
            public void onResponse(Call<NewsInfo> call, Response<NewsInfo> response) {
                if(response.isSuccessful()){
                    // A 2xx status alone is not enough: the body's code must also equal the string
                    // "0" before the data reaches the view.
                    if(response.body().getCode().equals("0")){
                        view.setNewsInfomation(response.body());
                    }else{
                        //msgcode为非0，提示服务器返回异常
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                }else{
                    //http状态码不是2xx，提示服务器返回异常
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<NewsInfo> call, Throwable t) {
                //http抛出异常，提示网络异常
                view.showErrorLayout(null);
                // A transport failure uses the net_request_abnormal resource while server-side
                // failures use net_request_fail, so the two cases show different text.
                view.toast(R.string.net_request_abnormal);
            }
        });
    }

    /**
     * For page 1, pageSize 10 and id "abc" this yields a body like
     * {"page":1,"pageSize":10,"param":{"sys_user_id":"abc"}}, though key order may vary; page and
     * size sit at the top level while the id is nested under param.
     */
    private String getJsonParams(int page,int pageSize,String sys_user_id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            JSONObject param = new JSONObject();
            param.put("sys_user_id",sys_user_id);
            jsonObject.put("param",param);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and whatever was already put is still
            // serialized, so the request goes out with a partial body instead of failing.
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    @Override
    public void stopRequest() {

    }
}
