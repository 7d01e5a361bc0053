/*
 * Shows one shop activity article, fetched by the id passed in the intent, and lets the user share
 * it as a QR card. initView inflates the layout and creates the loader, then initData shows the
 * loader and asks the presenter for details; the presenter answers through setShopActiveDetail,
 * which fills the text views and renders the HTML body in the WebView. The commit button asks the
 * presenter for a QR code, and setQrCode opens the share dialog and converts that image to a local
 * file. ShareDialogListener hands that file to ShareUtils.
 */
package com.velnofen.mofangyun.activity.shop;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ShopActiveDetail;
import com.velnofen.mofangyun.persenter.ShopActiveDetailPerenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ShopActiveDetailView;
import com.velnofen.mofangyun.witget.MyWebViewClient;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;

public class ShopActiveDetailActivity extends MvpActivity<ShopActiveDetailView, ShopActiveDetailPerenter> implements ShopActiveDetailView {

    /**
     * Read from the "ActivityId" extra; it stays -1 when the extra is absent, and that value is
     * still sent to the presenter.
     */
    private int activityId;
    @BindView(R.id.shop_activity_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.activity_detail_title)
    TextView articleTitleTv;
    @BindView(R.id.shop_activity_detail_author)
    TextView articleAuthorTv;
    @BindView(R.id.shop_activity_detail_time)
    TextView articleTimeTv;
    @BindView(R.id.shop_activity_detail_web)
    WebView mWebView;
    @BindView(R.id.shop_activity_detail_start_time)
    TextView startTimeTv;
    @BindView(R.id.shop_activity_detail_end_time)
    TextView endTimeTv;
    @BindView(R.id.shop_activity_detail_commit_btn)
    TextView commitBtn;
    /**
     * Created in initView; showProgress and hideProgress use it, so neither may be called before
     * initView.
     */
    private LoadPrograss loadPrograss;
    private Dialog sharedDialog = null;
    private String qrImageUrl;
    /**
     * Set only by corvertSuccess. A share tap before conversion finishes passes the previous file,
     * or null on first use.
     */
    private File localQrcodeImage;
    /**
     * Read after the detail request is sent; safe because it is used only when the commit button
     * is clicked.
     */
    private int factoryId;

    @Override
    public ShopActiveDetailPerenter initPresenter() {
        return new ShopActiveDetailPerenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_shop_active_detail_laoyut);
        initTitleBar();

        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The loader is closed by the hideProgress calls in the view-state callbacks below.
        showProgress();//显示加载中
        activityId = getIntent().getIntExtra("ActivityId",-1);
        presenter.getShopActiveDetail(activityId);//获取文章详情内容
        factoryId = SharePerforenceUtils.getInstance(this).getFactoryId();//获取工厂ID
    }

    @Override
    public void setShopActiveDetail(ShopActiveDetail shopActiveDetail) {
        // A null result leaves every view as laid out.
        if (shopActiveDetail.getResult() != null){
            articleTitleTv.setText(shopActiveDetail.getResult().getTitle());//文章标题
            articleAuthorTv.setText("作者名称：");//作者
            // split(" ")[0] keeps the text before the first space, so "day time" shows only "day".
            // A string with no space is shown whole. A null field throws here.
            articleTimeTv.setText(shopActiveDetail.getResult().getCreate_time().split(" ")[0]);//文章时间
            startTimeTv.setText(shopActiveDetail.getResult().getStart_time().split(" ")[0]);//开始时间
            endTimeTv.setText(shopActiveDetail.getResult().getEnd_time().split(" ")[0]);//结束时间
            WebSettings settings = mWebView.getSettings();
            // JavaScript must be on for scripts in the article HTML to run.
            settings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            // The body is an HTML string, not a URL, so it is loaded as data with no base URL.
            mWebView.loadDataWithBaseURL(null,shopActiveDetail.getResult().getContent(),"text/html","utf-8",
                    null);
        }
    }

    @Override
    public void setQrCode(ResultMessage4 resultMessage4) {
        if (resultMessage4.getResult()!= null && !resultMessage4.getResult().equals("")) {
            qrImageUrl = resultMessage4.getResult();//图形路径
            // The dialog is built once and reused on later clicks.
            if (sharedDialog == null){
                sharedDialog = DialogUtils.MySharedDialog(this,new ShareDialogListener());
            }
            sharedDialog.show();
        }

        showProgress();//显示加载窗口
        // Runs even when the result is empty, reusing any earlier qrImageUrl. The title resource
        // and current article title are passed with the image URL. The file reaches the share
        // buttons only through localQrcodeImage.
        new NetUtiles().bitmapCorvert(this, qrImageUrl, R.string.share_activity_title, "", articleTitleTv.getText().toString(), new NetUtiles.ICorvertImage() {
            @Override
            public void corvertSuccess(File file) {
                localQrcodeImage = file;
                hideProgress();
            }

            @Override
            public void corvertFail(String s) {
            }
        });
    }

    /**
     * 微信 and 朋友圈 hand the QR card to WeChat; any click inside the share dialog closes it.
     */
    class ShareDialogListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.share_wechat_imv:
                    new ShareUtils(ShopActiveDetailActivity.this).shareToFriend(ShopActiveDetailActivity.this, localQrcodeImage, articleTitleTv.getText().toString(), activityId);
                    break;
                case R.id.share_moments_imv:
                    new ShareUtils(ShopActiveDetailActivity.this).shareToTimeLine(ShopActiveDetailActivity.this, localQrcodeImage, articleTitleTv.getText().toString(), activityId);
                    break;
                case R.id.share_cancle_tv:
                    sharedDialog.dismiss();
                    break;
            }
            // Runs after every case, so any click inside the dialog closes it.
            sharedDialog.dismiss();
        }
    }

    @OnClick(R.id.shop_activity_detail_commit_btn)
    void click(View view){
        switch (view.getId()) {
        case R.id.shop_activity_detail_commit_btn:
            // The id goes as a string, so a missing extra sends "-1".
            presenter.getQrCode(String.valueOf(activityId),factoryId,3);
            break;
        }
    }

    private void initTitleBar(){
        initTitleBarWithback(mTitleBar, R.string.activity_detial_title);
        mTitleBar.setDividerColor(R.color.grey_deep);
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
        T.showShort(this, text);
    }

    @Override
    public void toast(int stringId) {
        T.showShort(this, getResources().getString(stringId));
    }

    /**
     * Each view-state callback only closes the loader; no separate empty or error layout is shown.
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
    public void showErrorLayout(View.OnClickListener onClickListener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    @Override
    public void onError(String message) {

    }
}
