/*
 * Drives the login screen. One click handler checks the phone first, then either asks for an SMS
 * code or logs in. Both calls go through the shared Retrofit service. Each reply is a fastjson
 * JSONObject, which is turned back into JSON text and parsed by Gson into a bean. Retrofit runs
 * the callbacks on the main thread, so they can show toasts and start activities directly.
 */
package com.elvora.lifeserve.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.login.bean.LoginBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with the phone and an SMS code. On success the user's id is stored as userId and the
 * invitation code as Invitecode, and the main screen opens.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled by LoginActivity_ViewBinding when BaseActivity binds the layout; null until then.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @Override
    public int initLayout() {
        // BaseActivity inflates this layout; the bound views depend on its ids.
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Both ids share this handler; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.tvGetCode, R.id.tvLogin})
    public void onClick(View view) {
        // Read before the switch, so an empty phone blocks both actions with the same toast. The
        // trim makes a phone of only spaces count as empty.
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.toastForShort(this, "请输入手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tvGetCode:
                getCode(phone);
                break;
            case R.id.tvLogin:
                // The code is read only for login, so asking for a code never needs it.
                String code = etCode.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.toastForShort(this, "请输入验证码");
                    return;
                }
                login(phone, code);
                break;
        }
    }

    private void getCode(String phone) {
        // Only phone is set; uid, code and type stay null.
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        requestLoginBean.setPhone(phone);
        GetDataFromServer.getInstance(this).getService().getCode(requestLoginBean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit leaves the body null for a non-2xx status, and then the method
                        // returns with no toast.
                        if (response.body() == null) return;
                        CommonBean commonBean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                        // The note is shown whatever the result code, so one toast reports both
                        // success and refusal.
                        ToastUtil.toastForShort(LoginActivity.this, commonBean.getResultNote());
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Runs on I/O errors or an unparsable body, not on server-side refusals.
                        ToastUtil.toastForShort(LoginActivity.this, getString(R.string.networkError));
                    }
                });
    }

    private void login(String phone, String code) {
        RequestLoginBean requestLoginBean = new RequestLoginBean();
        requestLoginBean.setPhone(phone);
        requestLoginBean.setCode(code);
        GetDataFromServer.getInstance(this).getService().getLoginCode(requestLoginBean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) return;
                        // Round-trips through text: fastjson writes the JSON and Gson parses it
                        // into LoginBean.
                        LoginBean loginBean = new Gson().fromJson(response.body().toString(), LoginBean.class);
                        // Only "0" is success; any other code shows the server's note and leaves
                        // the fields as typed.
                        if (loginBean.getResult().equals("0")) {
                            // Both values are stored before startActivity, so they are in place
                            // when MainActivity starts.
                            SharedPreferencesUtil.put(LoginActivity.this, "userId", loginBean.getData().getId());
                            SharedPreferencesUtil.put(LoginActivity.this, "Invitecode", loginBean.getData().getInvitecode());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // Finishing removes the login screen from the back stack, so Back from
                            // the main screen does not return here.
                            finish();
                        } else {
                            ToastUtil.toastForShort(LoginActivity.this, loginBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(LoginActivity.this, getString(R.string.networkError));
                    }
                });
    }
}
