/*
 * Binds the member filter screen: a RelativeLayout root holding apply and reset texts, a frame
 * under the platform's custom id, a scrolling filter container, a master switch, a progress bar, a
 * main container and an included options section with its own binding. bind checks the eight
 * children in order, handing the include's view to FilterOptionsHolderBinding.bind, and builds the
 * holder only if all are found. inflate creates the tree, optionally attaches it to parent and
 * calls bind.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentFilterMembersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyFiltersText;

  @NonNull
  public final FrameLayout customFrame;

  @NonNull
  public final ScrollView filterContainer;

  @NonNull
  public final Switch filterMasterSwitch;

  @NonNull
  public final FilterOptionsHolderBinding filterOptionsHolder;

  @NonNull
  public final ProgressBar filterProgressBar;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView resetFiltersText;

  private FragmentFilterMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyFiltersText, @NonNull FrameLayout customFrame,
      @NonNull ScrollView filterContainer, @NonNull Switch filterMasterSwitch,
      @NonNull FilterOptionsHolderBinding filterOptionsHolder,
      @NonNull ProgressBar filterProgressBar, @NonNull LinearLayout mainContainer,
      @NonNull TextView resetFiltersText) {
    this.rootView = rootView;
    this.applyFiltersText = applyFiltersText;
    this.customFrame = customFrame;
    this.filterContainer = filterContainer;
    this.filterMasterSwitch = filterMasterSwitch;
    this.filterOptionsHolder = filterOptionsHolder;
    this.filterProgressBar = filterProgressBar;
    this.mainContainer = mainContainer;
    this.resetFiltersText = resetFiltersText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyFilters;
      TextView applyFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersText == null) {
        break missingId;
      }

      // android.R.id.custom is the platform's id, not the app's R, so the layout must declare this
      // view with the android: id prefix.
      id = android.R.id.custom;
      FrameLayout customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ScrollView filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterMasterSwitch;
      // Switch is the platform widget; a view with this id of another class fails the implicit
      // cast with ClassCastException.
      Switch filterMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterMasterSwitch == null) {
        break missingId;
      }

      id = R.id.filterOptionsHolderInclude;
      // The include is looked up as a plain View because only its id is needed here. The null
      // check runs first, so a missing include is reported with this method's message before the
      // nested bind is called.
      View filterOptionsHolderView = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsHolderView == null) {
        break missingId;
      }
      // Only the included view is passed on, not rootView, and the result is stored as a binding
      // object rather than a view.
      FilterOptionsHolderBinding filterOptionsHolder = FilterOptionsHolderBinding.bind(filterOptionsHolderView);

      id = R.id.filterProgressBar;
      ProgressBar filterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressBar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      TextView resetFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (resetFiltersText == null) {
        break missingId;
      }

      // The RelativeLayout cast follows every lookup and the nested bind, so those errors take
      // precedence over a wrong root type.
      return new FragmentFilterMembersBinding((RelativeLayout) rootView, applyFiltersText,
          customFrame, filterContainer, filterMasterSwitch, filterOptionsHolder, filterProgressBar,
          mainContainer, resetFiltersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
