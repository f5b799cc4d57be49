/*
 * Inflates the re_permission_view layout, or wraps a view that is already inflated, and keeps a
 * typed reference to its one submit button. inflate hands the inflated root to bind, and bind
 * looks the button up and builds the holder. If the button is absent, it throws
 * NullPointerException naming the missing id.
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

import com.t101.android3.recon.R;

public final class RePermissionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  private RePermissionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root layout attributes have nothing to resolve against and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RePermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because true makes LayoutInflater return the parent
    // instead of the new root. Attaching is done by hand below, so bind still gets the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.re_permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RePermissionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RePermissionViewBinding((ConstraintLayout) rootView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
