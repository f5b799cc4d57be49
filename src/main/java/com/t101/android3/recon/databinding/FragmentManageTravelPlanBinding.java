/*
 * Binds the travel-plan management screen under a RelativeLayout root, exposing the from, to and
 * location texts, a specific-location input, a save button, an inner wrapper layout and a progress
 * bar. contentLayout is not looked up at all: it is the root itself, cast before any search.
 * inflate creates the tree and calls bind, which finds the seven children in order and throws a
 * NullPointerException naming the first that is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class FragmentManageTravelPlanBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText specificLocationInput;

  @NonNull
  public final TextView toText;

  @NonNull
  public final RelativeLayout travelPlanWrapper;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentManageTravelPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView fromText,
      @NonNull TextView locationText, @NonNull Button saveButton,
      @NonNull EditText specificLocationInput, @NonNull TextView toText,
      @NonNull RelativeLayout travelPlanWrapper, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fromText = fromText;
    this.locationText = locationText;
    this.saveButton = saveButton;
    this.specificLocationInput = specificLocationInput;
    this.toText = toText;
    this.travelPlanWrapper = travelPlanWrapper;
    this.progressBar = progressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTravelPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root is attached by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_travel_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTravelPlanBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even when every child exists.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.manageTravelPlanFrom;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanSpecificLocation;
      EditText specificLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (specificLocationInput == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanTo;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanWrapper;
      // travelPlanWrapper is searched by id like the other children, so it needs its own id in the
      // layout; contentLayout needs none because it is the root.
      RelativeLayout travelPlanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanWrapper == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same view, already cast successfully at the top of
      // bind, so this second cast cannot fail.
      return new FragmentManageTravelPlanBinding((RelativeLayout) rootView, contentLayout,
          fromText, locationText, saveButton,
          specificLocationInput, toText, travelPlanWrapper,
          progressBar);
    }
    // If manageTravelPlanFrom is missing, the break happens on the first check and the message
    // names R.id.manageTravelPlanFrom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
