/*
 * Connects FilterMemberListFragment's six view fields and its apply and reset buttons to a layout,
 * and disconnects them in unbind. Every lookup here is required, so a layout missing any of these
 * ids stops the bind with an exception naming the field or method. Each construction pairs with
 * exactly one unbind; a second unbind throws IllegalStateException.
 */
package com.t101.android3.recon.fragments.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class FilterMemberListFragment_ViewBinding implements Unbinder {
  private FilterMemberListFragment target;

  private View applyFiltersView;
  private View resetFiltersView;

  @UiThread
  public FilterMemberListFragment_ViewBinding(final FilterMemberListFragment target, View source) {
    this.target = target;

    target.standardOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.standardOptionsRecyclerView, "field 'standardOptionsRecyclerView'", RecyclerView.class);
    target.premiumOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.premiumOptionsRecyclerView, "field 'premiumOptionsRecyclerView'", RecyclerView.class);
    target.filterMasterSwitch = Utils.findRequiredViewAsType(source, R.id.filterMasterSwitch, "field 'filterMasterSwitch'", Switch.class);
    // mainContainer is taken as a plain View with no type cast, unlike the typed lookups around
    // it.
    target.mainContainer = Utils.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'");
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filterContainer, "field 'filterContainer'", ScrollView.class);
    target.filterProgressBar = Utils.findRequiredViewAsType(source, R.id.filterProgressBar, "field 'filterProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.applyFilters, "method 'applyFilters'");
    // Kept in a field so unbind can remove the listener later, because the local view variable is
    // reused for the next button.
    applyFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured final constructor parameter, not the binding's target field,
        // which unbind sets to null.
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
    // Copies target to a local before the field is cleared, so the fragment's fields below can
    // still be nulled through it.
    FilterMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardOptionsRecyclerView = null;
    target.premiumOptionsRecyclerView = null;
    target.filterMasterSwitch = null;
    target.mainContainer = null;
    target.filterContainer = null;
    target.filterProgressBar = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // fragment.
    applyFiltersView.setOnClickListener(null);
    applyFiltersView = null;
    resetFiltersView.setOnClickListener(null);
    resetFiltersView = null;
  }
}
