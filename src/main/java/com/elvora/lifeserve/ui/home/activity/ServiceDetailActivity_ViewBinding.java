/*
 * Binds the service-detail screen's views into the activity's fields and sends taps on nine of
 * them to the activity's single onClick method. The constructor looks up each id in the source
 * view tree and casts it to the field's declared type. ButterKnife's Utils throws, naming the
 * field, if an id is absent or the view has another type. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. unbind may run once; it nulls every
 * bound field on the activity.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call detects
   * that state.
   */
  private ServiceDetailActivity target;

  /**
   * Each field ending in View holds a clickable view after the activity's own field has been
   * cleared, so unbind can still reach it to remove the listener.
   */
  private View ivBackView;

  private View bannerView;

  private View tvPromptView;

  private View ivShareView;

  private View tvServiceView;

  private View tvNormOneView;

  private View tvNormTwoView;

  private View tvCollectView;

  private View tvBuyView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found untyped, cast into the activity
    // field, then kept and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener uses a flag shared by all such listeners. A second tap
    // before the main thread resets that flag is dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same activity method, so onClick must tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClick'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrompt, "field 'tvPrompt' and method 'onClick'");
    target.tvPrompt = Utils.castView(view, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    tvPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormOne, "field 'tvNormOne' and method 'onClick'");
    target.tvNormOne = Utils.castView(view, R.id.tvNormOne, "field 'tvNormOne'", TextView.class);
    tvNormOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormTwo, "field 'tvNormTwo' and method 'onClick'");
    target.tvNormTwo = Utils.castView(view, R.id.tvNormTwo, "field 'tvNormTwo'", TextView.class);
    tvNormTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail web view and the evaluation list are only bound and get no click handling.
    target.wevDetail = Utils.findRequiredViewAsType(source, R.id.wevDetail, "field 'wevDetail'", WebView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rvEvaluate, "field 'rvEvaluate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tvDetailName, "field 'tvDetailName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // Guards against a double unbind; the second call throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step fails, another unbind still reports
    // that the bindings were cleared.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvOriginal = null;
    target.tvPrompt = null;
    target.ivShare = null;
    target.tvName = null;
    target.tvService = null;
    target.tvNormOne = null;
    target.tvNormTwo = null;
    target.wevDetail = null;
    target.rvEvaluate = null;
    target.tvCollect = null;
    target.tvBuy = null;
    target.tvDetailName = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the view no
    // longer keeps the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    tvPromptView.setOnClickListener(null);
    tvPromptView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvNormOneView.setOnClickListener(null);
    tvNormOneView = null;
    tvNormTwoView.setOnClickListener(null);
    tvNormTwoView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
