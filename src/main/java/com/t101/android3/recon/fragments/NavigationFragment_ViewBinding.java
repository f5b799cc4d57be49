/*
 * Binds the fragment's navigation view and the recycler view of navigation options, and nulls both
 * on unbind. Both lookups throw if their id is absent, so the source layout must contain
 * navigationView and navigationOptionsRecyclerView with those widget types.
 */
package com.t101.android3.recon.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment fragment;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    fragment.navItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationOptionsRecyclerView, "field 'navItemsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    NavigationFragment fragment = this.fragment;
    // A second unbind throws here, because the first one already cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.navigationView = null;
    fragment.navItemsRecyclerView = null;
  }
}
