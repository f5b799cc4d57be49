/*
 * Binds a CardView root to four views for one calendar entry: a thumbnail ImageView and date,
 * location and title TextViews. Only bind is offered, so the root must come from elsewhere. bind
 * checks the four ids in order, throws on the first absent one and otherwise builds the holder.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ProfileCalendarBinding {
  private final CardView rootView;

  /**
   * Filled from the id imgThumbnail; the three TextView fields likewise drop their ids' txt
   * prefix, e.g. eventDate comes from txtEventDate.
   */
  public final ImageView thumbnail;

  public final TextView eventDate;

  public final TextView eventLocation;

  public final TextView eventTitle;

  private ProfileCalendarBinding(@NonNull CardView rootView, @NonNull ImageView thumbnail,
      @NonNull TextView eventDate, @NonNull TextView eventLocation,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.eventDate = eventDate;
    this.eventLocation = eventLocation;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public static ProfileCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // With both txtEventDate and txtEventTitle absent, the message names txtEventDate, since it is
    // the second of the four lookups.
    missingId: {
      id = R.id.imgThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.txtEventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.txtEventLocation;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups pass; another root class throws
      // ClassCastException here.
      return new ProfileCalendarBinding((CardView) rootView, thumbnail, eventDate, eventLocation,
          eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
