/*
 * Loads what a product detail screen shows: the detail record, available colours, the standards
 * for a chosen colour, the properties of a chosen item, and a QR code. Each getter builds a small
 * JSON body, posts it through a RetrofitSerives from InitRetrofit, stores the call in its own
 * field, and forwards the parsed body to the matching ProductDetailView setter on a 2xx status, or
 * calls onError otherwise. getQrCode alone checks a code field, hides progress itself and uses a
 * fixed base address instead of UrlTools.Services. stopRequest cancels each of the five stored
 * calls that has been started.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ProductColor;
import com.velnofen.mofangyun.model.ProductDetail;
import com.velnofen.mofangyun.model.ProductProperties;
import com.velnofen.mofangyun.model.ProductStandard;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.ProductDetailView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailPersenter extends BasePresent<ProductDetailView> {
    RetrofitSerives retrofitSerives;
    /**
     * Each Call field holds the latest request of its kind, so stopRequest can cancel it; a
     * repeated request replaces the earlier reference.
     */
    Call<ProductDetail> productDetailCall;
    Call<ProductColor> colorCall;
    Call<ProductProperties> propertiesCall;
    Call<ProductStandard> standardCall;
    Call<ResultMessage4> qrCodeCall;
    @Override
    public void stopRequest() {
        // Each field is checked on its own, since any subset of the requests may have been
        // started.
        if(productDetailCall!=null){
            productDetailCall.cancel();
        }
        if(qrCodeCall!=null){
            qrCodeCall.cancel();
        }
        if(colorCall!=null){
            colorCall.cancel();
        }
        if(standardCall!=null){
            standardCall.cancel();
        }
        if(propertiesCall!=null){
            propertiesCall.cancel();
        }
    }
    /**
     * Unlike the other getters, this one does not call showProgress first. It posts productId and
     * customerId.
     */
    public void getProductDetail(Integer productId,Integer customerId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("productId",productId);
            jsonObject.put("customerId",customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        productDetailCall=retrofitSerives.getProductDetial(body);
        productDetailCall.enqueue(new Callback<ProductDetail>() {
            @Override
            public void onResponse(Call<ProductDetail> call, Response<ProductDetail> response) {
                if(response.isSuccessful()){
                    view.setProductDetail(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ProductDetail> call, Throwable t) {
                // Reports only while a view is still attached.
                if(view!=null) {
                    view.onError("请求失败，请重试");
                }
            }
        });
    }
    public void getProductColor(Integer productId){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("productId",productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        colorCall=retrofitSerives.getProductColor(body);
        colorCall.enqueue(new Callback<ProductColor>() {
            @Override
            public void onResponse(Call<ProductColor> call, Response<ProductColor> response) {
                if(response.isSuccessful()){
                    view.setProductColor(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ProductColor> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
    /**
     * The chosen colour is sent under the key color_model, next to productId.
     */
    public void getProductStandard(Integer productId, String  color){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("productId",productId);
            jsonObject.put("color_model",color);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        standardCall=retrofitSerives.getProductStandare(body);
        standardCall.enqueue(new Callback<ProductStandard>() {
            @Override
            public void onResponse(Call<ProductStandard> call, Response<ProductStandard> response) {
                if(response.isSuccessful()){
                    view.setProductStandard(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ProductStandard> call, Throwable t) {
                if(view!=null) {
                    view.onError("请求失败，请重试");
                }
            }
        });
    }
    /**
     * Posts productId with id, which selects the specific item whose properties are wanted.
     */
    public void getProductProperties(Integer productId,Integer id){
        view.showProgress();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("productId",productId);
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        propertiesCall=retrofitSerives.getProductPropreties(body);
        propertiesCall.enqueue(new Callback<ProductProperties>() {
            @Override
            public void onResponse(Call<ProductProperties> call, Response<ProductProperties> response) {
                if(response.isSuccessful()){
                    view.setProductProperties(response.body());
                }else {
                    view.onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ProductProperties> call, Throwable t) {
                view.onError("请求失败，请重试");
            }
        });
    }
    /**
     * The base address is passed directly to InitRetrofit instead of UrlTools.Services, so this
     * request can go to a different host than the other getters. Success needs a 2xx status and a
     * code equal to "0".
     */
    public void getQrCode(String type, Integer productId,
                          String node3Id, Integer userId,boolean ishyaline){
        view.showProgress();
        retrofitSerives=InitRetrofit.getInstance().getRetrofit("http://api.shop.example/magicCloud/app/");
        String jsonParams=getParams(type,productId,node3Id,userId,ishyaline);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonParams);
        L.i("QrCode","getQrCode---------------->"+jsonParams);
        qrCodeCall=retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if(response.isSuccessful()){
                    // A null code is checked before equals is called on it, so a reply without a
                    // code gets the QR failure message instead of an exception.
                    if(response.body().getCode()!=null) {
                        if (response.body().getCode().equals("0")) {
                            view.setQrcode(response.body());
                            // The only explicit hideProgress in this presenter, reached after the
                            // QR result has been handed to the view.
                            view.hideProgress();
                        } else {
                            view.onError("获取二维码失败，请重试");
                        }
                    }else{
                        view.onError("获取二维码失败，请重试");
                    }
                }else {
                    view.onError("获取二维码失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                if(view!=null) {
                    view.onError("获取二维码失败，请重试");
                }
            }
        });
    }
    /**
     * Builds the QR request body. getParams("1", 42, "n3", 7, true) gives
     * {"P1":"1","P2":42,"P3":7,"node3_id":"n3","ishyaline":true}. A null type, id or node3Id
     * leaves out that key, while ishyaline is always present as a boolean.
     */
    private String getParams(String type, Integer productId, String node3Id, Integer userId,boolean ishyaline){
        JSONObject paramsJson=new JSONObject();
        try {
            //插入类型
            paramsJson.put("P1",type);
            //插入产品id
            paramsJson.put("P2",productId);
            //插入用户id
            paramsJson.put("P3",userId);
            paramsJson.put("node3_id",node3Id);
            paramsJson.put("ishyaline",ishyaline);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson.toString();
    }
}
