/*
 * Binds a small layout of one image and two text views under a ConstraintLayout root, through
 * inflate or bind, and fails with the name of the missing view's id when a child is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentShortViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names do not follow the ids: locationTextView comes from profileShortDesc,
   * nameTextView from profileShortTitle and photoView from profileThumbnail. Search the layout by
   * those ids.
   */
  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView photoView;

  private FragmentShortViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationTextView, @NonNull TextView nameTextView,
      @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.nameTextView = nameTextView;
    this.photoView = photoView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_short_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.profileShortDesc;
      // A missing profileShortDesc is reported under that id, not under the field name
      // locationTextView.
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.profileShortTitle;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profileThumbnail;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new FragmentShortViewBinding((ConstraintLayout) rootView, locationTextView,
          nameTextView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
