/*
 * Connects each annotated field of AssessActivity to its view by id and routes the clicks of five
 * views, back, submit and the three photo slots, to the activity's single onClick. The constructor
 * does every lookup and listener setup at once. unbind reverses it, clearing the activity's fields
 * and removing the listeners, and may run only once.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.views.MLImageView;

public class AssessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private AssessActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View ivBackView;

  private View tvCompleteView;

  private View ivAssessOneView;

  private View ivAssessTwoView;

  private View ivAssessThreeView;

  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole activity layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessActivity_ViewBinding(final AssessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same view can also receive a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener turns rapid repeat taps into one call; all five views share onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", MLImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rbScore, "field 'rbScore'", RatingBar.class);
    target.etAssess = Utils.findRequiredViewAsType(source, R.id.etAssess, "field 'etAssess'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAssessOne, "field 'ivAssessOne' and method 'onClick'");
    target.ivAssessOne = Utils.castView(view, R.id.ivAssessOne, "field 'ivAssessOne'", ImageView.class);
    ivAssessOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAssessTwo, "field 'ivAssessTwo' and method 'onClick'");
    target.ivAssessTwo = Utils.castView(view, R.id.ivAssessTwo, "field 'ivAssessTwo'", ImageView.class);
    ivAssessTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAssessThree, "field 'ivAssessThree' and method 'onClick'");
    target.ivAssessThree = Utils.castView(view, R.id.ivAssessThree, "field 'ivAssessThree'", ImageView.class);
    ivAssessThreeView = view;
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
    AssessActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvOrderNumber = null;
    target.tvTime = null;
    target.ivService = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvStatus = null;
    target.rbScore = null;
    target.etAssess = null;
    target.tvComplete = null;
    target.ivAssessOne = null;
    target.ivAssessTwo = null;
    target.ivAssessThree = null;

    // Removing the listeners stops the views from holding the activity through these click
    // handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    ivAssessOneView.setOnClickListener(null);
    ivAssessOneView = null;
    ivAssessTwoView.setOnClickListener(null);
    ivAssessTwoView = null;
    ivAssessThreeView.setOnClickListener(null);
    ivAssessThreeView = null;
  }
}
