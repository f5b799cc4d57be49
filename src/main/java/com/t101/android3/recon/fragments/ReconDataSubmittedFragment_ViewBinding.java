/*
 * Binds the submitted-screen fragment's one button from the inflated layout and routes its clicks
 * to the fragment's done handler, and unbind reverses both steps. The constructor must run before
 * unbind, and unbind can run only once, since it clears the stored fragment and throws if called
 * again.
 */
package com.t101.android3.recon.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t101.android3.recon.R;

public class ReconDataSubmittedFragment_ViewBinding implements Unbinder {
  private ReconDataSubmittedFragment target;

  private View viewReconDataSubmittedButton;

  @UiThread
  public ReconDataSubmittedFragment_ViewBinding(final ReconDataSubmittedFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id, so the
    // fragment never sees a null button.
    view = Utils.findRequiredView(source, R.id.reconDataSubmittedButton, "field 'reconDataSubmittedButton' and method 'onDoneClicked'");
    target.reconDataSubmittedButton = Utils.castView(view, R.id.reconDataSubmittedButton, "field 'reconDataSubmittedButton'", Button.class);
    viewReconDataSubmittedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconDataSubmittedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reconDataSubmittedButton = null;

    viewReconDataSubmittedButton.setOnClickListener(null);
    viewReconDataSubmittedButton = null;
  }
}
