/*
 * Shows one agreement page, picked by the String extra type, in a WebView. initData sends type to
 * the agreement call. On result "0" the title and the HTML body are filled; on any other result
 * the server's note is toasted. The back arrow closes the screen.
 */
package com.elvora.lifeserve.ui.login;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.bean.AgreementBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.utils.WebViewutils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the agreement of the String extra "type" ("30" about us, "40" member rights).
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The layout must contain the tvTitle, ivBack and webView ids that the binding requires.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        // getStringExtra returns null when the extra is absent, and the request then goes out with
        // type null.
        requestLoginBean.setType(getIntent().getStringExtra("type"));
        GetDataFromServer.getInstance(this).getService().getAgree(requestLoginBean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A non-2xx reply gives a null body and leaves the page blank.
                        if (response.body() == null) return;
                        AgreementBean agreementBean = new Gson().fromJson(response.body().toString(), AgreementBean.class);
                        if (agreementBean.getResult().equals("0")) {
                            tvTitle.setText(agreementBean.getData().getTitle());
                            // loadDataWithBaseURL with the given utf-8 encoding renders non-ASCII
                            // text as sent; with a null base URL the page loads as about:blank, so
                            // relative links in the content have no base.
                            webView.loadDataWithBaseURL(null, WebViewutils.getHtmlData(ProtocolActivity.this,
                                    agreementBean.getData().getContent()), "text/html", "utf-8", null);
                        } else {
                            ToastUtil.toastForShort(ProtocolActivity.this, agreementBean.getResultNote());
                        }
                    }

                    // Empty, so a network failure leaves the title and page blank with no message.
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Bound only to the back arrow, so it takes no View argument.
     */
    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
