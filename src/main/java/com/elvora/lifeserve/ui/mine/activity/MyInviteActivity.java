/*
 * Lists the users invited by the user whose id arrives in the "id" extra, fetched once in
 * initData. On result "0", setInviteList builds a new adapter from the response. A row click
 * starts another MyInviteActivity with that row's id, so screens stack and each one goes one level
 * down the invitation chain. Other results show resultNote; failures and empty bodies are ignored
 * without a message.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.adapter.InviteAdapter;
import com.elvora.lifeserve.ui.mine.bean.InviteBean;
import com.elvora.lifeserve.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我邀请的人: the users that the user in "id" invited; a row's 查看 opens that user's invitees.
 */
public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvInvite)
    RecyclerView rvInvite;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private String id;

    @Override
    public int initLayout() {
        return R.layout.activity_my_invite;
    }

    @Override
    public void initView() {
        tvTitle.setText("我邀请的人");
        // Every caller must start this screen with an "id" extra. Nothing here falls back to the
        // logged-in user.
        id = getIntent().getExtras().getString("id");
        rvInvite.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        RequestDataBean bean = new RequestDataBean();
        // The extra's id is sent as uid, so the list belongs to whichever user was passed in.
        bean.setUid(id);
        GetDataFromServer.getInstance(this).getService().getInvite(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                InviteBean bean = new Gson().fromJson(response.body().toString(), InviteBean.class);
                if (bean.getResult().equals("0")) {
                    setInviteList(bean.getData());
                } else {
                    ToastUtil.toastForShort(MyInviteActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void setInviteList(List<InviteBean.Data> list) {
        // The list is replaced, not merged, so the empty label reflects this response alone.
        tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        InviteAdapter adapter = new InviteAdapter(this, list);
        // The lambda captures list, so a position maps to the same entry the adapter displays.
        adapter.setOnItemInviteClickListener(position -> startActivity(
                new Intent(this, MyInviteActivity.class).putExtra("id", list.get(position).getId())));
        rvInvite.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
