/*
 * Shows a product description, given as an HTML string, inside a WebView. setDescription only
 * stores the text. initData turns on JavaScript, installs a MyWebViewClient and loads the text
 * once with a null base URL, so a description set after initData does not change the page.
 */
package com.velnofen.mofangyun.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseFragment;
import com.velnofen.mofangyun.witget.MyWebViewClient;

public class ProductDetailFragment extends BaseFragment {
    @BindView(R.id.process_detail_web)
    WebView mWebView;
    String description;


    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.product_detail_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView.setFocusable(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume so the WebView is again non-focusable each time the fragment
        // comes back to the foreground.
        mWebView.setFocusable(false);
    }
}
