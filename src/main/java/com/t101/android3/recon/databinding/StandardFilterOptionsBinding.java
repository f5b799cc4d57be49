/*
 * Wraps the standard filter options layout around its single RecyclerView, found under
 * standardOptionsRecyclerView, with the LinearLayout root kept private and no getter. Only bind is
 * offered, and it throws a NullPointerException naming the ID when the list is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class StandardFilterOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private StandardFilterOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static StandardFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.standardOptionsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing list is reported before a wrong root type would
      // be.
      return new StandardFilterOptionsBinding((LinearLayout) rootView, recyclerView);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
