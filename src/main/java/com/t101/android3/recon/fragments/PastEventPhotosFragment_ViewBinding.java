package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

    // Uses the same title, location and date ids as EventDetailsFragment. Each lookup is scoped to
    // this fragment's source view.
    fragment.eventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'eventTitle'", TextView.class);
    fragment.eventLocation = Utils.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'eventLocation'", TextView.class);
    fragment.eventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'eventDate'", TextView.class);
    // The field name differs from the id. galleryThumbGrid must be a RecyclerView.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.galleryThumbGrid, "field 'recyclerView'", RecyclerView.class);
    fragment.emptyMessage = Utils.findRequiredViewAsType(source, R.id.txtEmptyMessage, "field 'emptyMessage'", TextView.class);
    fragment.postEventSynopsis = Utils.findRequiredViewAsType(source, R.id.txtPostEventSynopsis, "field 'postEventSynopsis'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PastEventPhotosFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind throws.
    this.fragment = null;

    fragment.eventTitle = null;
    fragment.eventLocation = null;
    fragment.eventDate = null;
    fragment.recyclerView = null;
    fragment.emptyMessage = null;
    fragment.postEventSynopsis = null;
  }
}
