/*
 * Binds the event title, location, date, synopsis, empty-message text and the photo grid into the
 * fragment, and clears them on unbind. No listeners are set, so unbind only resets fields and the
 * fragment reference. The ids are txtEventTitle, txtEventLocation and txtEventDate, while the
 * fields bound to them are nameText, locationText and dateText.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class PastEventPhotosFragment_ViewBinding implements Unbinder {
  private PastEventPhotosFragment fragment;

  @UiThread
  public PastEventPhotosFragment_ViewBinding(PastEventPhotosFragment fragment, View source) {
    this.fragment = fragment;

    fragment.nameText = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'nameText'", TextView.class);
    fragment.locationText = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'locationText'", TextView.class);
    fragment.dateText = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'dateText'", TextView.class);
    // photoList is bound to galleryThumbGrid, which must be a RecyclerView or the cast throws.
    fragment.photoList = Utils.findRequiredViewAsType(source, R.id.galleryThumbGrid, "field 'photoList'", RecyclerView.class);
    fragment.emptyText = Utils.findRequiredViewAsType(source, R.id.txtEmptyMessage, "field 'emptyText'", TextView.class);
    fragment.synopsisText = Utils.findRequiredViewAsType(source, R.id.txtPostEventSynopsis, "field 'synopsisText'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PastEventPhotosFragment fragment = this.fragment;
    // Throws on a second unbind because the fragment reference was already cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.nameText = null;
    fragment.locationText = null;
    fragment.dateText = null;
    fragment.photoList = null;
    fragment.emptyText = null;
    fragment.synopsisText = null;
  }
}
