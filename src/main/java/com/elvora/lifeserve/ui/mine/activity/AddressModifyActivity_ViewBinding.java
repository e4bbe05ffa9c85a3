/*
 * Connects AddressModifyActivity to its layout by looking up each annotated view by id and storing
 * it in the activity's fields. The seven clickable views get a listener that forwards the tapped
 * view to the activity's onClick. unbind reverses this once, clearing the fields and the listeners
 * so the activity no longer holds the views.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

public class AddressModifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind call is detected.
   */
  private AddressModifyActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are cleared.
   */
  private View ivBackView;

  private View tvProvinceView;

  private View tvCityView;

  private View tvAreaView;

  private View ivDefaultView;

  private View tvAddView;

  private View tvMapView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the lookups fail.
   */
  @UiThread
  public AddressModifyActivity_ViewBinding(AddressModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source; the one-argument constructor passes the decor view here.
   */
  @UiThread
  public AddressModifyActivity_ViewBinding(final AddressModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so taps that land almost together
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDefault, "field 'ivDefault' and method 'onClick'");
    target.ivDefault = Utils.castView(view, R.id.ivDefault, "field 'ivDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMap, "field 'tvMap' and method 'onClick'");
    target.tvMap = Utils.castView(view, R.id.tvMap, "field 'tvMap'", TextView.class);
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called only once; the target is cleared before anything else, so a second call throws
   * instead of unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etName = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.etAddress = null;
    target.ivDefault = null;
    target.tvAdd = null;
    target.tvMap = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
