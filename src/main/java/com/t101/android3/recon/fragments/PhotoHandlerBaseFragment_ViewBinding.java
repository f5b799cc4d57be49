/*
 * Binds a footer view and two caption text views into the fragment and clears them on unbind,
 * throwing if unbind runs twice.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class PhotoHandlerBaseFragment_ViewBinding implements Unbinder {
  private PhotoHandlerBaseFragment fragment;

  @UiThread
  public PhotoHandlerBaseFragment_ViewBinding(PhotoHandlerBaseFragment fragment, View source) {
    this.fragment = fragment;

    // footer uses findRequiredView with no cast, so any View type is accepted. Only a missing
    // photoManagerFooter id throws.
    fragment.footer = Utils.findRequiredView(source, R.id.photoManagerFooter, "field 'footer'");
    fragment.mainPhotosCaption = Utils.findRequiredViewAsType(source, R.id.mainPhotosCaption, "field 'mainPhotosCaption'", TextView.class);
    // galleryNameTextView comes from the currentGalleryName id and must be a TextView.
    fragment.galleryNameTextView = Utils.findRequiredViewAsType(source, R.id.currentGalleryName, "field 'galleryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PhotoHandlerBaseFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.footer = null;
    fragment.mainPhotosCaption = null;
    fragment.galleryNameTextView = null;
  }
}
