/*
 * Binds the registration host screen: a title, a form Group, a FrameLayout that holds child
 * fragments and a progress bar, all inside a ConstraintLayout root. Callers may inflate without a
 * parent through the single-argument overload or pass one in; either way bind builds the holder
 * from the inflated root. bind looks up four views by id and fails with the first missing one's
 * resource name. The root itself is exposed a second time as contentLayout.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class RegistrationViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which lets visibility be set on several referenced views at once.
   */
  @NonNull
  public final Group formGroup;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final TextView joinTitle;

  /**
   * contentLayout is the same object as rootView, because bind sets it from the root itself rather
   * than from a lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private RegistrationViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group formGroup,
      @NonNull FrameLayout fragmentHolder, @NonNull TextView joinTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.formGroup = formGroup;
    this.fragmentHolder = fragmentHolder;
    this.joinTitle = joinTitle;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the two-argument path is never taken because
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // the branch below adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.registration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order: formGroup, fragmentHolder, joinTitle, then progressBar. A layout missing only the
    // progress bar throws naming progressBar after the first three were already found.
    missingId: {
      id = R.id.formGroup;
      Group formGroup = ViewBindings.findChildViewById(rootView, id);
      if (formGroup == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.joinTitle;
      TextView joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      // The cast can throw ClassCastException if the root is not a ConstraintLayout. It happens
      // after the first three lookups, so a missing one of those is reported first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RegistrationViewBinding((ConstraintLayout) rootView, formGroup, fragmentHolder,
          joinTitle, contentLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
