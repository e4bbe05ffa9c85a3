/*
 * Shows the customer-service contact. initData fetches the phone, working hours and email, then
 * fills the three labels. The phone number is also kept in a field, so tapping the phone label
 * opens the dialler with it. The back arrow closes the screen.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.mine.bean.ContactBean;
import com.elvora.lifeserve.utils.ToastUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service contact: phone, working hours and email. The phone opens the dialler.
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWorktime)
    TextView tvWorktime;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    /**
     * Null until a successful reply arrives; onClick reads it to decide whether the dialler can
     * open.
     */
    private String phone;

    @Override
    public int initLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        // Set in initView, before the request, so the title shows even when the fetch fails.
        tvTitle.setText("联系客服");
    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getContact().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A non-2xx reply gives a null body, and the labels keep their layout text.
                if (response.body() == null) return;
                ContactBean bean = new Gson().fromJson(response.body().toString(), ContactBean.class);
                if (bean.getResult().equals("0")) {
                    // Stored before the labels are set, so a tap after this point dials the
                    // fetched number.
                    phone = bean.getData().getPhone();
                    tvPhone.setText("客服电话：" + phone);
                    tvWorktime.setText("服务时间：" + bean.getData().getWorktime());
                    tvEmail.setText("客服邮箱：" + bean.getData().getEmail());
                } else {
                    ToastUtil.toastForShort(ContactActivity.this, bean.getResultNote());
                }
            }

            // Empty, so a network failure shows nothing and phone stays null.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * The back arrow has no field, only this handler, so both ids are routed here and split by
     * view id.
     */
    @OnClick({R.id.ivBack, R.id.tvPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPhone:
                // Before the reply, or after a failed one, phone is null and the tap does nothing.
                if (phone != null) {
                    // ACTION_DIAL only fills in the dialler and needs no call permission; the user
                    // still places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
        }
    }
}
