/*
 * Wraps a FrameLayout root with no child lookups, exposing the same FrameLayout as both the
 * private root and the container field.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FilterOptionsHolderV1Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FilterOptionsHolderV1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static FilterOptionsHolderV1Binding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null rootView would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new FilterOptionsHolderV1Binding((FrameLayout) rootView, container);
  }
}
