/*
 * Binds the location step of registration: a text field, its Material input layout and a
 * set-location button under a ConstraintLayout root. inflate inflates detached, attaches to the
 * parent only on request, and passes the root to bind. bind finds the three children in order and
 * throws NullPointerException naming the first absent id, so a returned holder always has all
 * three views.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;

public final class RegistrationLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.locationInputField, while locationLayout is bound to R.id.locationInputLayout.
   */
  @NonNull
  public final TextInputEditText locationInput;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final Button setLocationButton;

  private RegistrationLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText locationInput, @NonNull TextInputLayout locationLayout,
      @NonNull Button setLocationButton) {
    this.rootView = rootView;
    this.locationInput = locationInput;
    this.locationLayout = locationLayout;
    this.setLocationButton = setLocationButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, and the manual addView
    // handles attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks the input field, then its layout, then the button. With only the button missing, id
    // ends as setLocationButton and the first two lookups are discarded.
    missingId: {
      id = R.id.locationInputField;
      TextInputEditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.locationInputLayout;
      TextInputLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.setLocationButton;
      Button setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new RegistrationLocationBinding((ConstraintLayout) rootView, locationInput,
          locationLayout, setLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
