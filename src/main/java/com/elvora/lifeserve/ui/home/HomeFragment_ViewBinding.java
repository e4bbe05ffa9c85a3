/*
 * Wires HomeFragment to its layout: the list, refresh and banner views are only looked up and
 * assigned. Each clickable text view is looked up, cast, kept in a private field and given a
 * debouncing listener that forwards the tapped view to onClick. unbind nulls every fragment field
 * and detaches each stored listener, and it can run only once.
 */
package com.elvora.lifeserve.ui.home;

import android.view.View;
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

/** Binds HomeFragment's views; eight of them send their clicks to HomeFragment.onClick. */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these eight fields keeps the raw clickable view, so unbind can remove its listener
   * after the fragment's own fields are cleared.
   */
  private View tvCityView;

  private View tvAddressView;

  private View tvAllView;

  private View tvSearchView;

  private View tvBusinessView;

  private View tvLifeView;

  private View tvCarView;

  private View tvHouseView;

  /**
   * There is no decor-view constructor here, because a fragment supplies its own inflated view as
   * the source.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rvProductList, "field 'rvProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // reset it after the previous one, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // The banner gets no listener here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tvAll, tvSearch, tvAddress and the four category entries below follow the same find, cast,
    // store and listen steps as tvCity.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    // The four category shortcuts share onClick with the header views, and only the id tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness' and method 'onClick'");
    target.tvBusiness = Utils.castView(view, R.id.tvBusiness, "field 'tvBusiness'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLife, "field 'tvLife' and method 'onClick'");
    target.tvLife = Utils.castView(view, R.id.tvLife, "field 'tvLife'", TextView.class);
    tvLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCar, "field 'tvCar' and method 'onClick'");
    target.tvCar = Utils.castView(view, R.id.tvCar, "field 'tvCar'", TextView.class);
    tvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHouse, "field 'tvHouse' and method 'onClick'");
    target.tvHouse = Utils.castView(view, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    tvHouseView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the fragment's fields no longer holding the old view tree.
    target.rvCategoryList = null;
    target.rvProductList = null;
    target.refreshLayout = null;
    target.tvCity = null;
    target.banner = null;
    target.tvAll = null;
    target.tvSearch = null;
    target.tvAddress = null;
    target.tvBusiness = null;
    target.tvLife = null;
    target.tvCar = null;
    target.tvHouse = null;

    // Removing each listener drops its reference to target, so the old views no longer keep the
    // fragment reachable.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    tvLifeView.setOnClickListener(null);
    tvLifeView = null;
    tvCarView.setOnClickListener(null);
    tvCarView = null;
    tvHouseView.setOnClickListener(null);
    tvHouseView = null;
  }
}
