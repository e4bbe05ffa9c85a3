/*
 * Fetches one partner's detail and the full partner list as two independent requests, and fills
 * the header and the list in whichever order the replies arrive. Row taps reuse getDetail, so the
 * header is replaced in place rather than a new screen opening. Both replies go through the same
 * checks: a missing body is dropped, a result other than "0" shows its note, and a network failure
 * shows its message as a toast.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.adapter.BusinessAdapter;
import com.elvora.lifeserve.ui.home.bean.BusinessBean;
import com.elvora.lifeserve.ui.home.bean.BusinessListBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.utils.WebViewutils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A partner's detail (extra "id") above the list of partners; a row shows its detail. */
public class BusinessActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    /**
     * Handed to BusinessAdapter; changes made here reach the rows after notifyDataSetChanged.
     */
    private final List<BusinessListBean.DataDTO> list = new ArrayList<>();
    private BusinessAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_business;
    }

    @Override
    public void initView() {
        rvBusiness.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusinessAdapter(this, list);
        rvBusiness.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getDetail(getIntent().getStringExtra("id"));
        GetDataFromServer.getInstance(this).getService().getBusList().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An unsuccessful HTTP status leaves the body null, and the reply is dropped
                // without any message.
                if (response.body() == null) return;
                // The fastjson object is turned back into JSON text so that Gson can map it onto
                // the bean.
                BusinessListBean bean = new Gson().fromJson(response.body().toString(), BusinessListBean.class);
                // "0" is the server's success code in this reply.
                if (bean.getResult().equals("0")) {
                    // Clearing first replaces the list instead of appending to it, so a repeated
                    // load shows no duplicates.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.toastForShort(BusinessActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BusinessActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Called once from initData and again on every row tap; each call overwrites the title,
     * picture and web content.
     */
    private void getDetail(String id) {
        RequestDataBean request = new RequestDataBean();
        request.setId(id);
        GetDataFromServer.getInstance(this).getService().getBusiness(request).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                BusinessBean bean = new Gson().fromJson(response.body().toString(), BusinessBean.class);
                if (bean.getResult().equals("0")) {
                    tvTitle.setText(bean.getData().getTitle());
                    Glide.with(BusinessActivity.this).load(bean.getData().getPicture()).into(ivPicture);
                    // The partner's content is wrapped by WebViewutils and then loaded as inline
                    // HTML with no base URL.
                    webView.loadDataWithBaseURL(null, WebViewutils.getHtmlData(BusinessActivity.this,
                            bean.getData().getContent()), "text/html", "utf-8", null);
                } else {
                    ToastUtil.toastForShort(BusinessActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(BusinessActivity.this, t.getMessage());
            }
        });
    }

    @Override
    public void initListener() {
        // A row's position indexes the shared list, so the tapped partner's id is what getDetail
        // fetches.
        adapter.setOnItemBusClickListener(position -> getDetail(list.get(position).getId()));
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
