/*
 * Supplies activity_manicure_detail as its layout and finishes when a click on ivBack reaches
 * onClick; the init hooks do nothing.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.youth.banner.Banner;

/**
 * A shop-service detail screen that nothing opens: only its views, bound by its binding, and the
 * back button.
 */
public class ManicureDetailActivity extends BaseActivity {

    /**
     * Package-private, so a class in this package can assign these views directly.
     */
    TextView tvTitle, tvPrice, tvOriginal, tvPrompt, tvAddress, tvName, tvService;
    TextView tvNormOne, tvNormTwo, tvCollect, tvBuy;
    ImageView ivBack, ivShare, ivRoute;
    Banner banner;
    WebView wevDetail;
    RecyclerView rvEvaluate;

    @Override
    public int initLayout() {
        return R.layout.activity_manicure_detail;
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
     * Clicks from any other view are ignored; the view is matched by id, so it must carry
     * R.id.ivBack.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
