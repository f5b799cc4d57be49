/*
 * Binds the V1 member filter screen under a RelativeLayout root, where two sections, options and
 * switch, come from includes and are wrapped in their own bindings. bind resolves applyFilters,
 * the platform custom frame, the options include, the progress bar, the switch include and
 * resetFilters in that order. Each include view is checked for presence here before its nested
 * bind runs, and the first absent id is reported in a NullPointerException. inflate only creates
 * the tree and defers to bind.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentFilterMembersV1Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyFiltersText;

  @NonNull
  public final FrameLayout customFrame;

  @NonNull
  public final FilterOptionsHolderV1Binding filterOptionsHolder;

  @NonNull
  public final ProgressBar filterProgressBar;

  @NonNull
  public final SwitchFilterV1Binding filterSwitch;

  @NonNull
  public final TextView resetFiltersText;

  private FragmentFilterMembersV1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyFiltersText, @NonNull FrameLayout customFrame,
      @NonNull FilterOptionsHolderV1Binding filterOptionsHolder,
      @NonNull ProgressBar filterProgressBar, @NonNull SwitchFilterV1Binding filterSwitch,
      @NonNull TextView resetFiltersText) {
    this.rootView = rootView;
    this.applyFiltersText = applyFiltersText;
    this.customFrame = customFrame;
    this.filterOptionsHolder = filterOptionsHolder;
    this.filterProgressBar = filterProgressBar;
    this.filterSwitch = filterSwitch;
    this.resetFiltersText = resetFiltersText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterMembersV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_filter_members_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMembersV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyFilters;
      TextView applyFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersText == null) {
        break missingId;
      }

      // Platform id rather than the app's own, so the layout must declare it with the android:
      // prefix.
      id = android.R.id.custom;
      FrameLayout customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.filterOptionsHolderInclude;
      View filterOptionsHolderView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsHolderView == null) {
        break missingId;
      }
      FilterOptionsHolderV1Binding filterOptionsHolder = FilterOptionsHolderV1Binding.bind(filterOptionsHolderView);

      id = R.id.filterProgressBar;
      ProgressBar filterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressBar == null) {
        break missingId;
      }

      id = R.id.filterSwitch;
      // Like the options include, the switch include is fetched as a plain View and then passed to
      // SwitchFilterV1Binding.bind, so filterSwitch is a binding object rather than a Switch
      // widget.
      View filterSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitchView == null) {
        break missingId;
      }
      SwitchFilterV1Binding filterSwitch = SwitchFilterV1Binding.bind(filterSwitchView);

      id = R.id.resetFilters;
      TextView resetFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (resetFiltersText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; for example, a layout lacking resetFilters
      // breaks with id set to R.id.resetFilters after both nested binds have already run.
      return new FragmentFilterMembersV1Binding((RelativeLayout) rootView, applyFiltersText,
          customFrame, filterOptionsHolder, filterProgressBar, filterSwitch, resetFiltersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
