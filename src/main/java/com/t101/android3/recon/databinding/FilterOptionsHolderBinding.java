/*
 * Binds a LinearLayout holding two included filter layouts, premium and standard, each wrapped by
 * its own binding's bind. The premium include is looked up and bound before the standard one is
 * sought, so when both are missing the exception names the premium id.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FilterOptionsHolderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PremiumFilterOptionsBinding premiumFilterOptions;

  @NonNull
  public final StandardFilterOptionsBinding standardFilterOptions;

  private FilterOptionsHolderBinding(@NonNull LinearLayout rootView,
      @NonNull PremiumFilterOptionsBinding premiumFilterOptions,
      @NonNull StandardFilterOptionsBinding standardFilterOptions) {
    this.rootView = rootView;
    this.premiumFilterOptions = premiumFilterOptions;
    this.standardFilterOptions = standardFilterOptions;
  }

  @NonNull
  public static FilterOptionsHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View premiumFilterOptionsInclude = ViewBindings.findChildViewById(rootView, R.id.premiumFilterOptionsInclude);
      if (premiumFilterOptionsInclude == null) {
        id = R.id.premiumFilterOptionsInclude;
        break missingId;
      }
      // Any failure inside this nested bind propagates from there, before the standard include is
      // ever looked up.
      PremiumFilterOptionsBinding binding_premiumFilterOptionsInclude = PremiumFilterOptionsBinding.bind(premiumFilterOptionsInclude);

      View standardFilterOptionsInclude = ViewBindings.findChildViewById(rootView, R.id.standardFilterOptionsInclude);
      if (standardFilterOptionsInclude == null) {
        // Assigned only on this failing path, so the message names the standard include when it
        // alone is absent.
        id = R.id.standardFilterOptionsInclude;
        break missingId;
      }
      StandardFilterOptionsBinding binding_standardFilterOptionsInclude = StandardFilterOptionsBinding.bind(standardFilterOptionsInclude);

      // Both nested bindings are already complete here; only the root cast remains, and it throws
      // ClassCastException for a root that is not a LinearLayout.
      return new FilterOptionsHolderBinding((LinearLayout) rootView,
          binding_premiumFilterOptionsInclude, binding_standardFilterOptionsInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
