/*
 * Gives typed access to the check-email screen layout: one button, two images and a title under a
 * ScrollView root. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, then delegates to bind. bind resolves each child by id in a fixed order and either
 * returns a fully populated holder or throws. No instance is ever built with a missing view. Field
 * names differ from layout ids: checkEmailButton is found under reconDataCheckEmailButton.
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

/**
 * Every public field is final and non-null once construction succeeds, so callers need no null
 * checks on these views.
 */
public final class ReconDataCheckEmailFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button checkEmailButton;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView title;

  private ReconDataCheckEmailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button checkEmailButton, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkEmailButton = checkEmailButton;
    this.image1 = image1;
    this.image2 = image2;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconDataCheckEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. The manual
    // addView then attaches that same view when the caller asks for it, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.recon_data_check_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconDataCheckEmailFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run button, image1, image2, title. The first null leaves id at that view's resource
    // id for the error below. For example, if the button is found but image1 is not, id is
    // reconDataCheckEmailImage1 and the message names that resource.
    missingId: {
      id = R.id.reconDataCheckEmailButton;
      Button checkEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailButton == null) {
        break missingId;
      }

      id = R.id.reconDataCheckEmailImage1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.reconDataCheckEmailImage2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.reconDataCheckEmailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ScrollView or the cast
      // throws ClassCastException.
      return new ReconDataCheckEmailFragmentBinding((ScrollView) rootView, checkEmailButton, image1,
          image2, title);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
