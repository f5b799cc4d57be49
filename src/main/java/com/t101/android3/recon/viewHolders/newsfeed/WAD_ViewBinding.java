/*
 * Wires the wadBtn view to the card's openWorldAidsDay method instead of storing the view in a
 * card field. The binding keeps the view itself so that unbind can detach the listener before the
 * parent clears the shared card fields.
 */
package com.t101.android3.recon.viewHolders.newsfeed;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class WAD_ViewBinding extends NewsfeedCard_ViewBinding {
  private WAD target;

  private View wadButton;

  @UiThread
  public WAD_ViewBinding(final WAD target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A plain View is enough here because only a click listener is set on it; a missing wadBtn
    // throws.
    view = Utils.findRequiredView(source, R.id.wadBtn, "method 'openWorldAidsDay'");
    wadButton = view;
    // The debounced listener collapses rapid repeat taps into one openWorldAidsDay call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWorldAidsDay();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's hold on target.
    wadButton.setOnClickListener(null);
    wadButton = null;

    super.unbind();
  }
}
