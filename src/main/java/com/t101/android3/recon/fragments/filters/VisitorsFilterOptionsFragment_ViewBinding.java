/*
 * Adds VisitorsFilterOptionsFragment's two option lists to the bindings of
 * SelectFilterOptionsFragment and RecyclerViewFragment, which are set up first through the chain
 * of super constructors.
 */
package com.t101.android3.recon.fragments.filters;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class VisitorsFilterOptionsFragment_ViewBinding extends SelectFilterOptionsFragment_ViewBinding {
  private VisitorsFilterOptionsFragment target;

  @UiThread
  public VisitorsFilterOptionsFragment_ViewBinding(VisitorsFilterOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lists are required lookups, so a layout without either id fails the bind.
    target.typeList = Utils.findRequiredViewAsType(source, R.id.visitorShowOptions, "field 'typeList'", RecyclerView.class);
    target.periodList = Utils.findRequiredViewAsType(source, R.id.visitorsPeriodOptions, "field 'periodList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorsFilterOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeList = null;
    target.periodList = null;

    // Passes on to the parent binding, which removes the setFilter listener and then calls its own
    // super.
    super.unbind();
  }
}
