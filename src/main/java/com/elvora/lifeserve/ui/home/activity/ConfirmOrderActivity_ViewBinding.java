/*
 * Looks up every view ConfirmOrderActivity needs under a root view, stores each in the activity's
 * field, and wires ten of them to debounced listeners that forward to target.onClick(View). The
 * constructor must run after the activity's content is in place, because every lookup is required
 * and fails when an id is missing. Clickable views are also kept in private fields here, so unbind
 * can later detach their listeners. unbind then nulls both the activity's fields and its own, and
 * can succeed only once per binding.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.views.MLImageView;

/**
 * Binds ConfirmOrderActivity's views and sends clicks on ten of them to target.onClick.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * This field and the nine View fields after it hold the clickable views, so unbind can remove
   * their listeners after the activity's fields are nulled; a view without a listener gets no such
   * field.
   */
  private View ivBackView;

  private View ivRightView;

  private View tvInfoView;

  private View tvTimeView;

  private View ivRemark1View;

  private View ivRemark2View;

  private View tvBuyView;

  private View tvNumSubtractView;

  private View tvNumAddView;

  private View tvCouponView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ivBack is absent from source, and castView throws if it is not an
    // ImageView, so a layout change fails here at bind time instead of as a null later; the
    // message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards the clicked view to the same target.onClick, which can tell the
    // views apart only through p0; the debouncing base class suppresses rapid repeat clicks, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one call and are not kept here, since
    // unbind only needs to null the activity's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mivService = Utils.findRequiredViewAsType(source, R.id.mivService, "field 'mivService'", MLImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tvNorm, "field 'tvNorm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRemark is cast to EditText, so the layout must declare an editable view under this id.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivRemark1, "field 'ivRemark1' and method 'onClick'");
    target.ivRemark1 = Utils.castView(view, R.id.ivRemark1, "field 'ivRemark1'", ImageView.class);
    ivRemark1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemark2, "field 'ivRemark2' and method 'onClick'");
    target.ivRemark2 = Utils.castView(view, R.id.ivRemark2, "field 'ivRemark2'", ImageView.class);
    ivRemark2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumSubtract, "field 'tvNumSubtract' and method 'onClick'");
    target.tvNumSubtract = Utils.castView(view, R.id.tvNumSubtract, "field 'tvNumSubtract'", TextView.class);
    tvNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumChange = Utils.findRequiredViewAsType(source, R.id.tvNumChange, "field 'tvNumChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNumAdd, "field 'tvNumAdd' and method 'onClick'");
    target.tvNumAdd = Utils.castView(view, R.id.tvNumAdd, "field 'tvNumAdd'", TextView.class);
    tvNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onClick'");
    target.tvCoupon = Utils.castView(view, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    // lineThree is taken as a plain View with no cast, so any view type in the layout is accepted.
    target.lineThree = Utils.findRequiredView(source, R.id.lineThree, "field 'lineThree'");
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any work, so a second call
    // throws IllegalStateException here instead of failing on the already-null view fields below.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, nothing in the activity points at views of the old layout; any later
    // use of them in the activity gives a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvInfo = null;
    target.mivService = null;
    target.tvService = null;
    target.tvName = null;
    target.tvNorm = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.ivRemark1 = null;
    target.ivRemark2 = null;
    target.tvMoney = null;
    target.tvOrder = null;
    target.tvPayMoney = null;
    target.tvBuy = null;
    target.tvNumSubtract = null;
    target.tvNumChange = null;
    target.tvNumAdd = null;
    target.textNum = null;
    target.tvCoupon = null;
    target.rvCoupon = null;
    target.lineThree = null;
    target.llCoupon = null;

    // Each listener is an inner class that holds target and this binding, so it is removed before
    // the view field is dropped; otherwise the views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivRemark1View.setOnClickListener(null);
    ivRemark1View = null;
    ivRemark2View.setOnClickListener(null);
    ivRemark2View = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvNumSubtractView.setOnClickListener(null);
    tvNumSubtractView = null;
    tvNumAddView.setOnClickListener(null);
    tvNumAddView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
  }
}
