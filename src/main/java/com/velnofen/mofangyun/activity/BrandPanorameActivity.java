/*
 * Shows a page that loads the URL from the "vrUrl" intent extra into a WebView, with a progress
 * bar while the page loads. initView inflates the layout and styles the title bar, whose back
 * image closes the activity. initData then sets up the WebView, attaches the two clients that
 * drive the progress bar, and loads the URL. The title bar and WebView are used right after
 * inflateLayout, so initView has to run before initData.
 */
package com.velnofen.mofangyun.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.witget.MyWebViewClient;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * 品牌全景：在 WebView 中打开工作台传来的 "vrUrl"。
 */
public class BrandPanorameActivity extends BaseActivity {

    @BindView(R.id.training_system_title)
    TitleBar mTitleBar;
    @BindView(R.id.training_system_web)
    WebView mWebView;
    @BindView(R.id.training_system_web_pro)
    ProgressBar mProgressBar;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_brand_panorame_layout);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitle("品牌全景");
        mTitleBar.setTitleSize(16);
        mTitleBar.setTitleColor(getResources().getColor(R.color.fontcolordeep));
        mTitleBar.setLeftImageResource(R.mipmap.activity_title_back_black);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // JavaScript and DOM storage are turned on for the panorama page, and the text encoding
        // defaults to UTF-8. Overview mode together with a wide viewport lets a page built for a
        // wider width fit the screen.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when each page starts loading, so it also appears again when
                // the user follows a link inside the panorama.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden here and again at progress 100 in the chrome client, so it
                // goes away whichever of the two callbacks comes first.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the bar's own scale.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        String vrUrl = getIntent().getStringExtra("vrUrl");
        // A missing or empty extra loads nothing and shows no message, so the WebView stays blank.
        if (vrUrl != null && !vrUrl.equals("")) {
            mWebView.loadUrl(vrUrl);
        }
    }
}
