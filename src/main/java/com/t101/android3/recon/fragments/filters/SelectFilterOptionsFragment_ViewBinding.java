/*
 * Binds SelectFilterOptionsFragment on top of the RecyclerViewFragment bindings, and is itself
 * extended by the VisitorsFilterOptionsFragment binding.
 */
package com.t101.android3.recon.fragments.filters;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;
import com.t101.android3.recon.common.RecyclerViewFragment_ViewBinding;

/**
 * Adds the setFilter button's click handler to the superclass bindings.
 */
public class SelectFilterOptionsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private SelectFilterOptionsFragment target;

  private View setFilterView;

  @UiThread
  public SelectFilterOptionsFragment_ViewBinding(final SelectFilterOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The setFilter view triggers applyFilter; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.setFilter, "method 'applyFilter'");
    setFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    // No fragment fields are cleared at this level, so target is only checked and dropped, without
    // a local copy.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    setFilterView.setOnClickListener(null);
    setFilterView = null;

    // The superclass then clears the RecyclerViewFragment fields, after this listener is gone.
    super.unbind();
  }
}
