/*
 * Declares the server API as a Retrofit interface: each method stands for one endpoint, and
 * InitRetrofit.getRetrofit builds a working implementation of it against a base URL. Almost every
 * method posts a RequestBody that the caller builds and returns a Call whose reply Gson decodes
 * into a model class. When the result type is String, the reply is kept as raw text, because the
 * scalars converter is registered before Gson. A few GET methods take their whole path from a
 * parameter, and one sends a multipart upload with an Authorization header. No request is sent
 * until the caller executes or enqueues the returned Call.
 */
package com.velnofen.mofangyun.utils.http;

import com.velnofen.mofangyun.model.ActivityDetail;
import com.velnofen.mofangyun.model.ActivityInfo;
import com.velnofen.mofangyun.model.ActivityList;
import com.velnofen.mofangyun.model.ActivityModel;
import com.velnofen.mofangyun.model.ActivityProcess;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.AppVersion;
import com.velnofen.mofangyun.model.Area;
import com.velnofen.mofangyun.model.ArticleComment;
import com.velnofen.mofangyun.model.BrandDetials;
import com.velnofen.mofangyun.model.BrandFilter;
import com.velnofen.mofangyun.model.Card;
import com.velnofen.mofangyun.model.CardDetail;
import com.velnofen.mofangyun.model.CardShop;
import com.velnofen.mofangyun.model.City;
import com.velnofen.mofangyun.model.CommunicateInfo;
import com.velnofen.mofangyun.model.CreateOrder;
import com.velnofen.mofangyun.model.CustomerActivity;
import com.velnofen.mofangyun.model.CustomerActivityDetail;
import com.velnofen.mofangyun.model.CustomerDetail;
import com.velnofen.mofangyun.model.CustomerList;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.model.FilialeOrShopList;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.model.GuildInfo;
import com.velnofen.mofangyun.model.ImgCode;
import com.velnofen.mofangyun.model.JHelpAndFeedback;
import com.velnofen.mofangyun.model.JVcodeUser;
import com.velnofen.mofangyun.model.MinePoint2;
import com.velnofen.mofangyun.model.NewsInfo;
import com.velnofen.mofangyun.model.NewsInfoDetial;
import com.velnofen.mofangyun.model.Order;
import com.velnofen.mofangyun.model.OrderAddress;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.OrderProduct;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.PresentManagerTask;
import com.velnofen.mofangyun.model.Product;
import com.velnofen.mofangyun.model.ProductColor;
import com.velnofen.mofangyun.model.ProductDetail;
import com.velnofen.mofangyun.model.ProductProperties;
import com.velnofen.mofangyun.model.ProductStandard;
import com.velnofen.mofangyun.model.Province;
import com.velnofen.mofangyun.model.Result;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.model.ResultMessage2;
import com.velnofen.mofangyun.model.ResultMessage3;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.SaleTask;
import com.velnofen.mofangyun.model.ServerActivityList;
import com.velnofen.mofangyun.model.ServerCustomerList;
import com.velnofen.mofangyun.model.ServerPastActivityList;
import com.velnofen.mofangyun.model.ShareBgImage;
import com.velnofen.mofangyun.model.ShopActive;
import com.velnofen.mofangyun.model.ShopActiveDetail;
import com.velnofen.mofangyun.model.SignUpList;
import com.velnofen.mofangyun.model.Statistics;
import com.velnofen.mofangyun.model.TodayData;
import com.velnofen.mofangyun.model.User;
import com.velnofen.mofangyun.model.UserPermission;
import com.velnofen.mofangyun.model.UserShop;
import com.velnofen.mofangyun.model.UserVrUrl;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Every path here is relative with no leading slash, so Retrofit appends it to the path of the
 * base URL; a leading '/' would resolve from the host root and drop the base path. Retrofit checks
 * each method's annotations when that method is first used, not when create() runs. A returned
 * Call can be executed only once; clone it to send the same request again.
 */
public interface RetrofitSerives {
    /**
     * The body goes out unchanged, so the caller sets its JSON shape and its media type; Gson maps
     * the reply's fields onto User by name.
     */
    @POST("sellerLogin")
    Call<User> getLoginResult(@Body RequestBody requestBody);

    /**
     * With a String result the scalars converter returns the reply body as plain text without
     * parsing it, so the caller must pull out any fields itself. The same holds for every
     * Call<String> below.
     */
    @POST("updoadimgbase64")
    Call<String> getUploadImg(@Body RequestBody requestBody);
    @POST("seller/isaccountexists")
    Call<String> getIsAccountExists(@Body RequestBody requestBody);
    @POST("verifyCode")
    Call<String> getChangeBindPhone(@Body RequestBody requestBody);
    @POST("updateSellerPhone")
    Call<ResultMessage> getChangeBindPhone2(@Body RequestBody requestBody);

