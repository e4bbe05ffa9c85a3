/*
 * Binds the views of the manicure detail screen to the fields of a ManicureDetailActivity and
 * sends clicks on eight of them to that activity's onClick. The constructor looks up each view by
 * id under a root view, stores it in the activity's field, and for clickable views also keeps the
 * view in a private field and attaches a listener. unbind reverses this: it clears the activity's
 * fields, removes every listener it attached, and may run only once per binding.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.youth.banner.Banner;

public class ManicureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and refused.
   */
  private ManicureDetailActivity target;

  /**
   * Each of the eight view7f… fields keeps one view that received a click listener, so unbind can
   * detach that listener later.
   */
  private View view7f08015d;

  private View view7f080065;

  private View view7f08016d;

  private View view7f08016b;

  private View view7f08033b;

  private View view7f08033c;

  private View view7f080309;

  private View view7f080300;

  @UiThread
  public ManicureDetailActivity_ViewBinding(ManicureDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManicureDetailActivity_ViewBinding(final ManicureDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is fetched as a plain View first because the same object is both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f08015d = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, which must tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClick'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view7f08016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRoute, "field 'ivRoute' and method 'onClick'");
    target.ivRoute = Utils.castView(view, R.id.ivRoute, "field 'ivRoute'", ImageView.class);
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNormOne, "field 'tvNormOne' and method 'onClick'");
    target.tvNormOne = Utils.castView(view, R.id.tvNormOne, "field 'tvNormOne'", TextView.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormTwo, "field 'tvNormTwo' and method 'onClick'");
    target.tvNormTwo = Utils.castView(view, R.id.tvNormTwo, "field 'tvNormTwo'", TextView.class);
    view7f08033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web view and the review list get no listener, so unbind only clears their fields.
    target.wevDetail = Utils.findRequiredViewAsType(source, R.id.wevDetail, "field 'wevDetail'", WebView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rvEvaluate, "field 'rvEvaluate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view7f080300 = view;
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
    // Reading target into a local, checking it and then nulling the field makes a second unbind
    // throw instead of clearing an empty binding.
    ManicureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping its views after unbinding.
    target.tvTitle = null;
    target.ivBack = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvOriginal = null;
    target.tvPrompt = null;
    target.ivShare = null;
    target.tvAddress = null;
    target.ivRoute = null;
    target.tvName = null;
    target.tvService = null;
    target.tvNormOne = null;
    target.tvNormTwo = null;
    target.wevDetail = null;
    target.rvEvaluate = null;
    target.tvCollect = null;
    target.tvBuy = null;

    // Each anonymous listener holds the activity, so it is removed before the stored view
    // reference is dropped; afterwards clicks no longer reach onClick.
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f08033c.setOnClickListener(null);
    view7f08033c = null;
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
  }
}
