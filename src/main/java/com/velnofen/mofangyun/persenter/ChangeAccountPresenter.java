/*
 * Submits a new account name for the user with the given id and reports the outcome through
 * ChangeAccountView. The JSON body holds id and account and goes to the shop service at a literal
 * base URL. Success needs both code "0" and one specific server message. Otherwise the server's
 * own message is toasted, while HTTP errors and network failures show a generic retry message.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage2;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ChangeAccountView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAccountPresenter extends BasePresent<ChangeAccountView> {
    RetrofitSerives retrofitSerives;
    Call<ResultMessage2> call;
    @Override
    public void stopRequest() {

    }
    public void getChangeAccountResult(int id,String account){
        JSONObject jsonObject=new JSONObject();
        try {
            // Builds {"id": id, "account": account}; a null account would be dropped from the body
            // by org.json.
            jsonObject.put("id",id);
            jsonObject.put("account",account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams=jsonObject.toString();
        retrofitSerives= InitRetrofit.getInstance().getRetrofit("http://www.shop-host.example/shop-web/app/");
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        call=retrofitSerives.getChangeAccount(body);
        call.enqueue(new Callback<ResultMessage2>() {
            @Override
            public void onResponse(Call<ResultMessage2> call, Response<ResultMessage2> response) {
                if(response.isSuccessful()){
                    // Both conditions must hold: a reply with code "0" but any other message falls
                    // into the else branch and is only toasted, with no setResult.
                    if(response.body().getCode().equals("0")&&response.body().getMessage().equals("成功")){
                        view.setResult(response.body());
                        view.toast("修改账号成功");
                    }else {
                        // The user sees the server's own wording for a rejected change instead of
                        // a fixed client message.
                        view.toast(response.body().getMessage());
                    }
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage2> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
}