    /**
     * This method takes no parameters but is still a POST, so Retrofit sends an empty request
     * body, because an HTTP POST must carry one.
     */
    @POST("imgverificationcode")
    Call<ImgCode> getImgCode();
    @POST("sendSMS")
    Call<String> getMesvcode(@Body RequestBody requestBody);

    @POST("drawandverifymoney")
    Call<ResultMessage2> getDrawandverifymoney(@Body RequestBody requestBody);

    @POST("boundzhifubao")
    Call<String> getBindAlipay(@Body RequestBody requestBody);

    /**
     * The reply from this call decodes into JVcodeUser, while resetpassword2 below decodes into
     * ResultMessage3; each model needs only the fields its own reply carries.
     */
    @POST("resetpassword1")
    Call<JVcodeUser> getForgetPassword(@Body RequestBody requestBody);
    @POST("resetpassword2")
    Call<ResultMessage3> getResetPassword(@Body RequestBody requestBody);

    @POST("uploadsellerheadimg")
    Call<String> getUploadsellerheadimg(@Body RequestBody requestBody);

    @POST("shopGuiderCertificate")
    Call<ResultMessage2> getShopGuiderCertificate(@Body RequestBody requestBody);

    @POST("updoadimgbase64ForImgList")
    Call<String> getUploadImgs(@Body RequestBody requestBody);

    @POST("resetAccount")
    Call<ResultMessage2> getChangeAccount(@Body RequestBody requestBody);

    @POST("getcity")
    Call<City> getCity(@Body RequestBody requestBody);

    /**
     * Like getImgCode, this posts an empty body and takes no input from the caller.
     */
    @POST("getprovince")
    Call<Province> getProvince();

    @POST("getcountry")
    Call<Area> getArea(@Body RequestBody requestBody);

    @POST("constructchangestate")
    Call<String> getConstructchangestate(@Body RequestBody requestBody);

    @POST("IncomeDetailCell")
    Call<String> getIncomeDetials(@Body RequestBody requestBody);

    @POST("queryshopallproducts")
    Call<Product> getProductList(@Body RequestBody requestBody);

    @POST("productdetails")
    Call<ProductDetail> getProductDetial(@Body RequestBody requestBody);

    @POST("publishservice")
    Call<String> getPublishservice(@Body RequestBody requestBody);

    @POST("modifyconstructorinfo")
    Call<String> getConstructorinfo(@Body RequestBody requestBody);

    @POST("selectUserManagerIntegralManagement")
    Call<MinePoint2> getMinePoint(@Body RequestBody requestBody);

    @POST("modifyworkingstate")
    Call<String> getModifyworkingstate(@Body RequestBody requestBody);

    @POST("selectUserVrUrl")
    Call<UserVrUrl> getUserVrUrl(@Body RequestBody requestBody);

    /**
     * The request body is built by the caller, as for the other POSTs; the reply decodes into
     * AppVersion.
     */
    @POST("auv")
    Call<AppVersion> getAppVersion(@Body RequestBody requestBody);

    @POST("selectproperties")
    Call<ProductProperties> getProductPropreties(@Body RequestBody requestBody);

    @POST("getselectpropertiesbycolor")
    Call<ProductStandard> getProductStandare(@Body RequestBody requestBody);

    @POST("getselectproperties")
    Call<ProductColor> getProductColor(@Body RequestBody requestBody);

    @POST("selectOneselfDailyDetail")
    Call<DailyDetails> getDailyDetails(@Body RequestBody requestBody);

    @POST("selectGroupPage")
    Call<GroupDaily> getGroupDaily(@Body RequestBody requestBody);

    @POST("addUserSellerDaily")
    Call<ResultMessage> getAddUserSellerDaily(@Body RequestBody requestBody);

    @POST("addDailyEvaluate")
    Call<ResultMessage> getAddDailyEvaluate(@Body RequestBody requestBody);

    @POST("dataStatistics")
    Call<Statistics> getStatistics(@Body RequestBody requestBody);

    @POST("savesellerlog")
    Call<ResultMessage2> getSavesellerlog(@Body RequestBody requestBody);

    @POST("updateUserSellerDaily")
    Call<ResultMessage> getEditUserSellerDaily(@Body RequestBody requestBody);

    @POST("jumpconnnection")
    Call<Result> getJumpconnnection(@Body RequestBody requestBody);

