package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Holds the views of R.layout.activity_manage_profile, looked up once so callers skip repeated
 * findViewById calls. Every field is non-null once an instance exists.
 */
public final class ActivityManageProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentBioFrame;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final FrameLayout fragmentShortFrame;

  @NonNull
  public final NestedScrollView profileEditorHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PrefToolbarBinding toolbar;

  private ActivityManageProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentBioFrame, @NonNull FrameLayout fragmentHolder,
      @NonNull FrameLayout fragmentShortFrame, @NonNull NestedScrollView profileEditorHolder,
      @NonNull ProgressBar progressBar, @NonNull PrefToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentBioFrame = fragmentBioFrame;
    this.fragmentHolder = fragmentHolder;
    this.fragmentShortFrame = fragmentShortFrame;
    this.profileEditorHolder = profileEditorHolder;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When a parent is given it still
    // supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_manage_profile, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Lookups run in field order, so when several views are absent, the first one checked is the
    // id reported.
    missingId: {
      id = R.id.fragmentBioFrame;
      FrameLayout fragmentBioFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBioFrame == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.fragmentShortFrame;
      FrameLayout fragmentShortFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortFrame == null) {
        break missingId;
      }

      id = R.id.profileEditorHolder;
      NestedScrollView profileEditorHolder = ViewBindings.findChildViewById(rootView, id);
      if (profileEditorHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The include is found by its own id, toolbarInclude, and then wrapped in
      // PrefToolbarBinding. Renaming the include id means changing this constant.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      PrefToolbarBinding toolbar = PrefToolbarBinding.bind(toolbarInclude);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityManageProfileBinding((LinearLayout) rootView, fragmentBioFrame,
          fragmentHolder, fragmentShortFrame, profileEditorHolder, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
