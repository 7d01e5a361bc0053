/*
 * Shows one news article and its first comments, and lets the user share the article as a QR card.
 * initView builds the title bar, the progress dialog and a comment list that does not scroll.
 * initData reads the article id from the launching intent and asks the presenter for the article
 * and its comments, whose results come back through setNewsInfoDetial and setArticleComment.
 * Tapping the share container requests a QR code for the article and factory. setQrCode then shows
 * the share dialog and converts the QR image into a local file, which ShareDialogListener passes
 * to the sharing calls along with the title and numeric id.
 */
package com.velnofen.mofangyun.activity.news;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ArticleCommentAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ArticleComment;
import com.velnofen.mofangyun.model.NewsInfoDetial;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.persenter.NewsInfoDetialPersenter;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.NewsInfoDetialView;
import com.velnofen.mofangyun.witget.FullyLinearLayoutManager;
import com.velnofen.mofangyun.witget.MyWebViewClient;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;

public class NewsInfoDetialActivity extends MvpActivity<NewsInfoDetialView,NewsInfoDetialPersenter> implements NewsInfoDetialView{

    @BindView(R.id.news_info_detail_title)
    TextView titleTv;
    @BindView(R.id.news_info_detail_author)
    TextView authorTv;
    @BindView(R.id.news_info_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.news_info_detail_time)
    TextView timeTv;
    @BindView(R.id.news_info_detail_webview)
    WebView mWebView;
    @BindView(R.id.article_ditail_comment_reclcle)
    RecyclerView commentRecycle;
    private LoadPrograss loadPrograss;
    /**
     * Holds the article id from the "newsId" intent extra; it is reused for the detail, comment
     * and QR requests and parsed as an int when sharing.
     */
    private String id;
    /**
     * Page and page size for comments; page is never changed here, so only the first 5 comments
     * are requested.
     */
    private int page = 1;
    private int pageSize=5;
    private ArticleCommentAdapter adapter ;
    /**
     * Holds the QR image URL from the last non-empty setQrCode result, which is handed to
     * bitmapCorvert.
     */
    private String qrImageUrl ;
    /**
     * Created on the first non-empty QR result and reused for every later share.
     */
    private Dialog sharedDialog=null;
    /**
     * Holds the local QR card file; it stays null, or keeps the previous card, until a conversion
     * succeeds.
     */
    private File localQrcodeImage;
    /**
     * Read in initData and sent with each QR request.
     */
    private int factoryId;

    @Override
    public void initView() {
        // mTitleBar and commentRecycle are used on the next lines, so the layout must be inflated
        // first.
        inflateLayout(R.layout.activity_news_info_detial_layout);
        initTitleBarWithback(mTitleBar, R.string.aticle_detial_title);
        loadPrograss = new LoadPrograss(this);
        // Because canScrollVertically returns false, the comment list does not consume vertical
        // scroll gestures.
        commentRecycle.setLayoutManager(new FullyLinearLayoutManager(this) {
            //禁止滚动的
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null if the caller stored the id under another key or as a
        // non-String extra.
        id=getIntent().getStringExtra("newsId");
        presenter.getNewsInfoDetial(id);
        // The two requests fill separate views, so nothing here depends on which response comes
        // back first.
        presenter.getArticleComment(page, pageSize, id);
        factoryId = SharePerforenceUtils.getInstance(this).getFactoryId();
    }

    @Override
    public void setNewsInfoDetial(NewsInfoDetial newsInfoDetial) {
        if (newsInfoDetial.getResult() != null) {
            titleTv.setText(newsInfoDetial.getResult().getTitle());
            // create_time is parsed with Long.valueOf, which throws NumberFormatException on
            // non-numeric text.
            timeTv.setText(DateUtils.getMillon(Long.valueOf(newsInfoDetial.getResult().getCreate_time())));
            String articleHtml = newsInfoDetial.getResult().getDetails();
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new MyWebViewClient());
            // The HTML body is loaded as a string with a null base URL; JavaScript and
            // MyWebViewClient are set just before so that they apply to this load.
            mWebView.loadDataWithBaseURL(null, articleHtml, "text/html", "utf-8", null);
        }
    }

    @Override
    public void setArticleComment(ArticleComment articleComment) {
        // A null or empty comment list leaves the RecyclerView as it was.
        if (articleComment.getResult() != null && articleComment.getResult().getData() != null && articleComment.getResult().getData().size() > 0) {
           adapter = new ArticleCommentAdapter(articleComment.getResult().getData(), this, R.layout.article_comment_list_item_layout);
           commentRecycle.setAdapter(adapter);
        }
    }

    @OnClick(R.id.share_article_continer)
    void click(View view){
        switch (view.getId()){
            case R.id.share_article_continer:
                //调用二维码
                presenter.getQrCode(id, factoryId, 2);
                break;
        }
    }

    //网络返回二维码
    @Override
    public void setQrCode(ResultMessage4 qrCodeData) {
        // The dialog is shown only for a non-empty URL, but the conversion below runs in every
        // case with the current qrImageUrl.
        if (qrCodeData.getResult() != null && !qrCodeData.getResult().equals("")) {
            qrImageUrl = qrCodeData.getResult();
            if (sharedDialog == null) {
                sharedDialog = DialogUtils.MySharedDialog(this, new ShareDialogListener());
            }
            sharedDialog.show();
        }
        // The progress dialog stays up until one of the two conversion callbacks hides it.
        showProgress();
        // The title is read from titleTv at call time, so it is whatever setNewsInfoDetial last
        // set.
        new NetUtiles().bitmapCorvert(NewsInfoDetialActivity.this, qrImageUrl, R.string.share_news_title, "", titleTv.getText().toString(), new NetUtiles.ICorvertImage() {
            @Override
            public void corvertSuccess(File result) {
                localQrcodeImage = result;
                hideProgress();
            }

            @Override
            public void corvertFail(String errorInfo) {
                hideProgress();
            }
        });
    }

    /**
     * Handles clicks inside the share dialog: 微信 and 朋友圈 hand the QR card to WeChat; every click
     * closes the dialog.
     */
    class ShareDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat_imv:
                    // Integer.valueOf(id) throws NumberFormatException if the id is not integer
                    // text; localQrcodeImage is null if no conversion has succeeded yet.
                    new ShareUtils(NewsInfoDetialActivity.this).shareToFriend(NewsInfoDetialActivity.this, localQrcodeImage, titleTv.getText().toString(), Integer.valueOf(id));
                    break;
                case R.id.share_moments_imv:
                    new ShareUtils(NewsInfoDetialActivity.this).shareToTimeLine(NewsInfoDetialActivity.this, localQrcodeImage, titleTv.getText().toString(), Integer.valueOf(id));
                    break;
                case R.id.share_cancle_tv:
                    sharedDialog.dismiss();
                    break;
            }
            sharedDialog.dismiss();
        }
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
     * The empty and error states only hide the progress dialog; no placeholder layout is shown.
     */
    @Override
    public void showNullLayout() {
        loadPrograss.hide();
    }

    @Override
    public void hideNullLayout() {
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        loadPrograss.hide();
    }

    @Override
    public void hideErrorLayout() {
        loadPrograss.hide();
    }

    @Override
    public NewsInfoDetialPersenter initPresenter() {
        return new NewsInfoDetialPersenter();
    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(this,text);
    }

    @Override
    public void toast(int id) {
        T.showShort(this,getResources().getString(id));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume.
        mTitleBar.setDividerColor(R.color.grey_deep);
    }

    @Override
    public void onError(String errorInfo) {
    }
}
