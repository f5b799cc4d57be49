/*
 * Finds the gallery-name text view in the inflated layout and stores it on the fragment, then sets
 * it back to null on unbind. Only one unbind is allowed per binding.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class AddGalleryFragment_ViewBinding implements Unbinder {
  private AddGalleryFragment fragment;

  @UiThread
  public AddGalleryFragment_ViewBinding(AddGalleryFragment fragment, View source) {
    this.fragment = fragment;

    // Throws IllegalStateException naming the field if galleryName is missing from source or is
    // not a TextView.
    fragment.galleryNameField = Utils.findRequiredViewAsType(source, R.id.galleryName, "field 'galleryNameField'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    AddGalleryFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.galleryNameField = null;
  }
}
