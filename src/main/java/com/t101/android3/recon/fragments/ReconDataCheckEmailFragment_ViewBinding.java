/*
 * Wires the resend button on the data check email screen to the fragment's onSubmitClicked, with
 * no fields bound on the fragment. unbind() marks the binding as spent and removes that listener.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ReconDataCheckEmailFragment_ViewBinding implements Unbinder {
  private ReconDataCheckEmailFragment target;

  private View resendEmailButton;

  @UiThread
  public ReconDataCheckEmailFragment_ViewBinding(final ReconDataCheckEmailFragment target,
      View source) {
    this.target = target;

    View view;
    // The button is required; if the id is missing, binding fails and names the handler method in
    // the error.
    view = Utils.findRequiredView(source, R.id.reconDataCheckEmailButton, "method 'onSubmitClicked'");
    resendEmailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No fragment fields need clearing here, so the target field is checked and nulled directly,
    // without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops a later click from calling onSubmitClicked after unbinding.
    resendEmailButton.setOnClickListener(null);
    resendEmailButton = null;
  }
}
