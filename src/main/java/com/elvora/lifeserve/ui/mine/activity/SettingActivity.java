/*
 * Collects the account actions of the settings screen. Each button reads its fields, builds a
 * request bean carrying the stored userId and enqueues the matching server call. Every call
 * reports through Reply, which toasts the server's note and, on result "0", empties the fields it
 * was given. The cancellation call overrides Reply so that success logs out instead. logout wipes
 * the stored userId, closes the activity stack and opens LoginActivity.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.LoginActivity;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChangePhoneBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChangepwdBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestFeedbackBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestUidBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account settings of the user in extra "data": feedback, changing the phone (with an SMS code)
 * and the pay password, closing the account and logging out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;

    private UserBean.DataDTO data;
    /**
     * Read once in initView; an empty string when no user is saved, and sent as uid in every
     * request of this screen.
     */
    private String userId;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("账号设置");
        data = (UserBean.DataDTO) getIntent().getSerializableExtra("data");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvFeedback, R.id.tvGetCode, R.id.tvChangePhone, R.id.tvChangePwd, R.id.tvCancellation, R.id.tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFeedback:
                // Only the feedback text is checked for emptiness; a successful reply clears
                // etFeedback.
                String feedback = etFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.toastForShort(this, "请输入反馈内容");
                    return;
                }
                RequestFeedbackBean feedbackBean = new RequestFeedbackBean();
                feedbackBean.uid = userId;
                feedbackBean.feedback = feedback;
                GetDataFromServer.getInstance(this).getService().feedback(feedbackBean).enqueue(new Reply(etFeedback));
                break;
            case R.id.tvGetCode:
                // Requests an SMS code for whatever is typed in etPhone, with no local check;
                // Reply gets no fields here, so nothing is cleared on success.
                RequestLoginBean codeBean = new RequestLoginBean();
                codeBean.setPhone(etPhone.getText().toString().trim());
                GetDataFromServer.getInstance(this).getService().getCode(codeBean).enqueue(new Reply());
                break;
            case R.id.tvChangePhone:
                // Phone and code are sent unchecked and the server judges them; only a "0" reply
                // empties both fields.
                RequestChangePhoneBean phoneBean = new RequestChangePhoneBean();
                phoneBean.uid = userId;
                phoneBean.phone = etPhone.getText().toString().trim();
                phoneBean.code = etCode.getText().toString().trim();
                GetDataFromServer.getInstance(this).getService().changePhone(phoneBean).enqueue(new Reply(etPhone, etCode));
                break;
            case R.id.tvChangePwd:
                // Whether a pay password is set now: MineFragment keeps it, PaymentActivity records it.
                if ("0".equals(SharedPreferencesUtil.get(this, "paypwd", ""))) {
                    startActivity(new Intent(this, PaymentActivity.class));
                    return;
                }
                // Reached whenever paypwd is anything but "0", including the "" default when the
                // flag was never stored, so a missing flag is treated as a password being set.
                RequestChangepwdBean pwdBean = new RequestChangepwdBean();
                pwdBean.uid = userId;
                pwdBean.oldpwd = etOldPwd.getText().toString().trim();
                pwdBean.newpwd = etNewPwd.getText().toString().trim();
                GetDataFromServer.getInstance(this).getService().changepaypwd(pwdBean).enqueue(new Reply(etOldPwd, etNewPwd));
                break;
            case R.id.tvCancellation:
                // Asks for confirmation first; only confirmed == 1 goes on to the server call, and
                // any other value returns doing nothing.
                new EaseAlertDialog(this, getString(R.string.ts), "注销后账号信息将无法恢复，确定要注销吗？", getString(R.string.cancel),
                        getString(R.string.sure), null, (confirmed, bundle) -> {
                    if (confirmed != 1) return;
                    RequestUidBean uidBean = new RequestUidBean();
                    uidBean.uid = userId;
                    // An anonymous Reply with no fields whose onSuccess logs out, so local
                    // sign-out happens only after the server accepts the cancellation.
                    GetDataFromServer.getInstance(this).getService().cancellation(uidBean).enqueue(new Reply() {
                        @Override
                        void onSuccess() {
                            logout();
                        }
                    });
                }, true, true, false, true, null).show();
                break;
            case R.id.tvLogout:
                // Local only: no server call is made before the stored id is cleared.
                logout();
                break;
        }
    }

    /** Closes every screen, forgets the user and opens the login screen. */
    private void logout() {
        // The key is set to "" rather than removed, so later reads with the "" default see the
        // same value as when no user was ever stored.
        SharedPreferencesUtil.put(this, "userId", "");
        removeALLActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** Toasts the server's note; on success clears the given fields. */
    private class Reply implements Callback<JSONObject> {
        /**
         * Fields to empty on success; with no constructor arguments the array is empty and
         * onSuccess does nothing unless a subclass overrides it.
         */
        private final EditText[] done;

        Reply(EditText... done) {
            this.done = done;
        }

        /**
         * Package-private hook run only on result "0"; the cancellation call overrides it to log
         * out in place of clearing fields.
         */
        void onSuccess() {
            for (EditText field : done) field.setText("");
        }

        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            // A missing body returns silently, and onFailure shows nothing either.
            if (response.body() == null) return;
            // The note is toasted whatever the result, so both success and failure messages come
            // from the server.
            CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
            ToastUtil.toastForShort(SettingActivity.this, bean.getResultNote());
            if (bean.getResult().equals("0")) onSuccess();
        }

        @Override
        public void onFailure(Call<JSONObject> call, Throwable t) {
        }
    }
}
