/*
 * Connects ServiceAddressActivity's six view fields to widgets in a view tree and forwards taps on
 * the back and add-address views to the activity's onClick. Those two clickable views are also
 * kept here so unbind can remove their listeners. unbind clears the activity's fields and can run
 * only once.
 */
package com.elvora.lifeserve.ui.mine.activity;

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

public class ServiceAddressActivity_ViewBinding implements Unbinder {
  private ServiceAddressActivity target;

  private View view7f080081;

  private View view7f080283;

  @UiThread
  public ServiceAddressActivity_ViewBinding(ServiceAddressActivity target) {
    // Searches from the decor view, so the activity's content must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddressActivity_ViewBinding(final ServiceAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f080081 = view;
    // The debounced listener passes the tapped view on, so onClick can switch on its id to either
    // finish the screen or open the editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'onClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddressActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rvAddress = null;
    target.refreshLayout = null;
    target.tvAddAddress = null;
    target.tvNoData = null;

    // Detaching the listeners drops their hold on the activity, and the stored views are then
    // nulled as well.
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
  }
}
