package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Holds the views of R.layout.fragment_past_event_photos. All six are required and resolved once
 * in bind.
 */
public final class FragmentPastEventPhotosBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView galleryThumbGrid;

  @NonNull
  public final TextView txtEmptyMessage;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventLocation;

  @NonNull
  public final TextView txtEventTitle;

  @NonNull
  public final TextView txtPostEventSynopsis;

  private FragmentPastEventPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView galleryThumbGrid, @NonNull TextView txtEmptyMessage,
      @NonNull TextView txtEventDate, @NonNull TextView txtEventLocation,
      @NonNull TextView txtEventTitle, @NonNull TextView txtPostEventSynopsis) {
    this.rootView = rootView;
    this.galleryThumbGrid = galleryThumbGrid;
    this.txtEmptyMessage = txtEmptyMessage;
    this.txtEventDate = txtEventDate;
    this.txtEventLocation = txtEventLocation;
    this.txtEventTitle = txtEventTitle;
    this.txtPostEventSynopsis = txtPostEventSynopsis;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastEventPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root itself; parent still supplies layout
    // params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_past_event_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastEventPhotosBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. The first id with no match ends the block, and only it is
    // reported.
    missingId: {
      id = R.id.galleryThumbGrid;
      RecyclerView galleryThumbGrid = ViewBindings.findChildViewById(rootView, id);
      if (galleryThumbGrid == null) {
        break missingId;
      }

      id = R.id.txtEmptyMessage;
      TextView txtEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      TextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventLocation;
      TextView txtEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEventLocation == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      TextView txtEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitle == null) {
        break missingId;
      }

      id = R.id.txtPostEventSynopsis;
      TextView txtPostEventSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtPostEventSynopsis == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout. Any other root throws ClassCastException, after
      // every child was found.
      return new FragmentPastEventPhotosBinding((LinearLayout) rootView, galleryThumbGrid,
          txtEmptyMessage, txtEventDate, txtEventLocation, txtEventTitle, txtPostEventSynopsis);
    }
    // Names the missing view in the form package:id/entry. The failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
