/*
 * Connects MemberOpenActivity's annotated fields to views in its layout. The constructor finds
 * each view by id in source and checks its type. The back view and the right title text also get a
 * debouncing listener that forwards to target.onClick and are kept in fields, while the list and
 * the refresh layout are only assigned. unbind nulls all five fields on the activity, detaches
 * both listeners and forgets the activity, so a second call throws.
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

public class MemberOpenActivity_ViewBinding implements Unbinder {
  private MemberOpenActivity target;

  /**
   * Held so unbind can take the listener off the back view; the next field does the same for the
   * right title text.
   */
  private View view7f08015d;

  private View view7f080370;

  @UiThread
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target) {
    // Searches the window's decor view, so the ids must be present in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOpenActivity_ViewBinding(final MemberOpenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws here, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    view7f080370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTitleRight = null;
    target.rvMember = null;
    target.refreshLayout = null;

    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f080370.setOnClickListener(null);
    view7f080370 = null;
  }
}
