package com.elvora.lifeserve.ui.home.activity;

import android.widget.TextView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;

/**
 * 支付成功: shown after a payment went through (no extras).
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("支付成功");
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
