/*
 * Binds a navigation panel whose root is a NavigationView holding a recycler list of options.
 * inflate creates the tree and passes its root to bind. bind finds the list by id, reuses the root
 * as the navigationView field, and returns both or throws if the list is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.t101.android3.recon.R;

public final class NavigationViewBinding {
  private final NavigationView rootView;

  public final RecyclerView optionsRecyclerView;

  /**
   * Refers to the same NavigationView as the root, exposed as a public field.
   */
  public final NavigationView navigationView;

  private NavigationViewBinding(NavigationView rootView,
      RecyclerView optionsRecyclerView, NavigationView navigationView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.navigationView = navigationView;
  }

  public NavigationView getRoot() {
    return rootView;
  }

  public static NavigationViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is off so the NavigationView root is what bind receives; attaching by hand afterwards
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationViewBinding bind(View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      // The list is the only required child, so any failure message from this bind names this id.
      id = R.id.navigationOptionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      // Cast after the lookup, so a root of another type fails here with ClassCastException rather
      // than the missing-view error.
      NavigationView navigationView = (NavigationView) rootView;

      return new NavigationViewBinding((NavigationView) rootView, optionsRecyclerView, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
