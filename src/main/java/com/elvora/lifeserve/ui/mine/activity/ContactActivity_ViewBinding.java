/*
 * Connects ContactActivity's views to its layout. It looks up the four labels, attaches debounced
 * click listeners to the back arrow and the phone label, and undoes both in unbind.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

/**
 * Binds ContactActivity's views; the back button and the phone route to onClick.
 */
public class ContactActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind is detected.
   */
  private ContactActivity target;

  private View ivBackView;

  private View tvPhoneView;

  /**
   * Uses the decor view as the root, so any view in the window can be found.
   */
  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back arrow has a handler but no field, so it is found without a cast and kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // Debounced, so repeated taps before the first is handled call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view is both stored in tvPhone and given the click listener, so the label and the
    // tap target are one view.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups; these labels have no click handler.
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tvWorktime, "field 'tvWorktime'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvWorktime = null;
    target.tvEmail = null;

    // Both listeners are removed, and the views are dropped so they no longer reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
