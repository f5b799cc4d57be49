package com.t101.android3.recon.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
   * Kept so that unbind can remove the click listener, which holds a reference to the target.
   */
  private View deleteButton;

  @UiThread
  public TravelPlanListItem_ViewBinding(final TravelPlanListItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.travelPlanLocation, "field 'title'", TextView.class);
    target.specificLocation = Utils.findRequiredViewAsType(source, R.id.travelPlanSpecificLocation, "field 'specificLocation'", TextView.class);
    target.travelPeriod = Utils.findRequiredViewAsType(source, R.id.travelPlanPeriod, "field 'travelPeriod'", TextView.class);
    target.contextOptions = Utils.findRequiredViewAsType(source, R.id.contextContentOptions, "field 'contextOptions'", LinearLayout.class);
    View view;
    // Looked up without a type, because only its click is bound and no field receives it.
    view = Utils.findRequiredView(source, R.id.deleteContextButton, "method 'delete'");
    deleteButton = view;
    // The debouncing listener ignores further clicks until the next main-loop pass, so a quick
    // double tap calls delete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPlanListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.specificLocation = null;
    target.travelPeriod = null;
    target.contextOptions = null;

    // Detaching the listener stops a later click on the reused view from calling delete on the
    // released target.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
