/*
 * Connects OrderDetailActivity's annotated view fields and its click handler to the views of a
 * layout, and later clears them. The one-argument constructor searches under the window's decor
 * view. The two-argument constructor finds each required id, casts it to the field's type and
 * stores it in the activity. tvTitle and tvRight also get debouncing click listeners that call the
 * activity's onClick, and those views are kept so unbind can detach the listeners. unbind nulls
 * every bound field and works only once; a second call throws IllegalStateException.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.views.MLImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View tvTitleView;

  private View tvRightView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views have no click handlers, so each one is looked up and cast in a single
    // step.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.mivService = Utils.findRequiredViewAsType(source, R.id.mivService, "field 'mivService'", MLImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tvNorm, "field 'tvNorm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tvReserveTime, "field 'tvReserveTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Bound like tvTitle and to the same onClick, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.textMark, "field 'textMark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.rvRemarkImg = Utils.findRequiredViewAsType(source, R.id.rvRemarkImg, "field 'rvRemarkImg'", RecyclerView.class);
    target.rvFormat = Utils.findRequiredViewAsType(source, R.id.rvFormat, "field 'rvFormat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard.
    this.target = null;

    target.tvTitle = null;
    target.tvOrderStatus = null;
    target.tvAddress = null;
    target.mivService = null;
    target.tvService = null;
    target.tvName = null;
    target.tvNorm = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.tvTotal = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvReserveTime = null;
    target.tvRemark = null;
    target.tvStatus = null;
    target.tvRight = null;
    target.clBottom = null;
    target.textTime = null;
    target.textMark = null;
    target.llRemark = null;
    target.rvRemarkImg = null;
    target.rvFormat = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
