/*
 * Connects an ImageAdapter.ItemViewHolder to its row views. The constructor finds four views in
 * the inflated row by id and stores them in the holder's fields. unbind then nulls those fields
 * and drops the holder, so it must come after the constructor and can run only once.
 */
package com.elvora.lifeserve.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

public class ImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ItemViewHolder target;

  @UiThread
  public ImageAdapter$ItemViewHolder_ViewBinding(ImageAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another class, rather than
    // leaving a null field.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.updataFaile = Utils.findRequiredViewAsType(source, R.id.updata_faile, "field 'updataFaile'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ItemViewHolder target = this.target;
    // A second unbind lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.updataFaile = null;
    target.loading = null;
    target.imgDelete = null;
  }
}
