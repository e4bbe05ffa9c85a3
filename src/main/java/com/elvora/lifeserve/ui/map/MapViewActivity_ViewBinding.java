/*
 * Finds MapViewActivity's views by id and stores them in its fields, and sends clicks on the back,
 * clear, search and relocate views to the activity's onClick. It keeps the four clickable views so
 * unbind can remove their listeners after clearing the activity's fields. A binding can be unbound
 * only once.
 */
package com.elvora.lifeserve.ui.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvora.lifeserve.R;

public class MapViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MapViewActivity target;

  /**
   * Kept so unbind can remove its click listener after the activity's field has been cleared.
   */
  private View ivBackView;

  private View ivSearchClearView;

  private View btnSearchView;

  private View btnRelocationView;

  @UiThread
  public MapViewActivity_ViewBinding(MapViewActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapViewActivity_ViewBinding(final MapViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, with the quoted field description in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onClick'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    ivSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The map view gets no click listener; only the four views above send clicks to onClick.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_relocation, "field 'btn_relocation' and method 'onClick'");
    target.btn_relocation = Utils.castView(view, R.id.btn_relocation, "field 'btn_relocation'", Button.class);
    btnRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewActivity target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields gets null.
    target.tvTitle = null;
    target.ivBack = null;
    target.etInput = null;
    target.ivSearchClear = null;
    target.btnSearch = null;
    target.mapView = null;
    target.btn_relocation = null;
    target.rvLocation = null;

    // Removing the listeners stops the views from keeping this binding and its target reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnRelocationView.setOnClickListener(null);
    btnRelocationView = null;
  }
}
