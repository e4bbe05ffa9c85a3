/*
 * Wires AddVehicleActivity's annotated fields to views looked up under a root view, and sends
 * clicks on six of them to the activity's onClick, which dispatches on the view id. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. Each clickable view is also stored in a field of its own, so that unbind can
 * detach its listener. unbind nulls every bound field on the activity and clears those listeners,
 * and it may run only once.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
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

public class AddVehicleActivity_ViewBinding implements Unbinder {
  private AddVehicleActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners; the activity's own
   * fields are nulled first.
   */
  private View ivBackClickView;

  private View startCommerClickView;

  private View endCommerClickView;

  private View startJiaoClickView;

  private View endJiaoClickView;

  private View saveClickView;

  @UiThread
  public AddVehicleActivity_ViewBinding(AddVehicleActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup stops binding when the id is missing from the layout or the view is not of
    // the stated type; the message string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops taps that follow too closely, then passes the tapped view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCar = Utils.findRequiredViewAsType(source, R.id.etCar, "field 'etCar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartCommer, "field 'tvStartCommer' and method 'onClick'");
    target.tvStartCommer = Utils.castView(view, R.id.tvStartCommer, "field 'tvStartCommer'", TextView.class);
    startCommerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndCommer, "field 'tvEndCommer' and method 'onClick'");
    target.tvEndCommer = Utils.castView(view, R.id.tvEndCommer, "field 'tvEndCommer'", TextView.class);
    endCommerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartJiao, "field 'tvStartJiao' and method 'onClick'");
    target.tvStartJiao = Utils.castView(view, R.id.tvStartJiao, "field 'tvStartJiao'", TextView.class);
    startJiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndJiao, "field 'tvEndJiao' and method 'onClick'");
    target.tvEndJiao = Utils.castView(view, R.id.tvEndJiao, "field 'tvEndJiao'", TextView.class);
    endJiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvVehicle = Utils.findRequiredViewAsType(source, R.id.rvVehicle, "field 'rvVehicle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVehicleActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etCar = null;
    target.tvStartCommer = null;
    target.tvEndCommer = null;
    target.tvStartJiao = null;
    target.tvEndJiao = null;
    target.tvSave = null;
    target.rvVehicle = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Removing the listeners drops the views' references to the activity, along with any clicks
    // that would still reach it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    startCommerClickView.setOnClickListener(null);
    startCommerClickView = null;
    endCommerClickView.setOnClickListener(null);
    endCommerClickView = null;
    startJiaoClickView.setOnClickListener(null);
    startJiaoClickView = null;
    endJiaoClickView.setOnClickListener(null);
    endJiaoClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
