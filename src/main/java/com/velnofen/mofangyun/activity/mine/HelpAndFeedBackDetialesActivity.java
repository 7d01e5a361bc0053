/*
 * Shows one help topic in a WebView. initData reads the topic id passed under "HelpDetialesId",
 * turns on JavaScript and DOM storage, and loads a page whose query holds that id. The
 * WebViewClient shows the LoadPrograss dialog when a page starts loading and hides it when the
 * page finishes.
 */
package com.velnofen.mofangyun.activity.mine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.witget.TitleBar;

public class HelpAndFeedBackDetialesActivity extends BaseActivity {
    @BindView(R.id.help_and_feedback_detiales)
    TitleBar mTitleBar;
    @BindView(R.id.help_and_feedback_detiales_web)
    WebView feedbackDetialesWeb;

    String helpDetialesId;
    LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_help_and_feedback_detiales_layout);
        initTitleBar2(mTitleBar,R.string.help_and_feedback);
        loadPrograss = new LoadPrograss(HelpAndFeedBackDetialesActivity.this);
    }

    @Override
    public void initData() {
        // If the extra is missing this is null, and string concatenation then puts the word null
        // into the query.
        helpDetialesId = getIntent().getStringExtra("HelpDetialesId");
        feedbackDetialesWeb.getSettings().setJavaScriptEnabled(true);
        feedbackDetialesWeb.getSettings().setDomStorageEnabled(true);
        // The client is set before loadUrl, so the first page start already shows the dialog.
        feedbackDetialesWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadPrograss.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadPrograss.hide();
            }
        });
        // The id is written straight into the query text; for example, id 12 gives a result value
        // of {'q_id': 12,'native_boolean':true}.
        String myUrl = new StringBuffer().append("http://www.help.example/mp/app/index.html#/personal_help_box/personal_help_details?result={'q_id': "+helpDetialesId+",'native_boolean':true}").toString();
        L.e("HelpAndFeedback","HelpAndFeedback----------------->"+myUrl);
        feedbackDetialesWeb.loadUrl(myUrl);
    }
}
