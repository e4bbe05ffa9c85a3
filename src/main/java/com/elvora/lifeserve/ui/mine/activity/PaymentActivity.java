/*
 * Lets the user set a pay password by typing it twice. onClick checks that both fields, trimmed,
 * are non-empty and equal before setPayPwd sends the stored user id and the password. The server's
 * resultNote is always shown. On result "0" the "paypwd" preference is set to "1" and the screen
 * closes; otherwise the user stays on the form.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestPwdBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the user's pay password: typed twice, the two must match.
 */
public class PaymentActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdAgain)
    EditText etPwdAgain;
    @BindView(R.id.tvSure)
    TextView tvSure;

    @Override
    public int initLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置支付密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvSure})
    public void onClick(View view) {
        // Back and confirm share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSure:
                // Both inputs are trimmed before checking and sending. For example, " 1234 " and
                // "1234" match, and "1234" is sent.
                String pwd = etPwd.getText().toString().trim();
                // The empty check comes first, so two blank fields report missing input rather
                // than counting as a match.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                    ToastUtil.toastForShort(this, "请输入支付密码");
                } else if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
                    ToastUtil.toastForShort(this, "两次输入的密码不一致");
                } else {
                    setPayPwd(pwd);
                }
                break;
        }
    }

    private void setPayPwd(String pwd) {
        RequestPwdBean bean = new RequestPwdBean();
        // The uid comes from the same "userId" preference the other screens read, with "" when it
        // is unset.
        bean.uid = (String) SharedPreferencesUtil.get(this, "userId", "");
        bean.paypwd = pwd;
        GetDataFromServer.getInstance(this).getService().getPayPwd(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                CommonBean commonBean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                // The note is shown on success and on failure alike.
                ToastUtil.toastForShort(PaymentActivity.this, commonBean.getResultNote());
                if (commonBean.getResult().equals("0")) {
                    // Written before finish, so screens that read "paypwd" afterwards see "1".
                    SharedPreferencesUtil.put(PaymentActivity.this, "paypwd", "1");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A transport failure shows the exception message; nothing is stored and the
                // screen stays open so the user can try again.
                ToastUtil.toastForShort(PaymentActivity.this, t.getMessage());
            }
        });
    }
}
