/*
 * Connects SettingActivity's six injected fields to its layout and wires seven buttons to its
 * single onClick, which tells them apart by view id. Construction looks up every view under the
 * given root, and a missing id raises Utils' required-view error. unbind reverses the binding
 * once: it nulls the activity's fields and detaches each listener, and a second call throws.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

/**
 * Binds SettingActivity's views; back and every action routes to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each button is kept here so unbind can remove its listener; SettingActivity declares no field
   * for any of these seven buttons.
   */
  private View ivBackView;

  private View tvFeedbackView;

  private View tvGetCodeView;

  private View tvChangePhoneView;

  private View tvChangePwdView;

  private View tvCancellationView;

  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for each button: it is looked up, stored in its field, then given a
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one across these
    // listeners has been handled, so a double tap enqueues one server request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field lookups and listener wiring are interleaved in layout order; each lookup is
    // independent, so the order carries no meaning.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "method 'onClick'");
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "method 'onClick'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvChangePwd, "method 'onClick'");
    tvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancellation, "method 'onClick'");
    tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onClick'");
    tvLogoutView = view;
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
    SettingActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above holds from now on.
    this.target = null;

    target.tvTitle = null;
    target.etFeedback = null;
    target.etPhone = null;
    target.etCode = null;
    target.etOldPwd = null;
    target.etNewPwd = null;

    // Removing the listeners drops the views' references to them and, through the captured target,
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
