package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Binds R.layout.activity_third_party_license, whose only named child is the included toolbar.
 */
public final class ActivityThirdPartyLicenseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrefToolbarBinding toolbarLayout;

  private ActivityThirdPartyLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull PrefToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view. Attaching is done below, so the parent
    // may be null only when the flag is false.
    View root = inflater.inflate(R.layout.activity_third_party_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyLicenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The include's own id is looked up here, and PrefToolbarBinding then binds the views inside
      // it.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      PrefToolbarBinding toolbarLayout = PrefToolbarBinding.bind(toolbarInclude);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityThirdPartyLicenseBinding((LinearLayout) rootView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
