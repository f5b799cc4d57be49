/*
 * Fills the location row holder's name label from its row view when constructed, and clears it
 * again in unbind, which may run only once per binding.
 */
package com.t101.android3.recon.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class GeoPlanetLocationViewHolder_ViewBinding implements Unbinder {
  private GeoPlanetLocationViewHolder viewHolder;

  @UiThread
  public GeoPlanetLocationViewHolder_ViewBinding(GeoPlanetLocationViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Throws if the row has no such id or the view there is not a TextView; the quoted text names
    // the field in that error message.
    viewHolder.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeoPlanetLocationViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.locationName = null;
  }
}
