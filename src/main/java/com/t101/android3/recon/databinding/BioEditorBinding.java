package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.t101.android3.recon.R;

/**
 * Binds R.layout.bio_editor: the headline and bio edit fields, their TextInputLayout wrappers, and
 * the included toolbar.
 */
public final class BioEditorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText aboutBio;

  @NonNull
  public final TextInputEditText aboutHeadline;

  @NonNull
  public final TextInputLayout bioInputLayout;

  @NonNull
  public final TextInputLayout headlineInputLayout;

  @NonNull
  public final PrefToolbarBinding toolbar;

  private BioEditorBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText aboutBio,
      @NonNull TextInputEditText aboutHeadline, @NonNull TextInputLayout bioInputLayout,
      @NonNull TextInputLayout headlineInputLayout, @NonNull PrefToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aboutBio = aboutBio;
    this.aboutHeadline = aboutHeadline;
    this.bioInputLayout = bioInputLayout;
    this.headlineInputLayout = headlineInputLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BioEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view. The parent, if any, only supplies layout
    // params unless the flag attaches it below.
    View root = inflater.inflate(R.layout.bio_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BioEditorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The edit fields are fetched before their layouts, so if both aboutBio and bioInputLayout
      // are absent, aboutBio is the one reported.
      id = R.id.aboutBio;
      TextInputEditText aboutBio = ViewBindings.findChildViewById(rootView, id);
      if (aboutBio == null) {
        break missingId;
      }

      id = R.id.aboutHeadline;
      TextInputEditText aboutHeadline = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeadline == null) {
        break missingId;
      }

      id = R.id.bioInputLayout;
      TextInputLayout bioInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioInputLayout == null) {
        break missingId;
      }

      id = R.id.headlineInputLayout;
      TextInputLayout headlineInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (headlineInputLayout == null) {
        break missingId;
      }

      // toolbarInclude is the include's id. The toolbar field holds a nested binding rather than a
      // View, so its views are reached through toolbar.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      PrefToolbarBinding toolbar = PrefToolbarBinding.bind(toolbarInclude);

      return new BioEditorBinding((LinearLayout) rootView, aboutBio, aboutHeadline, bioInputLayout,
          headlineInputLayout, toolbar);
    }
    // Every break sets id first, so the message names exactly the view that failed.
    // getResourceName throws Resources.NotFoundException for an id not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
