/*
 * Wraps the switch filter layout. bind finds its one required Switch and exposes the LinearLayout
 * root as filterContainer. The class offers only bind, so the layout must be inflated elsewhere.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SwitchFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final LinearLayout filterContainer;

  private SwitchFilterBinding(@NonNull LinearLayout rootView, @NonNull Switch switchView,
      @NonNull LinearLayout filterContainer) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.filterContainer = filterContainer;
  }

  @NonNull
  public static SwitchFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID switchContainer identifies the Switch itself; the field named filterContainer is
      // the root, not this view.
      id = R.id.switchContainer;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root is cast only after the switch is found, so a missing switch is reported before a
      // wrong root type.
      LinearLayout filterContainer = (LinearLayout) rootView;

      // rootView and filterContainer receive the same object, so both refer to the root.
      return new SwitchFilterBinding(filterContainer, switchView, filterContainer);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
