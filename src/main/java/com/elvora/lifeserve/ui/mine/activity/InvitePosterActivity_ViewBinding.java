/*
 * Connects InvitePosterActivity's annotated fields to views in its layout and routes clicks to its
 * onClick. The constructor looks up each view by id in source, checks its type and assigns it to
 * the activity. Four of them (back, right title, code and save) also get a debouncing listener
 * that forwards the clicked view to target.onClick, and those four are kept in fields. unbind
 * reverses this: it clears every field on the activity, detaches the four listeners and drops the
 * reference to the activity, after which the binder cannot be used again.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitePosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private InvitePosterActivity target;

  /**
   * Kept only so unbind can remove the listener from the back view; the other three view fields
   * play the same part for the right title, code and save views.
   */
  private View view7f08015d;

  private View view7f080370;

  private View view7f080306;

  private View view7f080362;

  @UiThread
  public InvitePosterActivity_ViewBinding(InvitePosterActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePosterActivity_ViewBinding(final InvitePosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f08015d = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run on the main thread, so a quick double tap calls onClick once.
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
    target.civTitle = Utils.findRequiredViewAsType(source, R.id.civTitle, "field 'civTitle'", CircleImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view7f080306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.civTitleShare = Utils.findRequiredViewAsType(source, R.id.civTitleShare, "field 'civTitleShare'", CircleImageView.class);
    target.tvRecommendShare = Utils.findRequiredViewAsType(source, R.id.tvRecommendShare, "field 'tvRecommendShare'", TextView.class);
    target.tvCodeShare = Utils.findRequiredViewAsType(source, R.id.tvCodeShare, "field 'tvCodeShare'", TextView.class);
    target.ivCodeShare = Utils.findRequiredViewAsType(source, R.id.ivCodeShare, "field 'ivCodeShare'", ImageView.class);
    target.clInviteShare = Utils.findRequiredViewAsType(source, R.id.clInviteShare, "field 'clInviteShare'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view7f080362 = view;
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
    InvitePosterActivity target = this.target;
    // A second unbind finds target null and throws rather than touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTitleRight = null;
    target.civTitle = null;
    target.tvRecommend = null;
    target.tvCode = null;
    target.ivCode = null;
    target.civTitleShare = null;
    target.tvRecommendShare = null;
    target.tvCodeShare = null;
    target.ivCodeShare = null;
    target.clInviteShare = null;
    target.tvSave = null;

    // Removing the listeners lets the views drop the anonymous listeners, which reach the activity
    // through target.
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f080370.setOnClickListener(null);
    view7f080370 = null;
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
    view7f080362.setOnClickListener(null);
    view7f080362 = null;
  }
}
