/*
 * Looks up the special notice fragment's two buttons and message text and stores them on the
 * fragment. It attaches no click listeners, so the fragment must set its own handlers on these
 * buttons. Unbind nulls the three fields and throws if the bindings were already cleared.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class SpecialNoticeFragment_ViewBinding implements Unbinder {
  private SpecialNoticeFragment target;

  @UiThread
  public SpecialNoticeFragment_ViewBinding(SpecialNoticeFragment target, View source) {
    this.target = target;

    target.primaryButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'primaryButton'", Button.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.specialNoticeTextView, "field 'messageView'", TextView.class);
    target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'secondaryButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fragment reference first makes any later unbind call hit the check above.
    this.target = null;

    target.primaryButton = null;
    target.messageView = null;
    target.secondaryButton = null;
  }
}
