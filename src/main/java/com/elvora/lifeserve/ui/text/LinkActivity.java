/*
 * Loads the page given in the "url" extra into a WebView and closes on the back button.
 */
package com.elvora.lifeserve.ui.text;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;

/**
 * Opens the web page of the String extra "url" (a banner's link) in a WebView.
 */
public class LinkActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int initLayout() {
        // Shares the activity_protocol layout with RichTextActivity; this screen binds only its
        // back button and WebView.
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        // Scripts on the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links followed on the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
