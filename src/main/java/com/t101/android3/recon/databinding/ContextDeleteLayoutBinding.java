package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

/**
 * Exposes the root only as contentLayout, which is the same LinearLayout object held in rootView.
 */
public final class ContextDeleteLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton deleteContextButton;

  private ContextDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton deleteContextButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteContextButton = deleteContextButton;
  }

  @NonNull
  public static ContextDeleteLayoutBinding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type throws ClassCastException before the button is
    // checked.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id = R.id.deleteContextButton;
    ImageButton deleteContextButton = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup, the error is thrown directly instead of through a labeled block.
    if (deleteContextButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContextDeleteLayoutBinding((LinearLayout) rootView, contentLayout,
        deleteContextButton);
  }
}
