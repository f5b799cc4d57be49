/*
 * Binds the confirmation screen shown after a data request is submitted. It holds body and title
 * text, a button, a checkmark image and two further images under a ScrollView root. inflate
 * inflates detached, optionally attaches, then defers to bind. bind resolves the six children in
 * declaration order and either returns a complete holder or throws NullPointerException with the
 * first missing view's resource name.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class ReconDataSubmittedFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button submittedButton;

  @NonNull
  public final ImageView checkmark;

  /**
   * image1 comes from R.id.reconDataSubmittedImage, which has no numeric suffix, while image2
   * comes from reconDataSubmittedImage2.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView title;

  private ReconDataSubmittedFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView body,
      @NonNull Button submittedButton, @NonNull ImageView checkmark, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.submittedButton = submittedButton;
    this.checkmark = checkmark;
    this.image1 = image1;
    this.image2 = image2;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconDataSubmittedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root params resolve against it while attachToRoot stays
    // false, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.recon_data_submitted_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconDataSubmittedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go body, button, checkmark, image, image2, title. A failure on the checkmark, for
    // instance, leaves id as reconDataSubmittedCheckmark, and the later three are never searched.
    missingId: {
      id = R.id.reconDataSubmittedBody;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.reconDataSubmittedButton;
      Button submittedButton = ViewBindings.findChildViewById(rootView, id);
      if (submittedButton == null) {
        break missingId;
      }

      id = R.id.reconDataSubmittedCheckmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.reconDataSubmittedImage;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.reconDataSubmittedImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.reconDataSubmittedTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all six lookups pass; the root must be a ScrollView for the cast to
      // succeed.
      return new ReconDataSubmittedFragmentBinding((ScrollView) rootView, body, submittedButton,
          checkmark, image1, image2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
