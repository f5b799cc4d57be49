package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;
import com.t101.android3.recon.layouts.ResizableImageView;

/**
 * Holds the views of fragment_event_detail under a ScrollView root, including one app-defined
 * ResizableImageView.
 */
public final class FragmentEventDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox EventAttending;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final LinearLayout eventLinksWrapper;

  @NonNull
  public final ResizableImageView imgThumbnail;

  @NonNull
  public final LinearLayout relatedLinksTitle;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventDescription;

  @NonNull
  public final TextView txtEventLocation;

  @NonNull
  public final TextView txtEventTitle;

  private FragmentEventDetailBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox EventAttending, @NonNull ImageButton buttonShare,
      @NonNull LinearLayout eventLinksWrapper, @NonNull ResizableImageView imgThumbnail,
      @NonNull LinearLayout relatedLinksTitle, @NonNull TextView txtEventDate,
      @NonNull TextView txtEventDescription, @NonNull TextView txtEventLocation,
      @NonNull TextView txtEventTitle) {
    this.rootView = rootView;
    this.EventAttending = EventAttending;
    this.buttonShare = buttonShare;
    this.eventLinksWrapper = eventLinksWrapper;
    this.imgThumbnail = imgThumbnail;
    this.relatedLinksTitle = relatedLinksTitle;
    this.txtEventDate = txtEventDate;
    this.txtEventDescription = txtEventDescription;
    this.txtEventLocation = txtEventLocation;
    this.txtEventTitle = txtEventTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated ScrollView, not the parent, which bind()
    // requires.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // EventAttending keeps the capital of R.id.EventAttending. It must be a CheckBox in the
      // layout.
      id = R.id.EventAttending;
      CheckBox EventAttending = ViewBindings.findChildViewById(rootView, id);
      if (EventAttending == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.eventLinksWrapper;
      LinearLayout eventLinksWrapper = ViewBindings.findChildViewById(rootView, id);
      if (eventLinksWrapper == null) {
        break missingId;
      }

      // The layout must declare this view as ResizableImageView or a subclass. A plain ImageView
      // here throws ClassCastException at this assignment.
      id = R.id.imgThumbnail;
      ResizableImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // relatedLinksTitle is a LinearLayout, not a TextView, so it is used as a container.
      id = R.id.relatedLinksTitle;
      LinearLayout relatedLinksTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinksTitle == null) {
        break missingId;
      }

      // The four txtEvent ids are checked last. A missing one is reported only if every earlier
      // view was found.
      id = R.id.txtEventDate;
      TextView txtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDate == null) {
        break missingId;
      }

      id = R.id.txtEventDescription;
      TextView txtEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEventDescription == null) {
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

      // Four TextView and two LinearLayout arguments share a type, so their order must match the
      // constructor exactly. A swap still compiles.
      return new FragmentEventDetailBinding((ScrollView) rootView, EventAttending, buttonShare,
          eventLinksWrapper, imgThumbnail, relatedLinksTitle, txtEventDate, txtEventDescription,
          txtEventLocation, txtEventTitle);
    }
    // Reports only the first missing id. Later ones stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
