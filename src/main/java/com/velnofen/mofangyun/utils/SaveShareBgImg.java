/*
 * Fetches the share background settings from the server and stores the two returned URLs in the
 * app's preferences. getShareBgImage starts an asynchronous Retrofit call; a successful response
 * with code "0" is handed to setShareBgImage, which writes the product-sharing and invitation URLs
 * through SharePerforenceUtils, while every other outcome is only logged through onError. The
 * constructor's Context is kept for those preference writes.
 */
package com.velnofen.mofangyun.utils;

import android.content.Context;

import com.velnofen.mofangyun.model.ShareBgImage;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveShareBgImg {
   private Context mContext;
   RetrofitSerives retrofitSerives;

    public SaveShareBgImg(Context context) {
        this.mContext = context;
    }

    Call<ShareBgImage> shareBgImageCall;
    public void getShareBgImage(String node3Id){
        // The service is rebuilt on every call, against the selectInterfaceImg/ path under
        // UrlTools.Services.
        retrofitSerives= InitRetrofit.getInstance().getRetrofit(UrlTools.Services+"selectInterfaceImg/");
        shareBgImageCall = retrofitSerives.getShareBgImage(node3Id);
        shareBgImageCall.enqueue(new Callback<ShareBgImage>() {
            @Override
            public void onResponse(Call<ShareBgImage> call, Response<ShareBgImage> response) {
                if (response.isSuccessful()){
                    // Only a body code of "0" counts as success; any other code is logged the same
                    // way as a transport failure.
                    if (response.body().getCode().equals("0")){
                        setShareBgImage(response.body());
                    }else {
                        onError("请求失败，请重试");
                    }
                }else {
                    onError("请求失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ShareBgImage> call, Throwable t) {
                onError("请求失败，请重试");
            }
        });
    }
    public void setShareBgImage(ShareBgImage shareBgImage){
        // A null result writes nothing, so previously stored URLs stay as they were.
        if (shareBgImage.getResult() != null){
            SharePerforenceUtils.getInstance(mContext).setProductshardUrl(shareBgImage.getResult().getProductsharing_url());
            SharePerforenceUtils.getInstance(mContext).setInvitationUrl(shareBgImage.getResult().getInvitation_url());
        }
    }
    public void onError(String errorInfo){
        L.i("ShareBgImage","ShareBgImage-------------->"+errorInfo);
    }
}
