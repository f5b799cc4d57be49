/*
 * Binds a LinearLayout holding two RecyclerViews, visitorShowOptions and visitorsPeriodOptions.
 * Only bind is offered, for a view inflated elsewhere. It resolves both lists by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class VisitorsFilterOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView visitorShowOptions;

  @NonNull
  public final RecyclerView visitorsPeriodOptions;

  private VisitorsFilterOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView visitorShowOptions, @NonNull RecyclerView visitorsPeriodOptions) {
    this.rootView = rootView;
    this.visitorShowOptions = visitorShowOptions;
    this.visitorsPeriodOptions = visitorsPeriodOptions;
  }

  @NonNull
  public static VisitorsFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.visitorShowOptions;
      // The two IDs use different prefixes, visitor and visitors. Each field matches its ID
      // exactly, so a rename in the layout has to be mirrored here.
      RecyclerView visitorShowOptions = ViewBindings.findChildViewById(rootView, id);
      if (visitorShowOptions == null) {
        break missingId;
      }

      id = R.id.visitorsPeriodOptions;
      RecyclerView visitorsPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (visitorsPeriodOptions == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups. A root of another type with both children
      // present fails with a ClassCastException.
      return new VisitorsFilterOptionsBinding((LinearLayout) rootView, visitorShowOptions,
          visitorsPeriodOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
