/*
 * Binds a LinearLayout root to its one RecyclerView, found under the id premiumOptionsRecyclerView
 * and exposed as recyclerView. Only bind is offered, so the caller must already hold the root
 * view.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class PremiumFilterOptionsBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private PremiumFilterOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PremiumFilterOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.premiumOptionsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the lookup succeeds; a root of another class
      // throws ClassCastException here, not the NullPointerException below.
      return new PremiumFilterOptionsBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
