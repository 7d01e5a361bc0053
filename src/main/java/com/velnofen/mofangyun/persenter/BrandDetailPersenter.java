/*
 * Requests a jump link and a QR code for the brand detail screen from a shop service whose base
 * URL is a literal here rather than UrlTools.Services. Each public method serializes its arguments
 * with a private JSON helper, posts them as UTF-8 JSON, and forwards a successful reply to
 * BrandDetailView. On a non-success code, a non-2xx status or a network failure, the view gets
 * onError with an empty string, followed by a toast of R.string.net_request_fail. getQrCode shows
 * progress itself and reports through the view passed in as an argument.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.Result;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.BrandDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandDetailPersenter extends BasePresent<BrandDetailView> {
    RetrofitSerives retrofitSerives;
    Call<Result> connectCall;
    Call<ResultMessage4> qrCodeCall;

    @Override
    public void stopRequest() {

    }

    public void getJumpconnnection(int type, int userId, String regionCode, String lbs, int brandId, boolean nativeBoolean) {
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop-host.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJumpParams(type, userId, regionCode, lbs, brandId, nativeBoolean));
        connectCall = retrofitSerives.getJumpconnnection(body);
        connectCall.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    // Result's code is compared as a number, while ResultMessage4 below compares
                    // its code with the string "0".
                    if (response.body().getCode() == 0) {
                        view.setJumpconnnection(response.body());
                    } else {
                        view.onError("");
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.onError("");
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                view.onError("");
                view.toast(R.string.net_request_fail);
            }
        });
    }

    //根据id查询二维码
    public void getQrCode(final String id, int factoryId, int type, final BrandDetailView view) {
        // The view parameter shadows the inherited view field, so this progress call and every
        // callback below act on the object the caller passed in.
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop-host.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParams(id, factoryId, type));
        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setQRCode(response.body());
                        // hideProgress is called only in this branch, after the QR code has
                        // already been handed to the view.
                        view.hideProgress();
                    } else {
                        view.onError("");
                        view.toast(R.string.net_request_fail);
                    }

                } else {
                    view.onError("");
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.onError("");
                view.toast(R.string.net_request_fail);
            }
        });
    }


    /**
     * Produces {"id": id, "user_id": factoryId, "type": type}; factoryId is sent under the key
     * user_id.
     */
    private String getParams(String id, int factoryId, int type) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("id", id);
            paramsJson.put("user_id", factoryId);
            paramsJson.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }

    /**
     * Nests the user fields under user_data. For example, type 1, userId 7 and brandId 3 give
     * {"type":1,"user_data":{"cus":7,"region_code":...,"lbs":...,"b":3,"native_boolean":...}}.
     * Because org.json removes a key that is put with null, a null regionCode or lbs is simply
     * left out.
     */
    private String getJumpParams(int type, int userId, String regionCode, String lbs, int brandId, boolean nativeBoolean) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("type", type);
            JSONObject user_data = new JSONObject();
            user_data.put("cus", userId);
            user_data.put("region_code", regionCode);
            user_data.put("lbs", lbs);
            user_data.put("b", brandId);
            user_data.put("native_boolean", nativeBoolean);
            paramsJson.put("user_data", user_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }
}
