/*
 * Shows a title and finishes when either ivBack or tvFinish is clicked; both clicks go to one
 * onClick that takes no arguments.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;

/**
 * Tells the payer the payment succeeded; its button closes it.
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int initLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        // Needs tvTitle to be bound already, or this call throws.
        tvTitle.setText("支付结果");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Takes no View, since both buttons do the same thing.
     */
    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onClick() {
        finish();
    }
}
