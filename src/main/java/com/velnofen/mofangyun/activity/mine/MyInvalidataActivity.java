/*
 * Displays the user's invitation QR code and lets the user share it. initData reads the user and
 * node ids from preferences and asks the presenter for the code. setQrCode stores the returned url
 * and loads it into the image view. Tapping share opens a dialog whose buttons lead either to a
 * mini-program share or to an image share for a friend or the timeline. The image share asks
 * NetUtiles for bitmaps from the invitation url and the stored QR url, merges them into a file and
 * hands that file to ShareUtils, so it depends on setQrCode having stored qrCodeUrl first.
 */
package com.velnofen.mofangyun.activity.mine;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.persenter.InvalidataPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.InvalidataView;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;
import java.util.List;

public class MyInvalidataActivity extends MvpActivity<InvalidataView,InvalidataPersenter> implements InvalidataView{

    @BindView(R.id.invalidate_qrcode_title)
    TitleBar mTitleBar;
    @BindView(R.id.invalidate_qrcode_imv)
    ImageView qrcodeImv;//推广二维码
    @BindView(R.id.invalidate_qrcode_share)
    TextView qrcodeShareTv;
    private LoadPrograss loadPrograss;
    private String qrCodeUrl;//被推广的二维码url
    private List<Bitmap> qrCodeBitmaps;

    private File localQrcodeImage;
    /**
     * Static, so one value is shared by every instance of this activity. Each tap on share
     * replaces it, and the dialog's listener dismisses whatever dialog is stored here at click
     * time.
     */
    static Dialog sharedDialog;//分享的弹出框实体类
    Integer userId;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_invalidate_layout);
        initTitleBarWithback(mTitleBar,-1);
        mTitleBar.setDividerColor(R.color.white);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        String node3Id = SharePerforenceUtils.getInstance(this).getNode3Id();
        //请求二维码
        presenter.getQrCode("H",userId,node3Id,false);
    }

    /*
         * 设置点击事件
         */
    @OnClick({R.id.invalidate_qrcode_share})
    void onclick(View v){
        switch (v.getId()){
            case R.id.invalidate_qrcode_share:
                DialogUtils.getInstance();
                sharedDialog = DialogUtils.MySharedDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.share_wechat_imv:
                                // A stored bind flag equal to "1" sends the friend button to the
                                // mini-program share. Any other value shares the merged QR image
                                // with a friend (type 1). equals is called on the returned value,
                                // so it must not be null.
                                if (SharePerforenceUtils.getInstance(MyInvalidataActivity.this)
                                        .getBindWeichat().equals("1")){
                                    shareWeiChat();
                                }else{
                                    shareImageToWeiChat(1);
                                }
                                break;
                            case R.id.share_moments_imv:
                                // Type 2 means the timeline, and shareImageToWeiChat treats every
                                // value other than 1 the same way.
                                shareImageToWeiChat(2);
                                break;
                            case R.id.share_cancle_tv:
                                sharedDialog.dismiss();
                                break;
                        }
                        // Runs after every button, so the dialog closes after a share starts as
                        // well as on cancel.
                        sharedDialog.dismiss();
                    }
                });
                sharedDialog.show();
                break;
        }

    }

    /**
     * 分享邀请二维码图片到微信
     */
    public void shareImageToWeiChat(final int type){
        // The loading dialog stays up until one of the two callbacks below hides it.
        showProgress();//显示正在加载
        String invitationUrl = SharePerforenceUtils.getInstance(this).getInvitationUrl();
        NetUtiles netUtiles = new NetUtiles();
        netUtiles.getImageBitmap(this,invitationUrl, qrCodeUrl, new NetUtiles.ICorvertImage2() {
            @Override
            public void corvertSuccess(List<Bitmap> bitmap) {
                qrCodeBitmaps = bitmap;
                // The list needs at least two entries, and both must be non-null. Otherwise
                // nothing is shared and the user is asked to retry.
                if (qrCodeBitmaps.get(0)!=null&&qrCodeBitmaps.get(1)!=null){
                    // The merged file is kept in localQrcodeImage, and both share targets receive
                    // that file.
                    localQrcodeImage = new NetUtiles().mergeBitmap(qrCodeBitmaps.get(0),qrCodeBitmaps.get(1));
                    if (type ==1){//微信好友
                        new ShareUtils(MyInvalidataActivity.this).shareToFriend(MyInvalidataActivity.this,
                                localQrcodeImage,"邀请",userId);
                    }else{//微信朋友圈
                        new ShareUtils(MyInvalidataActivity.this).shareToTimeLine(MyInvalidataActivity.this,
                                localQrcodeImage,"邀请",userId);
                    }
                }else{
                    toast("二维码获取失败,请重试");
                }
                hideProgress();
            }
            @Override
            public void covertFail() {
                toast("二维码获取失败,请重试");
                hideProgress();
            }

        });
    }
    /**
     * 分享微信小程序
     */
    public void shareWeiChat(){
        final ShareUtils shareUtils = new ShareUtils(MyInvalidataActivity.this);
        String node3Img = SharePerforenceUtils.getInstance(this).getNode3Image();
        // The node image is fetched in doInBackground, away from the main thread. onPostExecute
        // then runs on the main thread, where the share call and the toast happen.
        AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                return new NetUtiles().getBitmap(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                super.onPostExecute(image);
                String xcxId = SharePerforenceUtils.getInstance(MyInvalidataActivity.this).getXcxId();
                if (image!=null){
                    // The fetched bitmap becomes the share's image. When it is null, no share is
                    // attempted.
                    shareUtils.shareMinProgram("邀请","",xcxId,
                            "H",null,userId,null,image);
                }else{
                    toast("抱歉，获取分享数据失败");
                }
            }
        };
        task.execute(node3Img);
    }
    @Override
    public void setQrCode(String url) {
        // Null or empty urls are ignored, leaving any earlier qrCodeUrl in place, but the loading
        // dialog is hidden either way.
        if (url != null && !url.equals("")){
            qrCodeUrl = url;
            GlideLoader.getInstance(this).loadImage(url,qrcodeImv,-1);
        }
        loadPrograss.hide();
    }

    @Override
    public void onError(String errorInfo) {
        // Hides the loading dialog before showing the presenter's error message.
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public InvalidataPersenter initPresenter() {
        return new InvalidataPersenter();
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(MyInvalidataActivity.this,text);
    }

    @Override
    public void toast(int ID) {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to stop its request while the activity is being destroyed.
        presenter.stopRequest();
        finish();
    }

    @Override
    public void hideNullLayout() {

    }
    @Override
    public void hideErrorLayout() {
    }

}