    @POST("makeQRCode")
    Call<ResultMessage4> getQrcode(@Body RequestBody requestBody);

    /**
     * The id is URL-encoded and placed in the path, so the id "42" requests selectIfBinding/42. An
     * id that contains '/' is sent as %2F inside the same segment, not as an extra path segment.
     */
    @GET("selectIfBinding/{id}")
    Call<ResultMessage4> getBindWeichat(@Path("id") String id);

    @POST("registEasemob")
    Call<String> getRegistEasemob(@Body RequestBody requestBody);

    @POST("saveuserequipmentinfo")
    Call<String> getSaveuserequipmentinfo(@Body RequestBody requestBody);

    @POST("sellerlogout")
    Call<String> getSellerlogout(@Body RequestBody requestBody);

    @POST("selectStatistics")
    Call<TodayData> getTodayData(@Body RequestBody requestBody);

    @POST("selectAppSellerDataStatistics")
    Call<GuildInfo> getGuildList(@Body RequestBody requestBody);

    @POST("")
    Call<BrandDetials> getBrandDetials(@Body RequestBody requestBody);

    @POST("queryapparticleevaluation")
    Call<ArticleComment> getArticleComment(@Body RequestBody requestBody);

    @POST("getshopcustomcategory")
    Call<BrandFilter> getProductClassify(@Body RequestBody requestBody);

    @POST("selectUserShopPage")
    Call<UserShop> getBrandList(@Body RequestBody requestBody);

    @POST("uptdateSign")
    Call<ResultMessage> getSignUp(@Body RequestBody requestBody);

    @POST("selectSignGo")
    Call<SignUpList> getSignUpList(@Body RequestBody requestBody);

    @POST("uptdateCard")
    Call<ResultMessage> getSureBuy(@Body RequestBody requestBody);

    @POST("selectSellerCustomer")
    Call<CustomerList> getCustomerList(@Body RequestBody requestBody);

    @POST("selectAppCustomerDataStatistics")
    Call<ServerCustomerList> getServerCustomerList(@Body RequestBody requestBody);

    @POST("selectSellerCustomerDetail")
    Call<CustomerDetail> getCustomerDetail(@Body RequestBody requestBody);

    /**
     * This path has more than one segment, but it is still appended to the base path, giving base
     * + related/customer/selectCommunicate.
     */
    @POST("related/customer/selectCommunicate")
    Call<CommunicateInfo> getCommunicateInfo(@Body RequestBody requestBody);

    @POST("selectActivityPage")
    Call<ActivityModel> getActivityModel(@Body RequestBody requestBody);

    @POST("selectCustomerActivity")
    Call<CustomerActivity> getCustomerActivity(@Body RequestBody requestBody);

    @POST("selectActivityInfo")
    Call<ActivityInfo> getActivityInfo(@Body RequestBody requestBody);

    @POST("selectAppUserManagerSellTaskList")
    Call<SaleTask> getSaleTask(@Body RequestBody requestBody);

    @POST("createOrder")
    Call<ActivityRule> getActivityRule(@Body RequestBody requestBody);

    @POST("selectHelperActivityPage")
    Call<ActivityList> getCurrentActivityList(@Body RequestBody requestBody);

    @POST("selectShopActivityPage")
    Call<ServerActivityList> getServerCurrentActivityList(@Body RequestBody requestBody);

    @POST("selectHelperHistoryActivityPage")
    Call<PastActivityList> getPastActivityList(@Body RequestBody requestBody);

    @POST("selectShopHistoryActivity")
    Call<ServerPastActivityList> getShopHistoryActivity(@Body RequestBody requestBody);

    @POST("selectHelperActivityUser")
    Call<ActivityProcess> getActivityProcess(@Body RequestBody requestBody);

    @POST("selectHelperActivityAll")
    Call<ActivityDetail> getActivityDetail(@Body RequestBody requestBody);

    @POST("selectFilialeOrShopList")
    Call<FilialeOrShopList> getFilialeOrShopList(@Body RequestBody requestBody);

    @POST("addIntegral")
    Call<ResultMessage> getAddIntegral(@Body RequestBody requestBody);

    @POST("selectPermission")
    Call<UserPermission> getUserPermission(@Body RequestBody requestBody);

    @POST("selectPresentUerManagerTask")
    Call<PresentManagerTask> getActivityTask(@Body RequestBody requestBody);

    @POST("selectCustomerAddress1")
    Call<OrderAddress> getOrderAddress(@Body RequestBody requestBody);

    @POST("selectAppProductModule")
    Call<OrderProduct> getOrderProduct(@Body RequestBody requestBody);

