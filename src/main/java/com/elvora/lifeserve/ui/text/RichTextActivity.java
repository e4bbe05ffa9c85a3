/*
 * Shows an HTML body from the "data" extra in a WebView, under a title picked in initView, and
 * closes on back.
 */
package com.elvora.lifeserve.ui.text;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.utils.WebViewutils;

/**
 * Shows the rich text of the String extra "data". The title is the extra "title" when sent, else
 * the one of the int extra "type": 1 a home banner, 2 a message, 3 a service tip.
 */
public class RichTextActivity extends BaseActivity {

    /**
     * Indexed by the "type" extra; slot 0 is the fallback title.
     */
    private static final String[] TITLES = {"详情", "活动详情", "消息详情", "温馨提示"};

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            // A missing type reads as 0. For example, type 2 gives TITLES[2], while 0, a negative
            // value, or 4 and above all fall back to TITLES[0].
            int type = getIntent().getIntExtra("type", 0);
            title = TITLES[type > 0 && type < TITLES.length ? type : 0];
        }
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        // The extra is passed through WebViewutils.getHtmlData and loaded as UTF-8 HTML with no
        // base URL.
        webView.loadDataWithBaseURL(null, WebViewutils.getHtmlData(this, getIntent().getStringExtra("data")),
                "text/html", "utf-8", null);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
