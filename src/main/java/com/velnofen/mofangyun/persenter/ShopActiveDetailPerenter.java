/*
 * Drives two independent requests for one shop activity: a detail lookup that passes the numeric
 * id directly to the service, and a JSON POST that asks for a QR code for an activity, user id and
 * type. Both start with showProgress. On a 2xx reply whose body code is "0", the result goes to
 * the view and progress is hidden. Any other status, a nonzero code or a network failure shows the
 * error layout and a fixed retry toast. Each call has its own field, and retrofitSerives is
 * fetched again for each request's base URL.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ShopActiveDetail;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ShopActiveDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActiveDetailPerenter extends BasePresent<ShopActiveDetailView> {

    RetrofitSerives retrofitSerives;

    /**
     * Separate handles let a detail request and a QR request be pending together without
     * overwriting each other.
     */
    Call<ShopActiveDetail> detailCall;
    Call<ResultMessage4> qrCodeCall;

    public ShopActiveDetailPerenter(){


    }

    public void getShopActiveDetail(int activeId){

        view.showProgress();

        // Unlike getQrCode, this base URL already includes the endpoint path itself.
        String url = "http://www.shopserver.example/shop-web/app/articlePromotionUsers/selectArticlePromotion/";

        retrofitSerives = InitRetrofit.getInstance().getRetrofit(url);
        detailCall = retrofitSerives.getShopActiveDetail(activeId);
        detailCall.enqueue(new Callback<ShopActiveDetail>() {
            @Override
            public void onResponse(Call<ShopActiveDetail> call, Response<ShopActiveDetail> response) {
                if (response.isSuccessful()){
                    // Success needs both a 2xx status and a body code equal to the string "0".
                    // Only this branch calls hideProgress; every error branch shows the error
                    // layout instead.
                    if (response.body().getCode().equals("0")){
                        view.setShopActiveDetail(response.body());
                        view.hideProgress();
                    }else{
                        view.showErrorLayout(null);
                        view.toast("请求失败，请重试");
                    }
                }else{
                    view.showErrorLayout(null);
                    view.toast("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ShopActiveDetail> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast("请求失败，请重试");
            }
        });

    }

    /**
     * activeId is a String here, not the int used for the detail lookup, and it is sent as the
     * JSON "id".
     */
    public void getQrCode(String activeId,int factoryId,int type){

        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shopserver.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),getParams(activeId,factoryId,type));
        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode().equals("0")){
                        view.setQrCode(response.body());
                        view.hideProgress();
                    }else{
                        view.showErrorLayout(null);
                        view.toast("请求失败，请重试");
                    }
                }else{
                    view.showErrorLayout(null);
                    view.toast("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast("请求失败，请重试");
            }
        });
    }

    /**
     * Produces the QR request body, e.g. ("12", 5, 1) gives {"id":"12","user_id":5,"type":1}. The
     * id stays a JSON string because activeId is a String, and a null activeId omits the key.
     */
    private String getParams(String activeId,int factoryId,int type){
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("id",activeId);
            paramsJson.put("user_id",factoryId);
            paramsJson.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    @Override
    public void stopRequest() {
    }
}
