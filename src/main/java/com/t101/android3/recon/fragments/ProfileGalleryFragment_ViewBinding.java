/*
 * Binds the profile gallery fragment's layout: it binds a container, the gallery name text, a
 * thumbnail grid and a progress bar. It fills these fields at construction and nulls them in
 * unbind(). There are no click handlers, so unbinding only releases view references.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ProfileGalleryFragment_ViewBinding implements Unbinder {
  private ProfileGalleryFragment target;

  @UiThread
  public ProfileGalleryFragment_ViewBinding(ProfileGalleryFragment target, View source) {
    // The target is held only so unbind() can find the fragment again and detect a repeated call.
    this.target = target;

    target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
    target.galleryNameView = Utils.findRequiredViewAsType(source, R.id.galleryNameField, "field 'galleryNameView'", TextView.class);
    target.galleryThumbGrid = Utils.findRequiredViewAsType(source, R.id.galleryThumbGrid, "field 'galleryThumbGrid'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileGalleryFragment target = this.target;
    // A second unbind() throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until a fresh binding is made, for example
    // when its view is created again.
    target.galleryView = null;
    target.galleryNameView = null;
    target.galleryThumbGrid = null;
    target.progressBar = null;
  }
}
