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

/**
 * Holds the views of fragment_manage_travel_plan. rootView and contentLayout refer to the same
 * RelativeLayout.
 */
public final class FragmentManageTravelPlanBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView manageTravelPlanFrom;

  @NonNull
  public final TextView manageTravelPlanLocation;

  @NonNull
  public final Button manageTravelPlanSave;

  @NonNull
  public final EditText manageTravelPlanSpecificLocation;

  @NonNull
  public final TextView manageTravelPlanTo;

  @NonNull
  public final RelativeLayout manageTravelPlanWrapper;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentManageTravelPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView manageTravelPlanFrom,
      @NonNull TextView manageTravelPlanLocation, @NonNull Button manageTravelPlanSave,
      @NonNull EditText manageTravelPlanSpecificLocation, @NonNull TextView manageTravelPlanTo,
      @NonNull RelativeLayout manageTravelPlanWrapper, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.manageTravelPlanFrom = manageTravelPlanFrom;
    this.manageTravelPlanLocation = manageTravelPlanLocation;
    this.manageTravelPlanSave = manageTravelPlanSave;
    this.manageTravelPlanSpecificLocation = manageTravelPlanSpecificLocation;
    this.manageTravelPlanTo = manageTravelPlanTo;
    this.manageTravelPlanWrapper = manageTravelPlanWrapper;
    this.progressBar = progressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTravelPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the root itself, which bind() casts to contentLayout.
    View root = inflater.inflate(R.layout.fragment_manage_travel_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTravelPlanBinding bind(@NonNull View rootView) {
    // contentLayout is taken from the root by cast, not by lookup, because findChildViewById only
    // searches below the root. A root that is not a RelativeLayout throws ClassCastException here,
    // before any lookup.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.manageTravelPlanFrom;
      TextView manageTravelPlanFrom = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanFrom == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanLocation;
      TextView manageTravelPlanLocation = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanLocation == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanSave;
      Button manageTravelPlanSave = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanSave == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanSpecificLocation;
      EditText manageTravelPlanSpecificLocation = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanSpecificLocation == null) {
        break missingId;
      }

      id = R.id.manageTravelPlanTo;
      TextView manageTravelPlanTo = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanTo == null) {
        break missingId;
      }

      // manageTravelPlanWrapper is a separate RelativeLayout inside the root, distinct from
      // contentLayout.
      id = R.id.manageTravelPlanWrapper;
      RelativeLayout manageTravelPlanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (manageTravelPlanWrapper == null) {
        break missingId;
      }

      // progressBar is checked last, and it is the only id here without the manageTravelPlan
      // prefix.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast again here. This is the same object as contentLayout, so both fields hold
      // one view.
      return new FragmentManageTravelPlanBinding((RelativeLayout) rootView, contentLayout,
          manageTravelPlanFrom, manageTravelPlanLocation, manageTravelPlanSave,
          manageTravelPlanSpecificLocation, manageTravelPlanTo, manageTravelPlanWrapper,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
