/*
 * Backs a news-article screen with three independent requests: the article detail, a page of its
 * comments, and a QR code for the article. Each method shows progress, builds its JSON body,
 * enqueues the call and keeps it in its own field. The detail request uses a different fixed base
 * address from the other two. All three share one outcome pattern. Code "0" in a successful
 * response goes to the view and hides progress. Any other result shows the error layout and a
 * toast and leaves progress showing.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.model.ArticleComment;
import com.velnofen.mofangyun.model.NewsInfoDetial;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.utils.http.InitRetrofit;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.NewsInfoDetialView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsInfoDetialPersenter extends BasePresent<NewsInfoDetialView> {
    Call<NewsInfoDetial> detialCall;

    /**
     * Reassigned by every request method, so it holds the service built for whichever request ran
     * last.
     */
    RetrofitSerives retrofitSerives;

    Call<ArticleComment> commentCall;

    Call<ResultMessage4> qrCodeCall;


    /**
     * None of the three stored calls are cancelled here.
     */
    @Override
    public void stopRequest() {

    }

    /*资讯详情内容*/
    public void getNewsInfoDetial(String id) {
        view.showProgress();
        // Detail content comes from a different base address than the comment and QR-code requests
        // below.
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/magic_cloud2.0_shenhe/app/");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        detialCall = retrofitSerives.getNewsInfoDetails(body);
        detialCall.enqueue(new Callback<NewsInfoDetial>() {
            @Override
            public void onResponse(Call<NewsInfoDetial> call, Response<NewsInfoDetial> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setNewsInfoDetial(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        // The error layout receives null, and toasts take string resources rather
                        // than literal text.
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<NewsInfoDetial> call, Throwable t) {
                view.showErrorLayout(null);
                // Only a transport failure of the detail request uses the net_request_abnormal
                // resource. Its other failure paths, and every failure of the other two requests,
                // use net_request_fail.
                view.toast(R.string.net_request_abnormal);
            }
        });
    }


    /**
     * Fetches one page per call. The caller chooses page and pageSize, and each page arrives
     * separately through setArticleComment.
     */
    public void getArticleComment(int page, int pageSize, String articleId) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonParams(page, pageSize, articleId));
        commentCall = retrofitSerives.getArticleComment(body);
        commentCall.enqueue(new Callback<ArticleComment>() {
            @Override
            public void onResponse(Call<ArticleComment> call, Response<ArticleComment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setArticleComment(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<ArticleComment> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_fail);
            }
        });
    }

    /**
     * For example, page 2, pageSize 10 and articleId "42" give
     * {"page":2,"pageSize":10,"param":{"article_id":"42"}}. article_id stays a string.
     */
    private String getJsonParams(int page, int pageSize, String articleId) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", page);
            jsonParams.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("article_id", articleId);
            jsonParams.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }


    /**
     * Uses the same getQrcode service method as InvalidataPersenter, but with different body keys.
     * It passes the whole ResultMessage4 to the view rather than only its result.
     */
    public void getQrCode(String id, int factoryId, int type) {
        view.showProgress();
        retrofitSerives = InitRetrofit.getInstance().getRetrofit("http://www.shop.example/shop-web/app/");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getParams(id, factoryId, type));
        qrCodeCall = retrofitSerives.getQrcode(body);
        qrCodeCall.enqueue(new Callback<ResultMessage4>() {
            @Override
            public void onResponse(Call<ResultMessage4> call, Response<ResultMessage4> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode().equals("0")) {
                        view.setQrCode(response.body());
                        view.hideProgress();
                    } else {
                        view.showErrorLayout(null);
                        view.toast(R.string.net_request_fail);
                    }
                } else {
                    view.showErrorLayout(null);
                    view.toast(R.string.net_request_fail);
                }
            }

            @Override
            public void onFailure(Call<ResultMessage4> call, Throwable t) {
                view.showErrorLayout(null);
                view.toast(R.string.net_request_fail);
            }
        });
    }

    /**
     * factoryId is sent under the "user_id" key. For example, ("42", 3, 1) gives
     * {"id":"42","user_id":3,"type":1}.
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
}