    /**
     * This uses the same related/customer prefix as getCommunicateInfo, so changing the base URL
     * moves both calls together.
     */
    @POST("related/customer/addCommunicate")
    Call<ResultMessage> getAddCommunicate(@Body RequestBody requestBody);

    @POST("querynews")
    Call<NewsInfo> getNewsInfo(@Body RequestBody requestBody);

    @POST("queryarticledetails")
    Call<NewsInfoDetial> getNewsInfoDetails(@Body RequestBody requestBody);

    @POST("createOrder")
    Call<CreateOrder> getCreateOrder(@Body RequestBody requestBody);

    @POST("addOrder")
    Call<ResultMessage> getAddOrder(@Body RequestBody requestBody);

    /**
     * A multipart POST with a single part. The part name embeds a filename in the part's
     * Content-Disposition, which becomes form-data; name="file"; filename="image.jpg" for every
     * upload, whatever file the body holds. The part's Content-Type comes from the media type of
     * the RequestBody passed in. The Authorization header is taken from the argument on each call
     * and is not stored anywhere.
     */
    @POST("chatfiles")
    @Multipart
    Call<ResultMessage2> getMassChatUpload(@Header("Authorization")String Authorization, @Part("file\"; filename=\"image.jpg\"")RequestBody avatar);

    @POST("updateOrder")
    Call<ResultMessage> getEditOrder(@Body RequestBody requestBody);

    @POST("selectSellerOrderPage")
    Call<Order> getOrder(@Body RequestBody requestBody);

    @POST("selectOrderDetail")
    Call<OrderDetial> getOrderDetail(@Body RequestBody requestBody);

    @POST("checkOrder")
    Call<OrderDetial> getCheckOrder(@Body RequestBody requestBody);

    @POST("closeOrder")
    Call<ResultMessage> getCloseOrder(@Body RequestBody requestBody);

    @POST("refreshOrder")
    Call<ResultMessage> getRefreshOrder(@Body RequestBody requestBody);

    @POST("selectHelperActivityDetails")
    Call<CustomerActivityDetail> getCustomerActivityDetail(@Body RequestBody requestBody);

    @POST("uptdateHelperActivityOrder")
    Call<ResultMessage> getOffCoupons(@Body RequestBody requestBody);

    @POST("generatePdf")
    Call<ResultMessage> getCreateContract(@Body RequestBody requestBody);

    @POST("related/addCustomerReport")
    Call<ResultMessage> getCustomerReport(@Body RequestBody requestBody);

    @POST("selectNode3Image")
    Call<ResultMessage4> getNode3Image(@Body RequestBody requestBody);

    @POST("queryFirstPageCouponsList")
    Call<Card> getFirstPageCouponsList(@Body RequestBody requestBody);

    @POST("queryOneFirstPageCouponsShops")
    Call<CardShop> getCardUser(@Body RequestBody requestBody);

    @POST("queryOneFirstPageCoupons")
    Call<CardDetail> getCardDetial(@Body RequestBody requestBody);

    /**
     * The caller's id is the whole relative path, so the id chooses which resource under the base
     * URL is fetched. Because '/' in the id is percent-encoded, only a single-segment path can be
     * reached this way.
     */
    @GET("{id}")
    Call<ShareBgImage> getShareBgImage(@Path("id") String id);

    @POST("articlePromotionUsers/selectAppArticlePromotions")
    Call<ShopActive> getShopActive(@Body RequestBody requestBody);

    /**
     * An int path value is turned into text, so id 7 requests base + "7" and -7 requests base +
     * "-7". The reply decodes into ShopActiveDetail.
     */
    @GET("{id}")
    Call<ShopActiveDetail> getShopActiveDetail(@Path("id") int id);

    /**
     * This has the same path pattern as the method above, so only the id tells the server what is
     * wanted. The reply is read as ResultMessage2.
     */
    @GET("{id}")
    Call<ResultMessage2> getTotalPoint(@Path("id") int id);

    /**
     * This follows the same single-segment pattern, and the reply decodes into ResultMessage4.
     */
    @GET("{id}")
    Call<ResultMessage4> getActivityShareBgImage(@Path("id") int id);

    /**
     * This is another POST with no parameters, sent with an empty body like getImgCode.
     */
    @POST("queryquestionsintypes")
    Call<JHelpAndFeedback> getJHelpAndFeedback();

    /**
     * The reply comes back as raw text through the scalars converter, like the other String calls.
     */
    @POST("publishAskForHelp")
    Call<String> getpublishAskForHelp(@Body RequestBody requestBody);
}
