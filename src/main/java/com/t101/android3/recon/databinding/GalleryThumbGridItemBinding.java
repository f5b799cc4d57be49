/*
 * Wraps an item layout whose root is itself the image, so the same view fills both the root and
 * the image field.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;

public final class GalleryThumbGridItemBinding {
  private final ImageView rootView;

  public final ImageView image;

  private GalleryThumbGridItemBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public static GalleryThumbGridItemBinding bind(View rootView) {
    // Checked by hand, since there is no child lookup here to fail on a null root; a root that is
    // not an ImageView fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new GalleryThumbGridItemBinding((ImageView) rootView, image);
  }
}
