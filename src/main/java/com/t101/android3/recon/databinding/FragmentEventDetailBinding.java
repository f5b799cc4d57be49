/*
 * Binds the event detail screen under a ScrollView root, exposing an attendance checkbox, a share
 * button, a thumbnail of the app's ResizableImageView type, two link containers and four event
 * text views. inflate builds and optionally attaches the tree and then calls bind, which searches
 * for the nine children in order and stops at the first one absent. Only when all are present is
 * the root cast and the holder built; otherwise a NullPointerException names the missing id.
 */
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

public final class FragmentEventDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox eventAttendingBox;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final LinearLayout eventLinksWrapper;

  @NonNull
  public final ResizableImageView thumbnailImage;

  @NonNull
  public final LinearLayout relatedLinksTitleWrapper;

  @NonNull
  public final TextView eventDateText;

  @NonNull
  public final TextView eventDescriptionText;

  @NonNull
  public final TextView eventLocationText;

  @NonNull
  public final TextView eventTitleText;

  private FragmentEventDetailBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox eventAttendingBox, @NonNull ImageButton shareButton,
      @NonNull LinearLayout eventLinksWrapper, @NonNull ResizableImageView thumbnailImage,
      @NonNull LinearLayout relatedLinksTitleWrapper, @NonNull TextView eventDateText,
      @NonNull TextView eventDescriptionText, @NonNull TextView eventLocationText,
      @NonNull TextView eventTitleText) {
    this.rootView = rootView;
    this.eventAttendingBox = eventAttendingBox;
    this.shareButton = shareButton;
    this.eventLinksWrapper = eventLinksWrapper;
    this.thumbnailImage = thumbnailImage;
    this.relatedLinksTitleWrapper = relatedLinksTitleWrapper;
    this.eventDateText = eventDateText;
    this.eventDescriptionText = eventDescriptionText;
    this.eventLocationText = eventLocationText;
    this.eventTitleText = eventTitleText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach during inflation, so root is always the layout's own top view and
    // can be handed to bind.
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
      // eventAttendingBox is bound from R.id.EventAttending. It must be a CheckBox in the
      // layout.
      id = R.id.EventAttending;
      CheckBox eventAttendingBox = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendingBox == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.eventLinksWrapper;
      LinearLayout eventLinksWrapper = ViewBindings.findChildViewById(rootView, id);
      if (eventLinksWrapper == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      // The found view is cast to ResizableImageView, so a view under imgThumbnail of any other
      // image class fails with ClassCastException.
      ResizableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // relatedLinksTitleWrapper is a LinearLayout, not a TextView, so it is used as a container.
      id = R.id.relatedLinksTitle;
      LinearLayout relatedLinksTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinksTitleWrapper == null) {
        break missingId;
      }

      // The four text views are checked last; a layout missing one of them fails only after the
      // checkbox, button, wrappers and image have all been found.
      id = R.id.txtEventDate;
      TextView eventDateText = ViewBindings.findChildViewById(rootView, id);
      if (eventDateText == null) {
        break missingId;
      }

      id = R.id.txtEventDescription;
      TextView eventDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionText == null) {
        break missingId;
      }

      id = R.id.txtEventLocation;
      TextView eventLocationText = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationText == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      TextView eventTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleText == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. The two LinearLayout parameters
      // share a type, and so do the four TextView ones, so swapping two of them would still
      // compile and bind the wrong views.
      return new FragmentEventDetailBinding((ScrollView) rootView, eventAttendingBox, shareButton,
          eventLinksWrapper, thumbnailImage, relatedLinksTitleWrapper, eventDateText, eventDescriptionText,
          eventLocationText, eventTitleText);
    }
    // For example, if txtEventDate is missing, id was last set to R.id.txtEventDate and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
