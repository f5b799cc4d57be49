/*
 * Looks up the search box and the result list of the location search screen in the source view and
 * stores them in the fragment; unbind clears both and throws if called a second time.
 */
package com.t101.android3.recon.ui.registration;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SearchLocationFragment_ViewBinding implements Unbinder {
  private SearchLocationFragment fragment;

  @UiThread
  public SearchLocationFragment_ViewBinding(SearchLocationFragment fragment, View source) {
    this.fragment = fragment;

    // This is the platform SearchView from android.widget, so a layout holding a different
    // SearchView class fails the cast here.
    fragment.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.searchView = null;
    fragment.recyclerView = null;
  }
}
