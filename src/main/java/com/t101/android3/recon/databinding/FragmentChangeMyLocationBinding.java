/*
 * Inflates or binds the change-location screen: a ConstraintLayout root with a location EditText,
 * hint, warning and postcode-usage texts, a ListView, a ProgressBar and a search ImageButton.
 * inflate passes the new view to bind, which looks up each child in a fixed order, nesting each
 * step inside the success of the one before, and builds the binding at the innermost level.
 * container and the private rootView are the same object, so getRoot and container return one
 * ConstraintLayout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentChangeMyLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the resource id EditProfileLocation, which keeps its leading capital.
   */
  @NonNull
  public final EditText locationInput;

  /**
   * Same ConstraintLayout as rootView, obtained by a cast rather than a lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from the id editProfileEnterHint.
   */
  @NonNull
  public final TextView enterHint;

  /**
   * Bound from the id editProfileLocationWarning.
   */
  @NonNull
  public final TextView locationWarning;

  /**
   * Bound from the id editProfilePostCodeUsage.
   */
  @NonNull
  public final TextView postCodeUsage;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton searchButton;

  private FragmentChangeMyLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText locationInput, @NonNull ConstraintLayout container,
      @NonNull TextView enterHint, @NonNull TextView locationWarning,
      @NonNull TextView postCodeUsage, @NonNull ListView listView,
      @NonNull ProgressBar progressBar, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.locationInput = locationInput;
    this.container = container;
    this.enterHint = enterHint;
    this.locationWarning = locationWarning;
    this.postCodeUsage = postCodeUsage;
    this.listView = listView;
    this.progressBar = progressBar;
    this.searchButton = searchButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies only layout params; attaching is left to addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_my_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeMyLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so a missing EditProfileLocation is the id named in the
      // exception.
      id = R.id.EditProfileLocation;
      EditText locationInput = ViewBindings.findChildViewById(rootView, R.id.EditProfileLocation);
      if (locationInput != null) {
        // This cast comes between the first and second lookups, so a root that is not a
        // ConstraintLayout throws ClassCastException only after EditProfileLocation has been
        // found.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = R.id.editProfileEnterHint;
        TextView enterHint = ViewBindings.findChildViewById(rootView, R.id.editProfileEnterHint);
        if (enterHint != null) {
          id = R.id.editProfileLocationWarning;
          TextView locationWarning = ViewBindings.findChildViewById(rootView, R.id.editProfileLocationWarning);
          if (locationWarning != null) {
            id = R.id.editProfilePostCodeUsage;
            TextView postCodeUsage = ViewBindings.findChildViewById(rootView, R.id.editProfilePostCodeUsage);
            if (postCodeUsage != null) {
              id = R.id.listView;
              ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
              if (listView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                  id = R.id.searchButton;
                  ImageButton searchButton = ViewBindings.findChildViewById(rootView, R.id.searchButton);
                  if (searchButton != null) {
                    // Reached only when all seven lookups returned non-null; the root is passed
                    // twice, once as rootView and once as container.
                    return new FragmentChangeMyLocationBinding((ConstraintLayout) rootView,
                        locationInput, container, enterHint,
                        locationWarning, postCodeUsage, listView, progressBar,
                        searchButton);
                  }
                }
              }
            }
          }
        }
      }
      // Every failed lookup unwinds here; e.g. a missing listView leaves id at R.id.listView.
      break missingId;
    }
    // getResourceName expands the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
