/*
 * Binds a TravelPlanListItem to its location, specific-location and date texts and its delete
 * container, and routes clicks on the delete button to the target's requestDelete. The constructor
 * keeps the button in a field of its own because the target has no field for it. That lets unbind
 * detach the click listener as well as null the four view fields and the target.
 */
package com.t101.android3.recon.viewHolders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class TravelPlanListItem_ViewBinding implements Unbinder {
  private TravelPlanListItem target;

  /**
   * Held only so that unbind can remove the listener; it is set from construction until unbind.
   */
  private View deleteButton;

  @UiThread
  public TravelPlanListItem_ViewBinding(final TravelPlanListItem target, View source) {
    this.target = target;

    target.locationText = Utils.findRequiredViewAsType(source, R.id.travelPlanLocation, "field 'locationText'", TextView.class);
    target.specificLocationText = Utils.findRequiredViewAsType(source, R.id.travelPlanSpecificLocation, "field 'specificLocationText'", TextView.class);
    target.datesText = Utils.findRequiredViewAsType(source, R.id.travelPlanPeriod, "field 'datesText'", TextView.class);
    target.deleteContainer = Utils.findRequiredViewAsType(source, R.id.contextContentOptions, "field 'deleteContainer'", LinearLayout.class);
    View view;
    // findRequiredView checks only that the id exists, not its class, because the only call made
    // on it is setOnClickListener.
    view = Utils.findRequiredView(source, R.id.deleteContextButton, "method 'requestDelete'");
    deleteButton = view;
    // The debouncing listener ignores further clicks until the next main-loop pass, so a quick
    // double tap calls requestDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPlanListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationText = null;
    target.specificLocationText = null;
    target.datesText = null;
    target.deleteContainer = null;

    // Detaching the listener stops a later click on the reused view from calling requestDelete on
    // the released target.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
