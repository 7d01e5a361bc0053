package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnofen.mofangyun.model.ResultMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Hands shares to WeChat through its SDK (friend chat, moments, mini program card). A share is done
 * once the request is handed to sendReq; each share then earns share points (SharePerenter).
 */
public class ShareUtils {

    /**
     * WeChat open platform app id of this app (placeholder).
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * Page opened by WeChat versions without mini program support.
     */
    private static final String WEBPAGE_URL = "http://www.shop.example/";
    /**
     * Mini program page the card opens; the share's parameters are appended as a query.
     */
    private static final String MINI_PROGRAM_PATH = "pages/index/index";

    /**
     * Point type "share" (index 1, as on MinePointActivity) and the points one share earns.
     */
    private static final int SHARE_POINT_TYPE = 1;
    private static final String SHARE_POINT_NAME = "分享";
    private static final int SHARE_POINT = 1;

    private static final int THUMB_SIZE = 150;

    private Context mContext;
    private IWXAPI api;

    public ShareUtils(Context context) {
        this.mContext = context;
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Sends the image file to a WeChat chat.
     */
    public void shareToFriend(Activity activity, File imageFile, String title, Integer id) {
        shareImage(activity, imageFile, title, id, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Posts the image file to WeChat moments.
     */
    public void shareToTimeLine(Activity activity, File imageFile, String title, Integer id) {
        shareImage(activity, imageFile, title, id, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareImage(Activity activity, File imageFile, String title, Integer id, int scene) {
        Bitmap bitmap = imageFile == null ? null : BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null) {
            T.showShort(activity, "分享失败，请重试");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
        msg.thumbData = toJpeg(thumb, WXMediaMessage.THUMB_LENGTH_LIMIT);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        addSharePoint(title, id);
    }

    /**
     * Sends a mini program card to a WeChat chat. xcxId is the mini program's original id; type is
     * Constants.ACTIVITY_SHARE_TYPE, PRODUCT_SHARE_TYPE or INVILITE_SHARE_TYPE; the ids that are
     * not null go into the page query, so the card opens that activity or product for this seller.
     */
    public void shareMinProgram(String title, String description, String xcxId, String type, Integer activityId,
                                Integer userId, Integer productId, Bitmap thumb) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = WEBPAGE_URL;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = xcxId;
        StringBuilder path = new StringBuilder(MINI_PROGRAM_PATH).append("?type=").append(type);
        if (activityId != null) path.append("&activityId=").append(activityId);
        if (userId != null) path.append("&userId=").append(userId);
        if (productId != null) path.append("&productId=").append(productId);
        miniProgram.path = path.toString();

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        // Cards show a 5:4 picture.
        Bitmap scaled = Bitmap.createScaledBitmap(thumb, 500, 400, true);
        msg.thumbData = toJpeg(scaled, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        addSharePoint(title, activityId != null ? activityId : productId);
    }

    /**
     * JPEG bytes of bitmap, lowering the quality until they fit in limit bytes.
     */
    private static byte[] toJpeg(Bitmap bitmap, int limit) {
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > limit && quality > 0);
        return data;
    }

    private void addSharePoint(String title, Integer id) {
        int sellerId = SharePerforenceUtils.getInstance(mContext).getUserID();
        new SharePerenter().getSharePoint(sellerId, SHARE_POINT_TYPE, SHARE_POINT_NAME, SHARE_POINT, title, id,
                new SharePerenter.ISharedCallBack() {
                    @Override
                    public void onSuccess(ResultMessage resultMessage) {
                        L.i("ShareUtils", "share point added");
                    }

                    @Override
                    public void onError(String errorInfo) {
                        L.i("ShareUtils", "share point failed: " + errorInfo);
                    }
                });
    }
}
