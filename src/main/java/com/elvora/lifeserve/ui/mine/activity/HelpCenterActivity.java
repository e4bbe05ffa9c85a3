/*
 * Loads the help article list once, in initData, and builds a new adapter from each successful
 * response. A row tap passes its position to getDetail, which fetches that article by id. On
 * result "0" it opens RichTextActivity with the article's title in the "title" extra and its
 * content in "data". Any other result shows the server's resultNote. Network failures and empty
 * bodies are ignored without a message.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.login.bean.AgreementBean;
import com.elvora.lifeserve.ui.mine.adapter.HelpCenterAdapter;
import com.elvora.lifeserve.ui.mine.bean.HelpListBean;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.ToastUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The help articles; a row opens its article's text.
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvHelp)
    RecyclerView rvHelp;

    @Override
    public int initLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        tvTitle.setText("帮助中心");
        // No adapter is set here, so the list stays empty until the response creates one.
        rvHelp.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getHelpList().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                HelpListBean bean = new Gson().fromJson(response.body().toString(), HelpListBean.class);
                if (!bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(HelpCenterActivity.this, bean.getResultNote());
                    return;
                }
                HelpCenterAdapter adapter = new HelpCenterAdapter(HelpCenterActivity.this, bean.getData());
                // The position indexes the same list that was given to the adapter, so row n
                // always maps to the id of entry n.
                adapter.setOnItemHelpClickListener(position -> getDetail(bean.getData().get(position).getId()));
                rvHelp.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Only the id is sent. The page that opens shows the title and content from this detail
     * response, not from the list row.
     */
    private void getDetail(String id) {
        RequestDataBean request = new RequestDataBean();
        request.setId(id);
        GetDataFromServer.getInstance(this).getService().getHelpDetail(request).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                AgreementBean bean = new Gson().fromJson(response.body().toString(), AgreementBean.class);
                // Success opens a new screen; failure only shows a toast. Either way, this list
                // stays open underneath.
                if (bean.getResult().equals("0")) {
                    startActivity(new Intent(HelpCenterActivity.this, RichTextActivity.class)
                            .putExtra("title", bean.getData().getTitle()).putExtra("data", bean.getData().getContent()));
                } else {
                    ToastUtil.toastForShort(HelpCenterActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
