/*
 * Wires UserPhotoActivity's three option views for Butter Knife. The constructor looks up each
 * view, casts it into the activity's field and routes its clicks to the activity's single onClick,
 * which dispatches on the view id. Each view is also kept here so that unbind can later detach its
 * listener. unbind may run only once, and after it the activity's fields are null.
 */
package com.elvora.lifeserve.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

public class UserPhotoActivity_ViewBinding implements Unbinder {
  private UserPhotoActivity target;

  private View takePhotoClick;
  private View photoAlbumClick;
  private View photoCancelClick;

  @UiThread
  public UserPhotoActivity_ViewBinding(UserPhotoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhotoActivity_ViewBinding(final UserPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", TextView.class);
    takePhotoClick = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album, "field 'photoAlbum' and method 'onClick'");
    target.photoAlbum = Utils.castView(view, R.id.photo_album, "field 'photoAlbum'", TextView.class);
    photoAlbumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cancel, "field 'photoCancel' and method 'onClick'");
    target.photoCancel = Utils.castView(view, R.id.photo_cancel, "field 'photoCancel'", TextView.class);
    photoCancelClick = view;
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
    UserPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhoto = null;
    target.photoAlbum = null;
    target.photoCancel = null;

    takePhotoClick.setOnClickListener(null);
    takePhotoClick = null;
    photoAlbumClick.setOnClickListener(null);
    photoAlbumClick = null;
    photoCancelClick.setOnClickListener(null);
    photoCancelClick = null;
  }
}
