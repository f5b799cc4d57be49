/*
 * Wraps the first switch filter layout. bind looks up three required children in order: the
 * selection marker view, the Switch and its TextView. It casts the root to LinearLayout only after
 * all three are found. A missing child makes bind throw with the resource name of the first one
 * not found.
 */
package com.t101.android3.recon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t101.android3.recon.R;

public final class SwitchFilterV1Binding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View selectedFlag;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView switchTextContainer;

  private SwitchFilterV1Binding(@NonNull LinearLayout rootView, @NonNull View selectedFlag,
      @NonNull Switch switchView, @NonNull TextView switchTextContainer) {
    this.rootView = rootView;
    this.selectedFlag = selectedFlag;
    this.switchView = switchView;
    this.switchTextContainer = switchTextContainer;
  }

  @NonNull
  public static SwitchFilterV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedFlag;
      View selectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlag == null) {
        break missingId;
      }

      // The same switchContainer ID that SwitchFilterBinding uses for its Switch; each binding
      // searches only its own root.
      id = R.id.switchContainer;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The field switchTextContainer is found under the ID switchTexContainer, which must match
      // the layout exactly.
      id = R.id.switchTexContainer;
      TextView switchTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchTextContainer == null) {
        break missingId;
      }

      return new SwitchFilterV1Binding((LinearLayout) rootView, selectedFlag, switchView,
          switchTextContainer);
    }
    // If selectedFlag is present but the Switch is not, id still holds switchContainer, and that
    // name goes into the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
