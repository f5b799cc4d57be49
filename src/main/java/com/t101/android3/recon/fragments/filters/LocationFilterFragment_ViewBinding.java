/*
 * Extends the RecyclerViewFragment bindings with LocationFilterFragment's container view and its
 * select-current-location button. The superclass binds first in the constructor and unbinds last,
 * and each level clears only its own fields.
 */
package com.t101.android3.recon.fragments.filters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.RecyclerViewFragment_ViewBinding;

public class LocationFilterFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private LocationFilterFragment target;

  private View selectLocationView;

  @UiThread
  public LocationFilterFragment_ViewBinding(final LocationFilterFragment target, View source) {
    // The superclass binds its own views against the same source before this class adds its
    // fields.
    super(target, source);

    this.target = target;

    target.recyclerViewContainer = Utils.findRequiredView(source, R.id.recyclerViewContainer, "field 'recyclerViewContainer'");
    View view;
    // One required lookup serves both the field and the click handler. castView then checks that
    // the view is a Button, and any error message names both uses.
    target.selectLocationButton = Utils.castView(view = Utils.findRequiredView(source, R.id.selectCurrentLocation, "field 'selectLocationButton' and method 'selectCurrentLocation'"), R.id.selectCurrentLocation, "field 'selectLocationButton'", Button.class);
    selectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCurrentLocation();
      }
    });
  }

  @Override
  public void unbind() {
    LocationFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContainer = null;
    target.selectLocationButton = null;

    selectLocationView.setOnClickListener(null);
    selectLocationView = null;

    // Runs after this level's cleanup; the superclass keeps its own target reference, so it can
    // still clear its fields.
    super.unbind();
  }
}
