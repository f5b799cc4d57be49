/*
 * Binds the onboarding_status_view layout: a LinearLayout root holding a FrameLayout and an
 * included toolbar. inflate builds the layout and passes its root to bind. bind finds both
 * children by id and wraps the toolbar view in a PrefToolbarBinding, so callers reach the
 * toolbar's parts through that nested object, not a plain View.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class OnboardingStatusViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fragmentHolder;

  public final PrefToolbarBinding toolbarInclude;

  private OnboardingStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull PrefToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.onboarding_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStatusViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Fetched as a plain View because only its presence is checked here; the view is then given
      // to PrefToolbarBinding.bind as the root of the included layout, and anything that call
      // throws leaves this bind too.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      PrefToolbarBinding binding_toolbarInclude = PrefToolbarBinding.bind(toolbarInclude);

      return new OnboardingStatusViewBinding((LinearLayout) rootView, fragmentHolder,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
