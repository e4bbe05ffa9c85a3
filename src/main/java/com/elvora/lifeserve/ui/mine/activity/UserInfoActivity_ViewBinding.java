/*
 * Connects UserInfoActivity's four view fields to its layout and sends taps on back, the avatar
 * and the nickname to onClick; unbind undoes this once and throws if called again.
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
import com.elvora.lifeserve.views.MLImageView;

/**
 * Binds UserInfoActivity's views; back, the avatar and the nickname route to onClick.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivBackView;

  private View mivTitleView;

  private View tvNameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar is both a field and a click target, so one lookup serves both, and castView
    // checks that it is an MLImageView.
    view = Utils.findRequiredView(source, R.id.mivTitle, "field 'mivTitle' and method 'onClick'");
    target.mivTitle = Utils.castView(view, R.id.mivTitle, "field 'mivTitle'", MLImageView.class);
    mivTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the nickname, so tapping the shown name opens the rename dialog.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPhone is display only and gets no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the guard above instead of touching nulled
    // views.
    this.target = null;

    target.tvTitle = null;
    target.mivTitle = null;
    target.tvName = null;
    target.tvPhone = null;

    // Only the three clickable views kept in fields need their listeners removed.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mivTitleView.setOnClickListener(null);
    mivTitleView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
