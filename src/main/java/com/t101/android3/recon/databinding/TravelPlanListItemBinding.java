/*
 * Holds typed references to the views of one travel plan list item, whose root is a CardView. Only
 * bind is offered: it takes an item view that is already inflated, finds the delete include and
 * the three text views by ID, and wraps the include in its own ContextDeleteLayoutBinding. It then
 * passes everything to the private constructor. A missing view stops binding with a
 * NullPointerException that names that view's resource.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class TravelPlanListItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Child views of the included delete layout are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final ContextDeleteLayoutBinding contextDelete;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView travelPlanLocation;

  @NonNull
  public final TextView travelPlanPeriod;

  @NonNull
  public final TextView travelPlanSpecificLocation;

  private TravelPlanListItemBinding(@NonNull CardView rootView,
      @NonNull ContextDeleteLayoutBinding contextDelete, @NonNull CardView cardView,
      @NonNull TextView travelPlanLocation, @NonNull TextView travelPlanPeriod,
      @NonNull TextView travelPlanSpecificLocation) {
    this.rootView = rootView;
    this.contextDelete = contextDelete;
    this.cardView = cardView;
    this.travelPlanLocation = travelPlanLocation;
    this.travelPlanPeriod = travelPlanPeriod;
    this.travelPlanSpecificLocation = travelPlanSpecificLocation;
  }

  @NonNull
  public static TravelPlanListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id on the first view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.contextDeleteInclude;
      View contextDeleteInclude = ViewBindings.findChildViewById(rootView, id);
      if (contextDeleteInclude == null) {
        break missingId;
      }
      ContextDeleteLayoutBinding contextDelete = ContextDeleteLayoutBinding.bind(contextDeleteInclude);

      // The card field is the root itself, so it needs no search and cannot be reported missing. A
      // root of another type fails here with a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.travelPlanLocation;
      TextView travelPlanLocation = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanLocation == null) {
        break missingId;
      }

      id = R.id.travelPlanPeriod;
      TextView travelPlanPeriod = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanPeriod == null) {
        break missingId;
      }

      id = R.id.travelPlanSpecificLocation;
      TextView travelPlanSpecificLocation = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanSpecificLocation == null) {
        break missingId;
      }

      return new TravelPlanListItemBinding((CardView) rootView, contextDelete, cardView,
          travelPlanLocation, travelPlanPeriod, travelPlanSpecificLocation);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing travelPlanPeriod is reported by a name ending in id/travelPlanPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
