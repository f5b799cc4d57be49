/*
 * Binds a location filter layout: a count text, a container bound as a nested recycler-list
 * binding, and a button for choosing the current location, all under a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind locates each piece in order and returns them,
 * or throws naming the first id that is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class LocationFilterFragmentBinding {
  private final LinearLayout rootView;

  public final TextView locationCountText;

  /**
   * A nested binding, not a view: the container found under its id is bound on its own and the
   * result is stored here.
   */
  public final BasicRecyclerViewFragmentBinding recyclerViewContainer;

  public final Button selectCurrentLocationButton;

  private LocationFilterFragmentBinding(LinearLayout rootView, TextView locationCountText,
      BasicRecyclerViewFragmentBinding recyclerViewContainer,
      Button selectCurrentLocationButton) {
    this.rootView = rootView;
    this.locationCountText = locationCountText;
    this.recyclerViewContainer = recyclerViewContainer;
    this.selectCurrentLocationButton = selectCurrentLocationButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationFilterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root; a true flag then adds it to the parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.location_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationFilterFragmentBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Checks run count text, container, then button; the first absent one ends the sequence, so
    // later ones are not looked up.
    missingId: {
      id = R.id.locationCountText;
      TextView locationCountText = ViewBindings.findChildViewById(rootView, id);
      if (locationCountText == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      View recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }
      // The nested bind runs before the button lookup, so an exception from it propagates out of
      // this bind first.
      BasicRecyclerViewFragmentBinding binding_recyclerViewContainer = BasicRecyclerViewFragmentBinding.bind(recyclerViewContainer);

      id = R.id.selectCurrentLocation;
      Button selectCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCurrentLocationButton == null) {
        break missingId;
      }

      // Casts the root only after all lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new LocationFilterFragmentBinding((LinearLayout) rootView, locationCountText,
          binding_recyclerViewContainer, selectCurrentLocationButton);
    }
    // The message uses the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
