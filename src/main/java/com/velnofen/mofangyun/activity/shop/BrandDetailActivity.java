/*
 * Shows one brand's detail page in a WebView and lets the user share the brand's QR card. initData
 * sets up the WebView and reads the user id, region code and coordinates from stored preferences.
 * It then asks the presenter for the page address, and setJumpconnnection loads whatever non-null
 * address comes back. Tapping the title bar's share action asks the presenter for a QR code.
 * setQRCode opens the share dialog and converts the QR image into a local file, which the dialog's
 * listener hands to ShareUtils. The progress bar follows page loading, while the LoadPrograss
 * dialog covers the image conversion.
 */
package com.velnofen.mofangyun.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.Result;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.persenter.BrandDetailPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.view.BrandDetailView;
import com.velnofen.mofangyun.witget.MyWebViewClient;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;

public class BrandDetailActivity extends MvpActivity<BrandDetailView, BrandDetailPersenter> implements BrandDetailView {

    @BindView(R.id.brand_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.brand_detail_wv)
    WebView mWebview;
    @BindView(R.id.brand_detail_pro)
    ProgressBar loadBar;
        /**
         * Built on the first QR code that arrives and reused for every later share.
         */
        private Dialog sharedDialog=null;
    //品牌id
    private int brandId;
    //  用户id
    private int userId;
    //  品类区域
    private String regionCode;
    //  经纬度
    private String lbs;
    //  工厂ID
    private int factoryId;
    //  二维码图片
    private String qrImageUrl;
        private LoadPrograss loadPrograss;
     /*  分享转化的本地图片 */
    private File localQrcodeImage;
    @Override
    public BrandDetailPersenter initPresenter() {
        return new BrandDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_brand_detail_layout);
        initTitleBarWithback(mTitleBar, R.string.brand_infomaction_text);
        initTitle();
        // showProgress and hideProgress both call this, so it has to exist before either of them
        // runs.
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        //  获取到品牌id
        brandId = getIntent().getIntExtra("brand_id", 0);
        // JavaScript and DOM storage are on so that the page's scripts and local storage can run.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        mWebview.setVerticalScrollBarEnabled(false); //滚动条垂直不显示
        mWebview.getSettings().setSavePassword(false);
        mWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar appears at every page start and is hidden by onPageFinished or by
                // progress reaching 100, whichever comes first.
                loadBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.e("VrPanoramaActivity","newProgress-------------->"+newProgress);
                loadBar.setProgress(newProgress);

                // The bar is hidden at 100 even if onPageFinished has not been called yet.
                if (newProgress == 100) {
                    loadBar.setVisibility(View.GONE);
                }
            }
        });
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        regionCode = SharePerforenceUtils.getInstance(this).getAdCode();
        // Latitude and longitude are joined with a comma, for example "30.5" and "114.3" give
        // "30.5,114.3".
        lbs = SharePerforenceUtils.getInstance(this).getLatitude() + "," + SharePerforenceUtils.getInstance(this).getLongitude();
        // Called last so that userId, regionCode and lbs are already filled when the request is
        // built.
        presenter.getJumpconnnection(38, userId, regionCode, lbs, brandId, true);
    }

    @Override
    public void setJumpconnnection(Result result) {
        // A null result leaves the WebView blank, and the cast expects the result to be a String.
        if (result.getResult()!=null){
            mWebview.loadUrl((String) result.getResult());
        }
    }

    @Override
    public void setQRCode(ResultMessage4 qrCode) {
        // A null or empty QR address returns here, before any dialog opens or progress is shown.
        if (qrCode.getResult() == null || qrCode.getResult().equals("")) return;
        qrImageUrl = qrCode.getResult();
        if(sharedDialog==null){
            sharedDialog= DialogUtils.MySharedDialog(BrandDetailActivity.this,new ShareDialogListener());
        }
        // The dialog opens before the conversion starts, so the share buttons can be tapped while
        // localQrcodeImage is still being prepared.
        sharedDialog.show();
        // Both conversion callbacks hide this progress again, whether the conversion succeeds or
        // fails.
        showProgress();
        new NetUtiles().bitmapCorvert(this, qrImageUrl, R.string.share_brand_title, "", null, new NetUtiles.ICorvertImage() {
            @Override
            public void corvertSuccess(File imageFile) {
                //  转换成功 保存地址
                localQrcodeImage = imageFile;
                hideProgress();
            }

            @Override
            public void corvertFail(String error) {
                hideProgress();
            }
        });
    }
    private void initTitle() {
        mTitleBar.setDividerColor(R.color.grey_deep);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.powerdekor));
        mTitleBar.addAction(new TitleBar.TextAction("分享") {
            @Override
            public void performAction(View view) {
                // The factory id is read again on every tap, so a newly stored value is used for
                // the next share.
                factoryId = SharePerforenceUtils.getInstance(BrandDetailActivity.this).getFactoryId();
                // The answer comes back through setQRCode, which opens the dialog.
                presenter.getQrCode(String.valueOf(brandId),factoryId,4,BrandDetailActivity.this);
            }
        });
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }


    /**
     * On an error only the progress dialog closes, and the page stays as it is.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    /**
     * Presenter messages are dropped here, because both toast overloads do nothing.
     */
    @Override
    public void toast(CharSequence s) {

    }

    @Override
    public void toast(int id) {

    }

    /**
     * No empty or error layout is shown, and each of these four callbacks only closes the progress
     * dialog.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    /**
     * 微信 and 朋友圈 hand the QR card to WeChat; whichever view is tapped, the dialog is dismissed.
     */
    class ShareDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Each share case passes the current localQrcodeImage along with the brand title
            // string and brandId.
            switch (v.getId()){
                case R.id.share_wechat_imv:
                    new ShareUtils(BrandDetailActivity.this).shareToFriend(BrandDetailActivity.this, localQrcodeImage, getString(R.string.brand_infomaction_text), brandId);
                    break;
                case R.id.share_moments_imv:
                    new ShareUtils(BrandDetailActivity.this).shareToTimeLine(BrandDetailActivity.this, localQrcodeImage, getString(R.string.brand_infomaction_text), brandId);
                    break;
                case R.id.share_cancle_tv:
                    sharedDialog.dismiss();
                    break;
            }
            // This runs after every tap, so the dialog also closes after a share, and a cancel tap
            // dismisses it twice.
            sharedDialog.dismiss();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result is handled here, and the call only forwards to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
