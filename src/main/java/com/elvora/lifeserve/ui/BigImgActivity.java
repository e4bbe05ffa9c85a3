/*
 * Shows a ViewPager whose adapter builds one Glide-loaded ImageView per URL on demand and drops it
 * when it is paged away. A counter label is kept in step by an explicit call at start and by a
 * page listener afterwards.
 */
package com.elvora.lifeserve.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;

import java.util.List;

/**
 * Pages through the pictures of the extra "imgData" full screen, opening at "clickPosition"; a
 * tap on a picture closes it.
 */
public class BigImgActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    private List<String> imgData;

    @Override
    public int initLayout() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initView() {
        // The caller must pass this extra, because getCount and showIndex both read its size.
        imgData = getIntent().getStringArrayListExtra("imgData");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned from
                // instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(BigImgActivity.this);
                image.setOnClickListener(v -> finish());
                // Glide loads the URL asynchronously into the page created here.
                Glide.with(BigImgActivity.this).load(imgData.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page's view once ViewPager releases that position, so only nearby
                // pages stay in memory.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initData() {
        int position = getIntent().getIntExtra("clickPosition", 0);
        // Passing false jumps straight to the tapped picture with no slide animation.
        viewPager.setCurrentItem(position, false);
        // The label is written here directly; later changes come from the listener added in
        // initListener.
        showIndex(position);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // The count is one-based for display: position 2 of a five-item list reads "3/5".
        tvIndex.setText((position + 1) + "/" + imgData.size());
    }
}
