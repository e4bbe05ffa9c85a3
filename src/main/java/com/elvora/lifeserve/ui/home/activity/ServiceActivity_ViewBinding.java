/*
 * Wires ServiceActivity's views and click handlers in the constructor and releases them in unbind.
 * The constructor finds each required view under the source view, casts it into the matching
 * activity field, and for the six clickable views keeps a reference and attaches a debouncing
 * listener that forwards to ServiceActivity.onClick. unbind may run only once; afterwards every
 * bound field and listener is cleared.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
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

public class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and so also the marker that the bindings are already cleared.
   */
  private ServiceActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View ivBackView;

  private View tvAddressView;

  private View bannerView;

  private View tvDistanceView;

  private View tvPraiseView;

  private View tvSalesView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Without an explicit source, lookups start from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeated taps are debounced before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and kept only in the activity
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClick'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rvProductList, "field 'rvProductList'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDistance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = Utils.castView(view, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPraise, "field 'tvPraise' and method 'onClick'");
    target.tvPraise = Utils.castView(view, R.id.tvPraise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.banner = null;
    target.rvProductList = null;
    target.rvTab = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvDistance = null;
    target.tvPraise = null;
    target.tvSales = null;

    // Removing the listeners drops their reference to the activity held through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
  }
}
