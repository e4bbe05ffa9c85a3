// Stand-in for Banner 1.4 (com.youth.banner): written for this app from its calls; only the members the app uses.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager with one ImageView per image (drawn by the ImageLoader), an
 * indicator at the bottom, and auto-play every few seconds while attached to a window (paused
 * while touched). A tap on a page reports its index to the OnBannerListener.
 * Banner styles: 0 no indicator, 2 a "page/count" number, anything else a row of dots.
 */
public class Banner extends FrameLayout {

    /**
     * The interval is fixed here. The library lets callers change it with setDelayTime.
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager pager;
    private final TextView indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int bannerStyle = 1;
    private boolean started;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // In this stub the pager holds exactly one page per image, so auto-play jumps from
                // the last page back to page 0 without animation, and a swipe cannot pass either
                // end. The library's banner loops endlessly instead, adding extra pages at both
                // edges so that it keeps scrolling forward.
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
            }
            scheduleAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        updateIndicator();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** (Re)builds the pages from the current images, shows the first one and starts auto-play. */
    public Banner start() {
        started = true;
        pager.setAdapter(new Pages(new ArrayList<>(images)));
        pager.setCurrentItem(0, false);
        updateIndicator();
        scheduleAutoPlay();
        return this;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlay);
        if (started && images.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, DELAY_MS);
        }
    }

    private void updateIndicator() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Styles 3 and up are the library's title styles, which also show a title text. This stub
        // never draws a title and shows them as plain dots.
        if (bannerStyle == 0 || count <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        int current = pager.getCurrentItem();
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        if (bannerStyle == 2) {
            indicator.setText((current + 1) + "/" + count);
            indicator.setBackgroundColor(0x66000000);
            lp.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == current ? '●' : '○');
            }
            indicator.setText(dots);
            indicator.setBackgroundColor(Color.TRANSPARENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /** One ImageView per image; each page's click reports its own index. */
    private class Pages extends PagerAdapter {
        private final List<Object> paths;

        Pages(List<Object> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), paths.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
