/*
 * Finds PayActivity's views under a root view, stores them in the activity's fields, and forwards
 * clicks on five of them through debounced listeners to target.onClick(View). The clickable views
 * are kept here as well, so unbind can detach their listeners. unbind clears everything and throws
 * if it is called a second time.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

/**
 * Binds PayActivity's views; the back button, the three ways to pay and the pay button go to
 * onClick.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * This field and the next four exist only so unbind can reach the clickable views and remove
   * their listeners.
   */
  private View ivBackView;

  private View tvWxPayView;

  private View tvZfbPayView;

  private View tvBalancePayView;

  private View tvPayView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five listeners call the same onClick(View), so PayActivity must branch on p0's id to
    // tell apart back, the three payment choices and the pay button; debouncing keeps a fast
    // double tap on tvPay from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle and tvMoney have no handler, so they are looked up and cast in one step and are not
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    tvWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZfbPay, "field 'tvZfbPay' and method 'onClick'");
    target.tvZfbPay = Utils.castView(view, R.id.tvZfbPay, "field 'tvZfbPay'", TextView.class);
    tvZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalancePay, "field 'tvBalancePay' and method 'onClick'");
    target.tvBalancePay = Utils.castView(view, R.id.tvBalancePay, "field 'tvBalancePay'", TextView.class);
    tvBalancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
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
    PayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here, instead of failing on the view
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvWxPay = null;
    target.tvZfbPay = null;
    target.tvBalancePay = null;
    target.tvPay = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWxPayView.setOnClickListener(null);
    tvWxPayView = null;
    tvZfbPayView.setOnClickListener(null);
    tvZfbPayView = null;
    tvBalancePayView.setOnClickListener(null);
    tvBalancePayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
