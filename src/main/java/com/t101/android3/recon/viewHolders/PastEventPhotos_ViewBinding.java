/*
 * Binds the single thumbnail ImageView of a PastEventPhotos holder from its layout and clears it
 * on unbind.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class PastEventPhotos_ViewBinding implements Unbinder {
  private PastEventPhotos target;

  @UiThread
  public PastEventPhotos_ViewBinding(PastEventPhotos target, View source) {
    this.target = target;

    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'thumbnailView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastEventPhotos target = this.target;
    // A second unbind throws, since the first call set target to null before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
  }
}
