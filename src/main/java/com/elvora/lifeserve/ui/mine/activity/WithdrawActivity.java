/*
 * Withdraws money from the balance of the user passed as data. onClick checks account, real name
 * and amount in that order and stops with a toast at the first bad one. It then compares the
 * amount with the balance and calls withdraw. withdraw sends the values with the stored userId,
 * shows the server's note either way, and closes the screen only when the server answers result
 * "0".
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
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestWithDrawBean;
import com.elvora.lifeserve.utils.BigDecimalUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现: takes an amount (at most the balance of the user in "data") out to an account.
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;

    /**
     * Taken from the data extra in initView; its balance is both shown in initData and used as the
     * limit in onClick.
     */
    private UserBean.DataDTO data;
    private String userId;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        tvTitle.setText("提现");
        data = (UserBean.DataDTO) getIntent().getExtras().getSerializable("data");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
    }

    @Override
    public void initData() {
        tvBalance.setText(data.getBalance());
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ivBack, R.id.tvWithdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvWithdraw:
                String account = etAccount.getText().toString().trim();
                String name = etName.getText().toString().trim();
                // The pattern below accepts "12", "12.", "12.50" and ".5", and rejects "-1", "1e3"
                // and "1,000"; "0" still passes.
                String amount = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.toastForShort(this, "请输入提现账号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastForShort(this, "请输入真实姓名");
                    return;
                }
                // An amount that is no number (".", say) is answered as a missing one.
                if (TextUtils.isEmpty(amount) || !amount.matches("\\d+\\.?\\d*|\\.\\d+")) {
                    ToastUtil.toastForShort(this, "请输入提现金额");
                    return;
                }
                // compare is given the balance first and the amount second; a false result stops
                // here with the toast that the amount must not exceed the balance.
                if (!BigDecimalUtils.compare(data.getBalance(), amount)) {
                    ToastUtil.toastForShort(this, "提现金额不能大于余额");
                    return;
                }
                withdraw(account, name, amount);
                break;
        }
    }

    private void withdraw(String account, String name, String amount) {
        RequestWithDrawBean bean = new RequestWithDrawBean();
        bean.uid = userId;
        bean.account = account;
        bean.realname = name;
        bean.amount = amount;
        // A missing body gives no message and the screen stays open.
        GetDataFromServer.getInstance(this).getService().withdrawal(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                ToastUtil.toastForShort(WithdrawActivity.this, bean.getResultNote());
                // Only success closes the screen; on failure the fields keep their values for
                // another try.
                if (bean.getResult().equals("0")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }
}
