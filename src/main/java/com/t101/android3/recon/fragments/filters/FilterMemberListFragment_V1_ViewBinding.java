/*
 * Wires a FilterMemberListFragment_V1 to its layout. The constructor writes the found views into
 * the fragment's fields and hooks the apply and reset buttons to the fragment's methods, and
 * unbind undoes both. Unbind can run only once; a second call throws because target has already
 * been cleared.
 */
package com.t101.android3.recon.fragments.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class FilterMemberListFragment_V1_ViewBinding implements Unbinder {
  private FilterMemberListFragment_V1 target;

  private View applyFiltersView;
  private View resetFiltersView;

  @UiThread
  public FilterMemberListFragment_V1_ViewBinding(final FilterMemberListFragment_V1 target, View source) {
    this.target = target;

    // The list and progress bar use optional lookups, so a layout without them leaves the field
    // null instead of failing; the two buttons use required lookups and fail if absent.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.filterProgressBar, "field 'progressBar'", ProgressBar.class);
    // Uses findViewById directly, so a missing switch simply gives null with no descriptive error.
    target.masterSwitch = source.findViewById(R.id.filterSwitch);
    View view;
    view = Utils.findRequiredView(source, R.id.applyFilters, "method 'applyFilters'");
    applyFiltersView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick burst calls applyFilters only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetFilters, "method 'resetFilters'");
    resetFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetFilters();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FilterMemberListFragment_V1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.masterSwitch = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    applyFiltersView.setOnClickListener(null);
    applyFiltersView = null;
    resetFiltersView.setOnClickListener(null);
    resetFiltersView = null;
  }
}
