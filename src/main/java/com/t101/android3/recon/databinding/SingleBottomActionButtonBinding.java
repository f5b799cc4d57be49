/*
 * Wraps the single bottom action button layout. bind uses its LinearLayout root both as the
 * private root and as the public container, and finds one required TextView under the ID
 * setFilter. The class offers only bind, so callers inflate the layout themselves and pass its top
 * view in.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SingleBottomActionButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView button;

  private SingleBottomActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView button) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
  }

  @NonNull
  public static SingleBottomActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the button check. The same object then fills both rootView and
      // container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.setFilter;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SingleBottomActionButtonBinding(container, container, button);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
