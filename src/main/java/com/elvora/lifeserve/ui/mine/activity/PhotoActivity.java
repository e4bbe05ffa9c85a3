/*
 * Shows the image at the "path" extra full screen. Glide's fallback icon appears when the path is
 * null, and an error icon when loading fails. Tapping back or the image closes the screen.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;

/**
 * The avatar of extra "path" full screen (the default icon when there is none); a tap closes it.
 */
public class PhotoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    @Override
    public int initLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        tvTitle.setText("头像");
    }

    @Override
    public void initData() {
        // A missing "path" extra gives null, which Glide answers with the fallback drawable rather
        // than the error one.
        Glide.with(this).load(getIntent().getStringExtra("path")).fallback(R.drawable.icon_default)
                .error(R.drawable.icon_error).into(ivPhoto);
    }

    @Override
    public void initListener() {

    }

    /**
     * The view argument is ignored, since both taps simply finish.
     */
    @OnClick({R.id.ivBack, R.id.ivPhoto})
    public void onClick(View view) {
        finish();
    }
}
